/*
 * Click handler for MainActivity's install button: it asks the activity's Play Core
 * AppUpdateManager to finish an already downloaded update.
 */
package app.handlers;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

public final class InstallUpdateClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public InstallUpdateClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Does nothing while appUpdateManager is still null, so an early click is ignored.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppUpdateManager updateManager = this.mainActivity.appUpdateManager;
        if (updateManager != null) {
            // completeUpdate installs the downloaded flexible update and restarts the app.
            updateManager.completeUpdate();
        }
    }
}
