package S4;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lorretro.Unseen.NoLastSeen.Activities.PurchasePremActivity;
import com.lorretro.Unseen.NoLastSeen.R;

import java.util.Arrays;
import java.util.List;

/**
 * (View): holds the decor view for the window controllers of the T package.
 * (1, PurchasePremActivity): billing-state listener of the premium screen. Once connected, the
 * retry delay starts again at one second, the two offers are queried into productList and the
 * loader is hidden; a lost connection schedules a retry.
 */
public class WindowHelper implements D1.d, SkuDetailsResponseListener {
    public View view;
    public Object host;

    public WindowHelper(View view) {
        this.view = view;
    }

    public WindowHelper(int id, Object host) {
        this.host = host;
    }

    @Override
    public void onBillingSetupFinished(D1.g_2 billingResult) {
        PurchasePremActivity activity = (PurchasePremActivity) host;
        if (billingResult.b == 0) {
            activity.retryDelayMs = 1000;
            List<String> offers = Arrays.asList(activity.getString(R.string.premium_offer_a),
                    activity.getString(R.string.premium_offer_b));
            activity.billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(offers)
                    .setType(BillingClient.SkuType.INAPP).build(), this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        PurchasePremActivity.scheduleRetry((PurchasePremActivity) host);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        PurchasePremActivity activity = (PurchasePremActivity) host;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            activity.productList.clear();
            activity.productList.addAll(list);
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
