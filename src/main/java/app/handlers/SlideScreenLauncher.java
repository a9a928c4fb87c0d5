/*
 * Click handler on MainActivity that records the slide screen as shown in preferences and then
 * starts SlideScreenActivity.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.SlideScreenActivity;

public class SlideScreenLauncher implements View.OnClickListener {
    public final MainActivity activity;

    public SlideScreenLauncher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Set before the launch, so the flag is already set when SlideScreenActivity starts.
        this.activity.preferences.setSlideShown(true);
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), SlideScreenActivity.class));
    }
}
