package com.welronor.njjglz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
