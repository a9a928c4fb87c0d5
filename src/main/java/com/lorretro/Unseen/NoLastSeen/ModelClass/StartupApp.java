package com.lorretro.Unseen.NoLastSeen.ModelClass;

import android.content.Context;
import android.util.Log;

import b.t.a_2;
import b.t.b_2;

import c.g.b.b.a.o;
import app.deleted.media.SettingsStore;
import app.deleted.media.StartupCallback;

public class StartupApp extends b_2 {
    public static final int ZERO = 0;
    public SettingsStore prefs;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called here and again in onCreate, so it runs twice per process start.
        a_2.e(this);
    }



    @Override
    public void onCreate() {
        super.onCreate();
        a_2.e(this);
        prefs = new SettingsStore(this);

        try {
            // A failure here is printed and startup still continues.
            o.m(this, StartupCallback.INSTANCE);

        } catch (Exception e) {
            e.printStackTrace();
        }


        h.a.a.b_2 cur = h.a.a.b_2.l();
        h.a.a.b_2 old = new h.a.a.b_2(prefs.getAlreadyDeleteDate());
        old = old.o(1);
        // Resets the monthly flag only when the comparison against the shifted stored date holds.
        if (cur.f(old))
            prefs.setAlreadyDelMonth(false);

        // Replaces the default handler, so uncaught exceptions are only logged and are not passed
        // on.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override

            public void uncaughtException(Thread thread, Throwable throwable) {

                Log.e("Error" + Thread.currentThread().getStackTrace()[2], throwable.getLocalizedMessage());

            }

        });



    }


}
