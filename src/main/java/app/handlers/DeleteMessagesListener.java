/*
 * Deletes each selected chat message through the message repository, starting one background task
 * per message, and then either stays in the chat or leaves it. If the adapter's chat list still
 * holds more than one entry, selection mode is reset and the screen stays open. Otherwise
 * MainActivity is started and a back press is sent.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.deleted.media.MessageRepository;
import app.data.user.dao.ChatMessage;

public class DeleteMessagesListener implements DialogInterface.OnClickListener {
    public final MyChatViewActivity chatActivity;

    public DeleteMessagesListener(MyChatViewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (ChatMessage chatMessage : chatActivity.selectedArrayList) {
            MessageRepository repository = chatActivity.messageViewModel.repository;
            // The repository is the same on every pass, so if the view model has none this throws
            // NullPointerException on the first message, before any task is started.
            Objects.requireNonNull(repository);
            new MessageRepository.DeleteByTextTask(repository.dao).execute(new ChatMessage[]{chatMessage});
        }
        Toast.makeText(chatActivity.getApplicationContext(),"Delete Messages Successfully",Toast.LENGTH_LONG).show();
        // A list with 0 or 1 entries takes the else branch; with 3 entries, for example, the chat
        // stays open and the selection is cleared.
        if (!chatActivity.chatAdapter.chatList.isEmpty() && chatActivity.chatAdapter.chatList.size() > 1){
            chatActivity.selectionMode = false;
            chatActivity.selectedArrayList = new ArrayList<>();
            chatActivity.toolbarLayout.setVisibility(View.VISIBLE);
            chatActivity.refreshAdapter();
            chatActivity.deleteLayout.setVisibility(View.GONE);
            Log.d("lolo","MultpleList " + chatActivity.selectedArrayList.size());
        } else {

                chatActivity.startActivity(new Intent(chatActivity.getApplicationContext(), MainActivity.class));
                chatActivity.getOnBackPressedDispatcher().onBackPressed();

        }
    }
}
