/*
 * Closes a dialog from any of its buttons: the shared stateless INSTANCE can be set on several
 * dialogs, and onClick dismisses whichever dialog invoked it, whatever the button index.
 */
package app.handlers;

import android.content.DialogInterface;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;

public final class DismissDialogButtonListener implements DialogInterface.OnClickListener {
    public static final DismissDialogButtonListener INSTANCE = new DismissDialogButtonListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int i2 = MyChatViewActivity.defaultActivityIndex;
        dialog.dismiss();
    }
}
