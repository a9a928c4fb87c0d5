/*
 * Click handler that opens AllSettingsActivity with a bare intent. The intent is built on the
 * application context, but the launch goes through MainActivity, so no new-task flag is needed.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.AllSettingsActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

public class OpenSettingsListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public OpenSettingsListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), AllSettingsActivity.class);
        mainActivity.startActivity(intent);
    }

}
