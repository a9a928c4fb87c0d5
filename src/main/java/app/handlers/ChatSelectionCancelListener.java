/*
 * Leaves the chat screen's selection mode when a dialog button is pressed: it clears the
 * selection, shows the toolbar again, refreshes the list, hides the delete bar and then cancels
 * the dialog.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;

import java.util.ArrayList;

public class ChatSelectionCancelListener implements DialogInterface.OnClickListener {

    public final MyChatViewActivity chatActivity;

    public ChatSelectionCancelListener(MyChatViewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        chatActivity.selectionMode = false;
        // The activity is given a new empty list rather than having the old one cleared in place.
        chatActivity.selectedArrayList = new ArrayList<>();
        chatActivity.toolbarLayout.setVisibility(View.VISIBLE);
        chatActivity.refreshAdapter();
        chatActivity.deleteLayout.setVisibility(View.GONE);
        dialog.cancel();
    }
}
