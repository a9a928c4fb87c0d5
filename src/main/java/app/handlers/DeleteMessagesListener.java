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

    /**
     * Queues one delete task per selected message. It then either stays and leaves selection mode
     * or goes back to MainActivity.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (ChatMessage chatMessage : chatActivity.selectedChats) {
            MessageRepository repository = chatActivity.chatViewModel.repository;
            // Throws NullPointerException at once when the view model holds no repository.
            Objects.requireNonNull(repository);
            new MessageRepository.DeleteMessageTask(repository.messageDao, null).execute(new ChatMessage[]{chatMessage});
        }
        Toast.makeText(chatActivity.getApplicationContext(),"Delete Messages Successfully",Toast.LENGTH_LONG).show();
        // With two or more adapter items the screen stays. With one or none it returns to
        // MainActivity.
        if (!chatActivity.chatAdapter.items.isEmpty() && chatActivity.chatAdapter.items.size() > 1){
            chatActivity.selectionMode = false;
            chatActivity.selectedChats = new ArrayList<>();
            chatActivity.toolbarLayout.setVisibility(View.VISIBLE);
            chatActivity.updateAdapter();
            chatActivity.deleteLayout.setVisibility(View.GONE);
            // Logs 0, since selectedChats was just replaced.
            Log.d("lolo","MultpleList " + chatActivity.selectedChats.size());
        } else {

                chatActivity.startActivity(new Intent(chatActivity.getApplicationContext(), MainActivity.class));
                chatActivity.finisher.close();

        }
    }
}
