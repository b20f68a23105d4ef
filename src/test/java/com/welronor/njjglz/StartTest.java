/*
 * A Robolectric test of the app's start. It asks the package manager for the launcher intent and
 * builds WelcomeActivity from it through its whole lifecycle. It then gets the LoginActivity from
 * AppDriver.next and checks that the splash is finishing and that login shows both input fields.
 */
package com.welronor.njjglz;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The README's start: the launcher activity opens the login screen after the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensLogin() {
        // The intent comes from the manifest rather than naming WelcomeActivity, which is what
        // lets the last assertion prove WelcomeActivity is the launcher.
        Intent launcher = MyApplication.getInstance().getPackageManager()
                .getLaunchIntentForPackage(MyApplication.getInstance().getPackageName());
        assertNotNull(launcher);
        // setup() runs create, start, postCreate, resume and visible, so the splash's own start-up
        // code runs before AppDriver looks for the next activity.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        System.out.println("In front: " + welcome.get().getClass().getSimpleName());
        LoginActivity login = AppDriver.next(welcome.get(), LoginActivity.class);
        // Checks that the splash finished itself rather than staying under the login screen.
        assertTrue(welcome.get().isFinishing());
        System.out.println("In front: " + login.getClass().getSimpleName()
                + " (" + login.getString(R.string.hin_userid) + ", " + login.getString(R.string.hin_password) + ")");
        assertNotNull(login.findViewById(R.id.edit_userid));
        assertNotNull(login.findViewById(R.id.edit_password));
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
    }
}
