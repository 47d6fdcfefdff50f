package com.zenmevex.crack;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
