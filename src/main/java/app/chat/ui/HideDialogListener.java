package app.chat.ui;

import android.content.DialogInterface;

/** The "NO" button of InstagramSortTask's delete dialog: closes the dialog. */
public final class HideDialogListener implements DialogInterface.OnClickListener {
    public static final HideDialogListener INSTANCE = new HideDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
