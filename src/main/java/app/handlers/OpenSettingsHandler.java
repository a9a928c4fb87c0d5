/*
 * Click handler that starts AllSettingsActivity from MainActivity with a bare intent. It behaves
 * the same as OpenSettingsListener, which builds the same intent in two steps.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.AllSettingsActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

public class OpenSettingsHandler implements View.OnClickListener {
    public final MainActivity mainActivity;

    public OpenSettingsHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), AllSettingsActivity.class));
    }
}
