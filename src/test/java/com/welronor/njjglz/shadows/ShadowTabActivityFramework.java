package com.welronor.njjglz.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Lets the framework's TabActivity run as written. */
@Implements(TabActivity.class)
public class ShadowTabActivityFramework extends ShadowActivity {
}
