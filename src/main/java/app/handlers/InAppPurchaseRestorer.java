package app.handlers;

import com.android.billingclient.api.Purchase;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

import java.util.List;

public class InAppPurchaseRestorer implements c.b.a.a.e_2 {
    // Once billing is set up, hand the already owned in-app purchases to the activity.
    @Override
    public void a(c.b.a.a.g_2 billingResult) {
        if (billingResult.a == 0) {
            List<Purchase> list = this.mainActivity.billingClient.b("inapp").a;
            // A null or empty list skips handlePurchases, so it is never called with nothing to
            // handle.
            if (list != null && list.size() > 0) {
                this.mainActivity.handlePurchases(list);
            }
        }
    }

    @Override
    public void b() {
    }

    public InAppPurchaseRestorer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public final MainActivity mainActivity;
}
