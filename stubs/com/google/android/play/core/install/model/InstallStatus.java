package com.google.android.play.core.install.model;

/**
 * Stand-in for Play Core's InstallStatus: the install states the app tells apart.
 */
public final class InstallStatus {
    public static final int INSTALLED = 4;
    public static final int DOWNLOADED = 11;
}
