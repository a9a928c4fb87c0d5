package app.deleted.media;

import com.lorretro.Unseen.NoLastSeen.ModelClass.StartupApp;

public final  class StartupCallback
    implements c.g.b.b.a.x.c_2
{

    /**
     * One shared instance is enough, since the class keeps no state.
     */
    public static final StartupCallback INSTANCE = new StartupCallback();

    @Override
    public final void a(c.g.b.b.a.x.b_2 status)
    {
        int zero = StartupApp.ZERO;
    }
}
