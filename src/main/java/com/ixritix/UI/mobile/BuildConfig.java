package com.ixritix.UI.mobile;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
