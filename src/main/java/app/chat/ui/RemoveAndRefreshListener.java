package app.chat.ui;

import android.content.DialogInterface;

import app.data.user.dao.ChatMessage;

/**
 * Yes of the Instagram tab's delete dialog: deletes the whole chat (every row with its title). The
 * list refreshes by itself when the table changes.
 */
public class RemoveAndRefreshListener implements DialogInterface.OnClickListener {
    public final InstagramUnseenFragment host;
    public final ChatMessage chatMessage;

    public RemoveAndRefreshListener(InstagramUnseenFragment host, ChatMessage chatMessage) {
        this.host = host;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.viewModel.deleteByTitle(chatMessage.titletext);
    }
}
