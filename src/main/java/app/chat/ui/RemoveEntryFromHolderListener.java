package app.chat.ui;

import android.content.DialogInterface;

import app.data.user.dao.ChatMessage;

/**
 * Yes of the WhatsApp tab's delete dialog: deletes the whole chat (every row with its title). The
 * list refreshes by itself when the table changes.
 */
public class RemoveEntryFromHolderListener implements DialogInterface.OnClickListener {
    public final ChatItemLongClickListener owner;
    public final ChatMessage chatMessage;

    public RemoveEntryFromHolderListener(ChatItemLongClickListener owner, ChatMessage chatMessage) {
        this.owner = owner;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.host.viewModel.deleteByTitle(chatMessage.titletext);
    }
}
