package com.lorretro.Unseen.NoLastSeen.ModelClass;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import b.r.g_2;
import b.r.j;
import b.r.s;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;

/**
 * Tracks the foreground activity through lifecycle callbacks and reacts to the process start event
 * via the annotated onStart.
 */
public class AppOpenAdManager implements j, Application.ActivityLifecycleCallbacks {

    public MainActivity mainActivity;
    public Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on both start and resume, so the most recently shown activity wins.
        currentActivity = activity;
    }


    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the one being held.
        currentActivity = null;
    }

    @s(g_2.a_2.ON_START)
    public void onStart() {
        mainActivity= MainActivity.instance;
        throw null;
    }
}
