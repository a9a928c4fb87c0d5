package app.chat.ui;

import android.view.View;

import java.util.List;

import app.data.user.dao.ChatMessage;

import androidx.lifecycle.Observer;

public class ImoObserver implements Observer {
    public final ImoUnseenFragment host;

    public ImoObserver(final ImoUnseenFragment host) {
        this.host = host;
    }

    /**
     * A null list is ignored and the previous items and views stay as they were. Otherwise items
     * is rebuilt from scratch with the type 4 records, and only then is the worker
     * queued.
     */
    @Override 
    public void onChanged(Object o) {
        List<ChatMessage> robophonemodels = (List<ChatMessage>) o;
        if (robophonemodels != null) {
            host.items.clear();
            host.progressBar.setVisibility(View.VISIBLE);
            for (ChatMessage messageRecord : robophonemodels) {
                if(messageRecord.packType==4){
                    ChatMessage localChatMessage = messageRecord;
                    host.items.add(localChatMessage);
                }
            }
            host.executor.execute(new ChatListUpdater(this));
        }
    }
}
