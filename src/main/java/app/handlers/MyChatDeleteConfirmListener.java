/*
 * Dialog button handler that deletes the chat rows matching activity.title through the view
 * model's repository dao, starts MainActivity, then triggers the back-press dispatcher. The button
 * index is ignored, so any button wired to this handler deletes.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;

public class MyChatDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MyChatViewActivity activity;

    public MyChatDeleteConfirmListener(MyChatViewActivity myChatViewActivity) {
        this.activity = myChatViewActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.messageViewModel.repository.dao.deleteByTitle(this.activity.title);
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainActivity.class));
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
