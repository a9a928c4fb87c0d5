package app.handlers;

import android.content.IntentSender;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

import java.util.Objects;

public final class ResolveResultListener implements c.g.b.d.a.i.c_2 {
    public final MainActivity mainActivity;

    public ResolveResultListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The cast throws ClassCastException for any other argument type.
     */
    @Override // c.g.b.d.a.i.c_2
    public final void a(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        c.g.b.d.a.a.a_2 updateInfo = (c.g.b.d.a.a.a_2) obj;
        Objects.requireNonNull(mainActivity);
        // The first branch wins. showUpdateSnackbar runs only when that test fails and b equals
        // 11.
        if (updateInfo.a == 2 && updateInfo.a(c.g.b.d.a.a.c_2.c(0)) != null) {
            try {
                mainActivity.appUpdateManager.d(updateInfo, 1, mainActivity, 123);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (updateInfo.b == 11) {
            mainActivity.showUpdateSnackbar();
        }
    }
}
