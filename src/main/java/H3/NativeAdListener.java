package H3;

import android.view.LayoutInflater;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorretro.Unseen.NoLastSeen.Activities.SplashActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.UnseenLanguageActivity;
import com.lorretro.Unseen.NoLastSeen.R;

/**
 * A loaded native ad is filled into a new native ad view, which replaces the content of the
 * host's ad container. id 7: the language screen; id 8: the splash screen.
 */
public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final int id;
    public final Object host;

    public NativeAdListener(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        switch (id) {
            case 7: {
                UnseenLanguageActivity activity = (UnseenLanguageActivity) host;
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.native_ad_layout, null);
                UnseenLanguageActivity.populateNativeAd(nativeAd, adView);
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(adView);
                break;
            }
            case 8: {
                SplashActivity activity = (SplashActivity) host;
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.native_ad_layout, null);
                SplashActivity.populateNativeAd(nativeAd, adView);
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(adView);
                break;
            }
        }
    }
}
