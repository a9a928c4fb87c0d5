package B4;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * id 12: insets listener that pads the view by the system bars, since the screen draws edge to
 * edge. id 23: purchases-updated listener of the splash billing client, which only queries, so
 * updates are ignored.
 */
public class ClientOptions implements OnApplyWindowInsetsListener, D1.k {
    public final int id;

    public ClientOptions(int id) {
        this.id = id;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getSystemWindowInsets();
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    @Override
    public void e(D1.g_2 billingResult, List purchases) {
    }
}
