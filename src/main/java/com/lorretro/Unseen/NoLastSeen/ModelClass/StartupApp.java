package com.lorretro.Unseen.NoLastSeen.ModelClass;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import app.deleted.media.SettingsStore;
import app.deleted.media.StartupCallback;

import com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.RoomDB;

import org.joda.time.DateTime;

public class StartupApp extends MultiDexApplication {
    public SettingsStore prefs;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called here and again in onCreate, so it runs twice per process start.
        MultiDex.install(this);
    }



    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        prefs = new SettingsStore(this);

        try {
            // A failure here is printed and startup still continues.
            MobileAds.initialize(this, StartupCallback.INSTANCE);

        } catch (Exception e) {
            e.printStackTrace();
        }


        DateTime cur = DateTime.now();
        DateTime old = new DateTime(prefs.getAlreadyDeleteDate());
        old = old.plusMonths(1);
        // Resets the monthly flag only when the comparison against the shifted stored date holds.
        if (cur.isAfter(old))
            prefs.setAlreadyDelMonth(false);

        // With the monthly option on and this month not done yet, rows older than one month are
        // deleted; the stored date and flag then hold it off until a month has passed.
        if (prefs.prefs.getBoolean("Delete_Older_Data", true) && !prefs.prefs.getBoolean("already_del_month", false)) {
            RoomDB.getDatabase(this).userDao().deleteOlderThan(cur.minusMonths(1).toString("yyyy MM dd, HH:mm:ss"));
            prefs.prefs.edit().putString("already_delete_date", cur.toString()).apply();
            prefs.setAlreadyDelMonth(true);
        }

        AppOpenAdManager appOpenAdManager = new AppOpenAdManager();
        registerActivityLifecycleCallbacks(appOpenAdManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenAdManager);

        // Logs uncaught exceptions, then passes them on to the handler that was there before, so the
        // app still ends as it would without this one.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override

            public void uncaughtException(Thread thread, Throwable throwable) {

                Log.e("Error" + Thread.currentThread().getStackTrace()[2], String.valueOf(throwable.getLocalizedMessage()));
                if (previousHandler != null) previousHandler.uncaughtException(thread, throwable);

            }

        });



    }


}
