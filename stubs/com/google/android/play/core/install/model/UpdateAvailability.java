package com.google.android.play.core.install.model;

/**
 * Stand-in for Play Core's UpdateAvailability: the one value the stand-in reports.
 */
public final class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
}
