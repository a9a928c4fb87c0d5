package app.handlers;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

import java.util.Objects;

public final class ResolveResultListener implements OnSuccessListener {
    public final MainActivity mainActivity;

    public ResolveResultListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The cast throws ClassCastException for any other argument type.
     */
    @Override // c.g.b.d.a.i.c_2
    public final void onSuccess(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(mainActivity);
        // The first branch wins. showUpdateSnackbar runs only when that test fails and b equals
        // 11.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(0)) {
            try {
                mainActivity.appUpdateManager.startUpdateFlowForResult(updateInfo, 0, mainActivity, 123);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (updateInfo.installStatus() == 11) {
            mainActivity.showUpdateSnackbar();
        }
    }
}
