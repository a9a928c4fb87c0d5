package S4;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorretro.Unseen.NoLastSeen.Activities.SplashActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.UnseenLanguageActivity;

/**
 * A native ad that fails to load hides the host's ad container. id 9: the language screen;
 * id 10: the splash screen.
 */
public class AdFailedListener extends AdListener {
    public final Object host;
    public final int id;

    public AdFailedListener(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (id) {
            case 9:
                ((UnseenLanguageActivity) host).adContainer.setVisibility(View.GONE);
                break;
            case 10:
                ((SplashActivity) host).adContainer.setVisibility(View.GONE);
                break;
        }
    }
}
