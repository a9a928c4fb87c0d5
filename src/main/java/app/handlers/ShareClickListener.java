/*
 * Shares a recommendation for the app: a plain-text SEND intent carries a message with the app's
 * Play Store link, built from the running package name, and is opened through a chooser titled
 * "Share using".
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

import java.util.Objects;

public class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = activity;
        String[] strArr = MainActivity.storagePermissions;
        Objects.requireNonNull(mainActivity);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        String format = "\nLet me recommend you this application\n\nUnseen \n\n"
                + "https://play.google.com/store/apps/details?id="
                + mainActivity.getPackageName() + " \n\n";
        // The same text is used as both subject and body, so an app that reads only one of them
        // still gets the link.
        intent.putExtra("android.intent.extra.SUBJECT", format);
        intent.putExtra("android.intent.extra.TEXT", format);
        mainActivity.startActivity(Intent.createChooser(intent, "Share using"));
    }
}
