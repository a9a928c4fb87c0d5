package S4;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.lorretro.Unseen.NoLastSeen.Activities.SplashActivity;
import com.lorretro.Unseen.NoLastSeen.R;

import H3.NativeAdListener;

import V4.AppConstants;

/**
 * Main-thread work of the splash screen. id 0: show the start button. id 1: request the native
 * ad for the ad container; a stored unit id takes precedence over the built-in one.
 */
public class AdCallback implements Runnable {
    public final Object host;
    public final int id;

    public AdCallback(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void run() {
        SplashActivity activity = (SplashActivity) host;
        switch (id) {
            case 0:
                SplashActivity.showStartButton(activity);
                break;
            case 1: {
                SharedPreferences prefs = activity.settings.preferences;
                String adUnitId = prefs.getString(AppConstants.AD_UNIT_ID_KEY, activity.getString(R.string.native_ad_unit));
                AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                        .forNativeAd(new NativeAdListener(8, activity))
                        .withAdListener(new AdFailedListener(activity, 10))
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
                break;
            }
        }
    }
}
