package T;

import K3.WindowController;

import S4.WindowHelper;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Below API 26: works through the system UI flags of the decor view held by the WindowHelper.
 */
public class LegacyWindowController extends WindowController {
    public final Window window;
    public final WindowHelper windowHelper;

    public LegacyWindowController(Window window, WindowHelper windowHelper) {
        this.window = window;
        this.windowHelper = windowHelper;
    }

    @Override
    public void prepare() {
        View view = windowHelper.view;
        int flags = view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE;
        view.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void applyAppearance() {
        // Light status bar icons exist from API 23; the bar must draw its own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View view = windowHelper.view;
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
