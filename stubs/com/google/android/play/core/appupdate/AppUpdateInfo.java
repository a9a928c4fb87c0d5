package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's AppUpdateInfo. There is no store here, so it always tells that no
 * update is available (UPDATE_NOT_AVAILABLE, install status UNKNOWN) and allows no update type.
 */
public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
