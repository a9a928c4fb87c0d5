/*
 * Click handler that turns the older-data deletion option off: it writes one_month as false, calls
 * setDeleteOlderData(false), shows the unchecked icon on deleteOldCheck and dismisses the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.AllSettingsActivity;
import com.lorretro.Unseen.NoLastSeen.R;

public final class OneMonthOptionListener implements View.OnClickListener {
    public final AllSettingsActivity activity;
    public final Dialog dialog;

    public OneMonthOptionListener(AllSettingsActivity allSettingsActivity, Dialog dialog) {
        this.activity = allSettingsActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AllSettingsActivity allSettingsActivity = this.activity;
        Dialog dialog = this.dialog;
        // apply() saves the one_month value asynchronously, so the dialog closes without waiting
        // for the disk write.
        allSettingsActivity.preferences.prefs.edit().putBoolean("one_month", false).apply();
        allSettingsActivity.preferences.setDeleteOlderData(false);
        allSettingsActivity.deleteOldCheck.setImageResource(R.drawable.cb_uncheck);
        dialog.dismiss();
    }
}
