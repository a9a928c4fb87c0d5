package H4;

import com.android.billingclient.api.Purchase;
import com.lorretro.Unseen.NoLastSeen.Activities.SplashActivity;

import app.deleted.media.SettingsStore;
import app.security.SignatureVerifier;

import java.util.List;

/**
 * id 27: the splash screen's purchases query result. An owned purchase that passes the signature
 * check turns on the remove-ads flag; then the native ad is loaded once, unless the user is premium.
 */
public class NativeAdLoadListener implements D1.j {
    public final int id;
    public final Object host;

    public NativeAdLoadListener(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public void a(D1.g_2 billingResult, List purchases) {
        SplashActivity activity = (SplashActivity) host;
        if (billingResult.b == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && SignatureVerifier.isVerified(activity, purchase)) {
                    new SettingsStore(activity).setRemoveAds(true);
                }
            }
        }
        SplashActivity.loadAdOnce(activity);
    }
}
