package com.nornevel.plustax;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
