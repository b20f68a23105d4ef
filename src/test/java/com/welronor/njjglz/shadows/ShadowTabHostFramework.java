package com.welronor.njjglz.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces Robolectric's legacy TabHost shadow so the framework's own tab code starts each tab's activity. */
@Implements(TabHost.class)
public class ShadowTabHostFramework extends ShadowViewGroup {
}
