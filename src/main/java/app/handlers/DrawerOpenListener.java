/*
 * Click handler that opens MainActivity's drawerLayout from the START edge with animation; the
 * layout is read from the activity at click time, and START means left or right depending on
 * layout direction.
 */
package app.handlers;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

public class DrawerOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerOpenListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        DrawerLayout drawerLayout = this.activity.drawerLayout;
        drawerLayout.openDrawer(GravityCompat.START, true);
    }
}
