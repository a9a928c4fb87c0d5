package app.adapter;

import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.ExitActivity;

/**
 * A tap on an exit-screen slide opens the same page as the bouncing image.
 */
public class ExitClickListener implements View.OnClickListener {
    public final ImageSliderAdapter adapter;

    public ExitClickListener(ImageSliderAdapter adapter, int position) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ExitActivity activity = (ExitActivity) adapter.listener;
        activity.openLink(activity);
    }
}
