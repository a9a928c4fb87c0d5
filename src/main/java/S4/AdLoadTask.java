package S4;

import com.lorretro.Unseen.NoLastSeen.Activities.SplashActivity;

/**
 * id 0: started on its own thread by SplashActivity.loadAdOnce; the splash native ad is then
 * requested on the main thread (AdCallback id 1).
 */
public class AdLoadTask implements Runnable {
    public final Object host;
    public final int id;

    public AdLoadTask(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void run() {
        SplashActivity activity = (SplashActivity) host;
        activity.runOnUiThread(new AdCallback(activity, 1));
    }
}
