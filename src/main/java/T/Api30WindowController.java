package T;

import K3.WindowController;

import S4.WindowHelper;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * API 30 and above: works through the platform WindowInsetsController. The window is set by the
 * caller after construction.
 */
public class Api30WindowController extends WindowController {
    public final WindowInsetsController insetsController;
    public final WindowHelper windowHelper;
    public Window window;

    public Api30WindowController(WindowInsetsController insetsController, WindowHelper windowHelper) {
        this.insetsController = insetsController;
        this.windowHelper = windowHelper;
    }

    @Override
    public void prepare() {
        insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    public void applyAppearance() {
        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
