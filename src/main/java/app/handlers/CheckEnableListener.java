/*
 * Click handler that turns the delete-older-data preference on through setDeleteOlderData(true),
 * shows the checked icon on deleteOldCheck, and closes the dialog it belongs to.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.AllSettingsActivity;
import com.lorretro.Unseen.NoLastSeen.R;

public final class CheckEnableListener implements View.OnClickListener {
    public final AllSettingsActivity activity;
    public final Dialog dialog;

    public CheckEnableListener(AllSettingsActivity allSettingsActivity, Dialog dialog) {
        this.activity = allSettingsActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AllSettingsActivity allSettingsActivity = this.activity;
        Dialog dialog = this.dialog;
        allSettingsActivity.preferences.setDeleteOlderData(true);
        allSettingsActivity.deleteOldCheck.setImageResource(R.drawable.cb_check);
        // Dismissed last, so the preference and icon are already updated by the time the dialog
        // closes.
        dialog.dismiss();
    }
}
