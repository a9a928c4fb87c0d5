package com.google.android.play.core.install.model;

/**
 * Stand-in for Play Core's UpdateAvailability: the value the stand-in reports, and the one the app
 * looks for.
 */
public final class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
}
