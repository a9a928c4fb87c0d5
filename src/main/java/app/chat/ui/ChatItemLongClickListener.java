/*
 * Asks for confirmation when a WhatsApp list row is long-pressed. The pressed record goes,
 * together with this object, to RemoveEntryFromHolderListener, which is attached to the positive
 * button only.
 */
package app.chat.ui;

import android.app.AlertDialog;

import com.lorretro.Unseen.NoLastSeen.R;

import app.adapter.UserDataAdapter;
import app.data.user.dao.ChatMessage;

public class ChatItemLongClickListener implements UserDataAdapter.ItemLongClickListener {

    public final WhatsappUnseenFragment host;

    public ChatItemLongClickListener(final WhatsappUnseenFragment host) {
        this.host = host;
    }

    @Override
    public void onItemLongClick(int position, ChatMessage chatMessage) {
        AlertDialog.Builder listAlert = new AlertDialog.Builder(host.getContext());
        listAlert.setCancelable(true);
        // Fragment.getResources throws if the host is not attached to a context when the long
        // press arrives.
        listAlert.setTitle(host.getResources().getString(R.string.txt_alert))
        .setMessage(host.getResources().getString(R.string.txt_delete)).setPositiveButton(host.getResources().getString(R.string.txt_yes), new RemoveEntryFromHolderListener(this,chatMessage))
        .setNegativeButton("NO", ExitDialogListener.INSTANCE);
        listAlert.create().show();
    }
}
