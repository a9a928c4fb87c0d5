/*
 * Item click handler that acts only while the activity is in selectionMode, where it toggles the
 * clicked position through MyChatViewActivity.toggleSelection; outside that mode a tap does
 * nothing here, and the view and item are ignored.
 */
package app.handlers;

import android.view.View;

import app.adapter.UserDataAdapter;
import app.data.user.dao.ChatMessage;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity.ChatItemHolder;

public class MyChatItemClickListener implements UserDataAdapter.ItemClickListener {
    public final ChatItemHolder holder;

    public MyChatItemClickListener(ChatItemHolder chatItemHolder) {
        this.holder = chatItemHolder;
    }

    @Override // app.adapter.UserDataAdapter.ItemClickListener
    public void onItemClick(View view, int pos, ChatMessage item) {
        MyChatViewActivity myChatViewActivity = this.holder.activity;
        if (myChatViewActivity.selectionMode) {
            MyChatViewActivity.toggleSelection(myChatViewActivity, pos);
        }
    }
}
