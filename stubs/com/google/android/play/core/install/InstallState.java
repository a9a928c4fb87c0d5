package com.google.android.play.core.install;

/**
 * Stand-in for Play Core's InstallState (the state of an update's install; c is installStatus under
 * its obfuscated name). No update is ever installed here, so none is reported.
 */
public abstract class InstallState {
    public abstract int installStatus();

    public int c() {
        return installStatus();
    }
}
