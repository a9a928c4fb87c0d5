package app.chat.main.core.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;
import com.lorretro.Unseen.NoLastSeen.R;

/**
 * Opens the publisher's page of the store; the link is the string resource more_apps_link.
 */
public class MoreAppsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.more_apps_link))));
    }
}
