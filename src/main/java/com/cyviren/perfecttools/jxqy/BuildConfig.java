package com.cyviren.perfecttools.jxqy;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
