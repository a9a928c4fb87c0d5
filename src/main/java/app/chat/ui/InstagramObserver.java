package app.chat.ui;

import android.view.View;

import java.util.List;

import app.data.user.dao.ChatMessage;

import androidx.lifecycle.Observer;

public class InstagramObserver implements Observer {
    public final InstagramUnseenFragment host;
    public InstagramObserver(final InstagramUnseenFragment host) {
        this.host = host;
    }

    /**
     * A null list is ignored and the previous items and views are left as they were. Otherwise
     * items is cleared and refilled with the type 3 records before the sort is queued.
     */
    @Override
    public void onChanged(Object o) {
        List<ChatMessage> robophonemodels = (List<ChatMessage>) o;
        if (robophonemodels != null) {
            host.items.clear();
            host.progressBar.setVisibility(View.VISIBLE);
            for (ChatMessage messageRecord : robophonemodels)
                if (messageRecord.packType == 3) {
                    if (messageRecord.packType == 3) {
                        ChatMessage localChatMessage = messageRecord;
                        host.items.add(localChatMessage);
                    }
                }

            host.executor.execute(new InstagramSortTask(this));
        }
    }
}
