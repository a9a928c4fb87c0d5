/*
 * Click handler on the main screen that starts DirectChatAcitivity with no extras. The launch goes
 * through MainActivity, so the new screen opens in MainActivity's task.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.DirectChatAcitivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

public class OpenDirectChatListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public OpenDirectChatListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), DirectChatAcitivity.class);
        mainActivity.startActivity(intent);
    }
}
