package c.g.b.d.a.f;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Stand-in for Play Core's InstallStateUpdatedListener under its obfuscated name: a =
 * onStateUpdate, with the state as Object. It extends the real-named listener so that the code can
 * register one with the real-named AppUpdateManager.
 */
public interface a_2 extends InstallStateUpdatedListener {
    void a(Object state);

    @Override
    default void onStateUpdate(InstallState state) {
        a(state);
    }
}
