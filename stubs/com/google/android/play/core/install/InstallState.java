package com.google.android.play.core.install;

/**
 * Stand-in for Play Core's InstallState (the state of an update's install). No update is ever
 * installed here, so none is reported.
 */
public abstract class InstallState {
    public abstract int installStatus();
}
