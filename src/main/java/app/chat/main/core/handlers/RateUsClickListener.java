package app.chat.main.core.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

/**
 * Launches the in-app review with the review info MainActivity fetched at start. Without it (the
 * request failed) the user is sent to the app's store page instead.
 */
public class RateUsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateUsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.reviewInfo != null) {
            activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo);
            return;
        }
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException unused) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
