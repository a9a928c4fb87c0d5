package app.chat.ui;

import android.content.DialogInterface;

/** The "NO" button of ChatItemLongClickListener's delete dialog: closes the dialog. */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public static final ExitDialogListener INSTANCE = new ExitDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
