package app.chat.ui;

import android.content.DialogInterface;

/** The "NO" button of MessengerSortTask's delete dialog: closes the dialog. */
public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    public static final CancelOnClickListener INSTANCE = new CancelOnClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
