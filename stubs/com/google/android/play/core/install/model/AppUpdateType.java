package com.google.android.play.core.install.model;

/**
 * Stand-in for Play Core's AppUpdateType: the update flow the app asks for.
 */
public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
}
