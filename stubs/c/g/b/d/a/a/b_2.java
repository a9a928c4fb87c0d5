package c.g.b.d.a.a;

/**
 * Stand-in for Play Core's AppUpdateManager under its obfuscated name: a = unregisterListener.
 * The real-named com.google.android.play.core.appupdate.AppUpdateManager implements it.
 */
public interface b_2 {
    void a(c.g.b.d.a.f.a_2 listener);
}
