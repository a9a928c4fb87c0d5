package T;

import S4.WindowHelper;

import android.view.Window;

/**
 * API 26 to 29: the same system UI flags as LegacyWindowController.
 */
public class Api26WindowController extends LegacyWindowController {

    public Api26WindowController(Window window, WindowHelper windowHelper) {
        super(window, windowHelper);
    }
}
