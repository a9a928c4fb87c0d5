/*
 * Copies the text of the chat screen's selected messages to the clipboard as one plain-text clip
 * and shows a toast. It then resets the screen the way the cancel handler does: empty selection,
 * toolbar visible, list refreshed and delete bar hidden.
 */
package app.handlers;

import android.content.ClipData;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;

import java.util.ArrayList;

import app.data.user.dao.ChatMessage;

public class CopyMessageListener implements DialogInterface.OnClickListener {
    public final MyChatViewActivity chatActivity;

    public CopyMessageListener(MyChatViewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every selected message's text reaches the clipboard, one per line, in selection order.
        StringBuilder text = new StringBuilder();
        for (ChatMessage chatMessage : chatActivity.selectedArrayList) {
            // The test is on the builder's length, not on the loop position, so "hi" and "yo"
            // become "hi\nyo" with no leading newline, and an empty selection gives an empty clip.
            text.append(text.length() > 0 ? "\n" : "").append(chatMessage.messagetext);
        }
        chatActivity.myClip = ClipData.newPlainText("From Source", text);
        chatActivity.myClipboard.setPrimaryClip(chatActivity.myClip);
        Toast.makeText(chatActivity.getApplicationContext(), "Message Copied Successfully", Toast.LENGTH_LONG).show();
        chatActivity.selectionMode = false;
        // The activity gets a new empty list rather than having the copied one cleared.
        chatActivity.selectedArrayList = new ArrayList<>();
        chatActivity.toolbarLayout.setVisibility(View.VISIBLE);
        chatActivity.refreshAdapter();
        chatActivity.deleteLayout.setVisibility(View.GONE);
    }
}
