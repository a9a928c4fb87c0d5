package app.chat.ui;

import android.content.DialogInterface;

import app.data.user.dao.ChatMessage;

/**
 * Yes of the Messenger tab's delete dialog: deletes the whole chat (every row with its title). The
 * list refreshes by itself when the table changes.
 */
public class RemoveEntryFromThreadListener implements DialogInterface.OnClickListener {
    public final MessengerUnseenFragment host;
    public final ChatMessage chatMessage;

    public RemoveEntryFromThreadListener(MessengerUnseenFragment host, ChatMessage chatMessage) {
        this.host = host;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.viewModel.deleteByTitle(chatMessage.titletext);
    }
}
