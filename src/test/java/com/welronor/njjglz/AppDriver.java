/*
 * Helpers that every test class uses to drive the app. start builds and resumes an activity, type
 * and performClick act on it, and waitFor keeps idling the main looper until a condition holds, so
 * replies from background request threads get delivered. next and login chain screens by consuming
 * the intent the previous activity started, and settle drains the request pool between tests. The
 * list helpers assume a ListView wrapped in a HeaderViewListAdapter, with the footer at the last
 * position.
 */
package com.welronor.njjglz;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user would: runs the main looper while the server stand-in answers. */
final class AppDriver {

    /**
     * Polls for up to twenty seconds. Each round first idles the main looper so posted callbacks
     * and broadcasts run, then checks the condition, then sleeps 20 ms so request threads can make
     * progress. Both interruption and timeout fail the test.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Lets the requests that a test left running answer within it, so no late reply reaches the next test. */
    static void settle() {
        // The cast assumes the client's pool is a ThreadPoolExecutor; an active count of zero
        // means no request is still running.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) MyApplication.getClient().getThreadPool();
        waitFor(() -> requests.getActiveCount() == 0);
        // One more idle runs the callbacks that the last requests posted before the pool went
        // quiet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until from starts the next activity, checks its class and starts it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in the array
        // to be checked and reused.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // The activity is started with the captured intent itself, so its extras reach it.
        return start(type, started[0]);
    }

    static void waitForToast(String text) {
        // Only the latest toast counts, so an earlier toast with the same text satisfies this at
        // once; tests that repeat a toast reset ShadowToast first.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen and returns the main tabs it opens. */
    static IndexMenuActivity login(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edit_userid, mobile);
        type(login, R.id.edit_password, password);
        View button = login.findViewById(R.id.button_login);
        // performClick returns true only when a click listener ran, so a button without one fails
        // here instead of timing out.
        assertTrue(button.performClick());
        return next(login, IndexMenuActivity.class);
    }

    /** The adapter behind a list with a header and a footer. */
    static BaseAdapter rows(ListView list) {
        // Unwraps the header-and-footer wrapper, so counts and items cover only the data rows.
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The list's footer, which a tap asks for the next page with. */
    static View footer(ListView list) {
        // The footer sits at the wrapped adapter's last position, so getView there returns the
        // footer view itself.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Leaves the screen and comes back to it; its list lays out again, a pixel taller, before the reload answers. */
    static void leaveAndReturn(Activity screen, ListView list) {
        Instrumentation host = ShadowInstrumentation.getInstrumentation();
        host.callActivityOnPause(screen);
        host.callActivityOnResume(screen);
        // Growing the bottom by one pixel forces a new layout pass, so the list lays out again
        // before the reload's reply arrives.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity shown by a tab activity's current tab. */
    static Activity currentTab(TabActivity host) {
        // Null would mean the current tab has not started an activity yet.
        Activity tab = host.getLocalActivityManager().getCurrentActivity();
        assertNotNull(tab);
        return tab;
    }

    private AppDriver() {
    }
}
