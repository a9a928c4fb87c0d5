/*
 * Opens the privacy policy page in whichever app handles ACTION_VIEW for its http URI;
 * startActivity throws ActivityNotFoundException when no such app is installed.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

public class PrivacyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://policy.example/privacy.html")));
    }
}
