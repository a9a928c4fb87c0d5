/*
 * Listener for the billing connection that works through the billingClient of the MainActivity it
 * was built with; a disconnect is ignored, so nothing here reconnects.
 */
package app.handlers;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

import java.util.List;

public class InAppPurchaseRestorer implements BillingClientStateListener {
    // Once billing is set up, hand the already owned in-app purchases to the activity.
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is the Play Billing OK response code; any other code skips the query.
        if (billingResult.getResponseCode() == 0) {
            List<Purchase> list = this.mainActivity.billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
            // Guards against both a null and an empty list, so handlePurchases only ever gets at
            // least one purchase.
            if (list != null && list.size() > 0) {
                this.mainActivity.handlePurchases(list);
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public InAppPurchaseRestorer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public final MainActivity mainActivity;
}
