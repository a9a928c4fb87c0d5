/*
 * Success callback for a Play Core update check. It starts a flexible in-app update from
 * MainActivity when one is available and allowed, or asks MainActivity to show its update snackbar
 * once an update has downloaded. Any other state does nothing.
 */
package app.handlers;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

import java.util.Objects;

public final class ResolveResultListener implements OnSuccessListener {
    public final MainActivity mainActivity;

    public ResolveResultListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        // The result arrives untyped, so any value other than an AppUpdateInfo throws
        // ClassCastException here.
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(mainActivity);
        // The first branch wins. showUpdateSnackbar runs only when that test fails and the install status is
        // 11.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // MainActivity's activity result callback sees request code 123 when the flow
                // ends. A SendIntentException is only printed, so no flow starts and the call
                // simply returns.
                mainActivity.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, mainActivity, 123);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            mainActivity.showUpdateSnackbar();
        }
    }
}
