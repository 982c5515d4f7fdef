package com.talviren.ssczlib;

/** The module's build constants, which the Android build would generate: this is a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
