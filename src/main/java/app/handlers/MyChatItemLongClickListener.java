/*
 * Long-press handler that puts the holder's activity into selection mode and toggles the pressed
 * position. The mode is entered only from the off state, so a long press while selecting just
 * toggles.
 */
package app.handlers;

import android.view.View;

import app.data.user.dao.ChatMessage;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity.ChatItemHolder;

import java.util.ArrayList;

import app.adapter.UserDataAdapter;

public class MyChatItemLongClickListener implements UserDataAdapter.ItemLongClickListener {
    public final ChatItemHolder holder;

    public MyChatItemLongClickListener(ChatItemHolder chatItemHolder) {
        this.holder = chatItemHolder;
    }

    @Override // app.adapter.UserDataAdapter.ItemLongClickListener
    public void onItemLongClick(int pos, ChatMessage userData) {
        if (!this.holder.activity.selectionMode) {
            // A fresh list is made before the toggle below, so entering the mode discards any
            // earlier selection; long-pressing row 3 starts from an empty list and then toggles 3.
            this.holder.activity.selectedArrayList = new ArrayList<>();
            MyChatViewActivity myChatViewActivity = this.holder.activity;
            myChatViewActivity.selectionMode = true;
            myChatViewActivity.toolbarLayout.setVisibility(View.GONE);
            this.holder.activity.deleteLayout.setVisibility(View.VISIBLE);
        }
        MyChatViewActivity.toggleSelection(this.holder.activity, pos);
    }
}
