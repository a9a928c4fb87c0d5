/*
 * Opens the chat view for a tapped WhatsApp list row. The record's fields become intent extras,
 * its title is passed to the host view model's markDeleted, and the tapped position is saved so
 * the host can scroll back to it on its next list update.
 */
package app.chat.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.adapter.UserDataAdapter;
import app.data.user.dao.ChatMessage;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;

public class ChatItemClickListener implements UserDataAdapter.ItemClickListener {

    public final WhatsappUnseenFragment host;

    public ChatItemClickListener(final WhatsappUnseenFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position, ChatMessage messageRecord) {
        Intent localIntent = new Intent(host.getActivity(), MyChatViewActivity.class);
        localIntent.putExtra("profile_img", messageRecord.byteString);
        localIntent.putExtra("my_title", messageRecord.titletext);
        localIntent.putExtra("my_pack", messageRecord.packtext);
        localIntent.putExtra("my_name", messageRecord.name);
        localIntent.putExtra("my_datetime", messageRecord.datetime);
        localIntent.putExtra("type", messageRecord.packType);
        host.viewModel.markDeleted(messageRecord.titletext);
        // apply updates the in-memory preferences at once, so the host reads this position even if
        // the disk write has not finished yet.
        SharedPreferences.Editor editor = host.prefs.prefs.edit();
        editor.putInt("wtsapp_check", position);
        editor.apply();
        host.startActivity(localIntent);
    }
}
