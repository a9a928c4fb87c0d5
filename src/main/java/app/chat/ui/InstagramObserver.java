package app.chat.ui;

import android.view.View;

import java.util.List;

import app.data.user.dao.ChatMessage;

import b.r.r;

public class InstagramObserver implements r {
    public final InstagramUnseenFragment host;
    public InstagramObserver(final InstagramUnseenFragment host) {
        this.host = host;
    }

    /**
     * A null list is ignored and the previous items and views are left as they were. Otherwise
     * items is cleared and refilled with copies of the type 3 records before the sort is queued.
     */
    @Override
    public void a(Object o) {
        List<ChatMessage> robophonemodels = (List<ChatMessage>) o;
        if (robophonemodels != null) {
            host.items.clear();
            host.progressBar.setVisibility(View.VISIBLE);
            for (ChatMessage messageRecord : robophonemodels)
                if (messageRecord.type == 3) {
                    if (messageRecord.type == 3) {
                        ChatMessage localChatMessage = new ChatMessage(messageRecord.packageName, messageRecord.profileImage, messageRecord.title, messageRecord.message,messageRecord.name,messageRecord.dateTime,messageRecord.state,messageRecord.type);
                        host.items.add(localChatMessage);
                    }
                }

            host.executor.execute(new InstagramSortTask(this));
        }
    }
}
