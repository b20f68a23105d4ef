/*
 * A Robolectric shadow swaps the platform's static check for SDK sandbox activity intents for a
 * constant false, ignoring both arguments. isInAndroidSdk = false marks the shadowed class as one
 * outside the public SDK.
 */
package com.welronor.njjglz.shadows;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A tab's activity is never an SDK sandbox activity; Robolectric's package manager can't answer this. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
