package S4;

import com.android.billingclient.api.Purchase;
import com.lorretro.Unseen.NoLastSeen.Activities.PurchasePremActivity;

import app.deleted.media.SettingsStore;
import app.security.SignatureVerifier;

import java.util.List;

/**
 * Premium screen: a purchases query result turns on the remove-ads flag for each owned purchase
 * that passes the signature check, and acknowledges the unacknowledged ones.
 */
public class PurchaseListener implements D1.j, D1.c {
    public final Object host;

    public PurchaseListener(Object host) {
        this.host = host;
    }

    @Override
    public void a(D1.g_2 billingResult, List purchases) {
        PurchasePremActivity activity = (PurchasePremActivity) host;
        if (billingResult.b == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && SignatureVerifier.isVerified(activity, purchase)) {
                    new SettingsStore(activity).setRemoveAds(true);
                }
            }
            activity.acknowledgePurchases(purchases);
        }
    }

    // An acknowledgement changes nothing here: the flag follows the verified purchase itself.
    @Override
    public void b(D1.g_2 billingResult) {
    }
}
