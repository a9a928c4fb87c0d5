package app.chat.ui;

import android.view.View;

import java.util.List;

import app.data.user.dao.ChatMessage;

import androidx.lifecycle.Observer;

public class MessengerObserver implements Observer {
    public final MessengerUnseenFragment host;
    public MessengerObserver(final MessengerUnseenFragment host) {
        this.host = host;
    }

    /**
     * A null list is ignored and the previous items and views stay as they were. Otherwise items
     * is rebuilt with the type 2 records before the worker is queued.
     */
    @Override
    public void onChanged(Object o) {
        List<ChatMessage> robophonemodels = (List<ChatMessage>) o;
        if (robophonemodels != null) {
            host.items.clear();
            host.progressBar.setVisibility(View.VISIBLE);
            for (ChatMessage messageRecord : robophonemodels) {
                if(messageRecord.packType==2){
                    ChatMessage localChatMessage = messageRecord;
                    host.items.add(localChatMessage);
                }
            }
            host.executor.execute(new MessengerSortTask(this));
        }
    }
}
