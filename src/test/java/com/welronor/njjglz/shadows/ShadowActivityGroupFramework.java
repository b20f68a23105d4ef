package com.welronor.njjglz.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Lets the framework's ActivityGroup start its embedded activities. */
@Implements(ActivityGroup.class)
public class ShadowActivityGroupFramework extends ShadowActivity {
}
