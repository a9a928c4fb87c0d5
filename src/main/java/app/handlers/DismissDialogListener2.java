package app.handlers;

import android.content.DialogInterface;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * Shared stateless listener that dismisses the dialog whichever button index i was pressed.
     */
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int i2 = MyChatViewActivity.defaultActivityIndex;
        dialog.dismiss();
    }
}
