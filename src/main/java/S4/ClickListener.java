package S4;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.lorretro.Unseen.NoLastSeen.Activities.PurchasePremActivity;

/**
 * Premium screen buttons. id 0: close. id 1 and 2: buy offer A or B from productList; the
 * result reaches the screen's purchases-updated listener.
 */
public class ClickListener implements View.OnClickListener {
    public final Object host;
    public final int id;

    public ClickListener(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        PurchasePremActivity activity = (PurchasePremActivity) host;
        if (id == 0) {
            activity.finish();
        } else if (activity.productList.size() >= id) {
            SkuDetails offer = (SkuDetails) activity.productList.get(id - 1);
            activity.billingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setSkuDetails(offer).build());
        }
    }
}
