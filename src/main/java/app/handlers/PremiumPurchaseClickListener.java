/*
 * Starts the purchase flow on tap unless the stored remove-ads flag is already set, in which case
 * it only shows a short "already a premium user" toast; otherwise the clicked view is forwarded to
 * MainActivity.purchase.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

public class PremiumPurchaseClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PremiumPurchaseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.preferences.getRemoveAds()) {
            Toast.makeText(activity.getApplicationContext(), "You are already a premium user", Toast.LENGTH_SHORT).show();
        } else activity.purchase(v);
    }
}
