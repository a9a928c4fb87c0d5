/*
 * Shared stateless listener for Mobile Ads SDK startup; it takes no action when initialization
 * completes and ignores the reported status.
 */
package app.deleted.media;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final  class StartupCallback
    implements OnInitializationCompleteListener
{

    public static final StartupCallback INSTANCE = new StartupCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status)
    {
    }
}
