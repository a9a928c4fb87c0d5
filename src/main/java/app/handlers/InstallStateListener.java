package app.handlers;

import android.widget.Toast;

import com.google.android.play.core.install.InstallState;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

import java.util.Objects;

/** Receive callbacks about the state of an update. */
public final class InstallStateListener implements c.g.b.d.a.f.a_2 {
    public final MainActivity activity;

    public InstallStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object stateObject) {
        MainActivity mainActivity = activity;
        InstallState state = (InstallState) stateObject;
        Objects.requireNonNull(mainActivity);
        // State 11 shows the update snackbar. State 4 calls a on appUpdateManager with helper,
        // skipped when the manager is null.
        if (state.c() == 11) {
            mainActivity.showUpdateSnackbar();
        } else if (state.c() == 4) {
            c.g.b.d.a.a.b_2 updateManager = mainActivity.appUpdateManager;
            if (updateManager != null) {
                updateManager.a(mainActivity.helper);
            }
        } else {
            // Any other state is shown as a long toast (duration 1) with its raw number.
            Toast.makeText(
                    mainActivity.getApplicationContext(),
                    "InstallStateUpdatedListener: state: " + state.c(),
                    1
            )
                    .show();
        }
    }
}
