package app.handlers;

import android.widget.Toast;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

import java.util.Objects;

/** Receive callbacks about the state of an update. */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        MainActivity mainActivity = activity;
        Objects.requireNonNull(mainActivity);
        // DOWNLOADED shows the update snackbar. INSTALLED unregisters helper from appUpdateManager,
        // skipped when the manager is null.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            mainActivity.showUpdateSnackbar();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            AppUpdateManager updateManager = mainActivity.appUpdateManager;
            if (updateManager != null) {
                updateManager.unregisterListener(mainActivity.helper);
            }
        } else {
            // Any other state is shown as a long toast with its raw number.
            Toast.makeText(
                    mainActivity.getApplicationContext(),
                    "InstallStateUpdatedListener: state: " + state.installStatus(),
                    Toast.LENGTH_LONG
            )
                    .show();
        }
    }
}
