/*
 * Click handler that opens a new cancelable AlertDialog on the holder's MyChatViewActivity,
 * offering a yes button, Copy Text and Cancel, each with its own listener built on that activity.
 */
package app.handlers;

import android.app.AlertDialog;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity.ChatItemHolder;
import com.lorretro.Unseen.NoLastSeen.R;

public class MyChatDeleteDialogClickListener implements View.OnClickListener {
    public final ChatItemHolder holder;

    public MyChatDeleteDialogClickListener(ChatItemHolder chatItemHolder) {
        this.holder = chatItemHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        MyChatViewActivity myChatViewActivity = this.holder.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(myChatViewActivity);
        builder.setCancelable(true);
        // The three actions go to DeleteMessagesListener, CopyMessageListener and
        // ChatSelectionCancelListener; cancelling with the back key calls none of them, since a
        // cancel is not a button click.
        builder.setTitle(myChatViewActivity.getResources().getString(R.string.txt_alert)).setMessage(myChatViewActivity.getResources().getString(R.string.txt_delete)).setPositiveButton(myChatViewActivity.getResources().getString(R.string.txt_yes), new DeleteMessagesListener(myChatViewActivity)).setNegativeButton("Copy Text", new CopyMessageListener(myChatViewActivity)).setNeutralButton("Cancel", new ChatSelectionCancelListener(myChatViewActivity));
        builder.create().show();
    }
}
