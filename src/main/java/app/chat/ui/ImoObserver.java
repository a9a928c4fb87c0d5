package app.chat.ui;

import android.view.View;

import java.util.List;

import app.data.user.dao.ChatMessage;

import b.r.r;

public class ImoObserver implements r {
    public final ImoUnseenFragment host;

    public ImoObserver(final ImoUnseenFragment host) {
        this.host = host;
    }

    /**
     * A null list is ignored and the previous items and views stay as they were. Otherwise items
     * is rebuilt from scratch with fresh copies of the type 4 records, and only then is the worker
     * queued.
     */
    @Override 
    public void a(Object o) {
        List<ChatMessage> robophonemodels = (List<ChatMessage>) o;
        if (robophonemodels != null) {
            host.items.clear();
            host.progressBar.setVisibility(View.VISIBLE);
            for (ChatMessage messageRecord : robophonemodels) {
                if(messageRecord.type==4){
                    ChatMessage localChatMessage = new ChatMessage(messageRecord.packageName, messageRecord.profileImage, messageRecord.title, messageRecord.message,messageRecord.name,messageRecord.dateTime,messageRecord.state,messageRecord.type);
                    host.items.add(localChatMessage);
                }
            }
            host.executor.execute(new ChatListUpdater(this));
        }
    }
}
