package com.welronor.njjglz.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the framework's TabSpec keep its indicator and content. */
@Implements(TabHost.TabSpec.class)
public class ShadowTabSpecFramework {
}
