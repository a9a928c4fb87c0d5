/*
 * Opens the FAQ screen when a view is tapped: the click builds an explicit intent for
 * AppFaqsActivity from the application context and starts it from the MainActivity given to the
 * constructor.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.AppFaqsActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

public class FaqClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FaqClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), AppFaqsActivity.class));
    }
}
