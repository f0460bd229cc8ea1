package com.galtara.spacebubbles;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
