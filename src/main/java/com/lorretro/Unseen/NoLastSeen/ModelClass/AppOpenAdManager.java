/*
 * Shows an app-open ad each time the process comes to the foreground, over whichever activity is
 * then in front. As activity lifecycle callbacks, it records the most recently started or resumed
 * activity. As a process lifecycle observer, it loads an ad on ON_START. The ad is then shown over
 * that recorded activity.
 */
package com.lorretro.Unseen.NoLastSeen.ModelClass;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;
import com.lorretro.Unseen.NoLastSeen.R;

public class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Refreshed from the static MainActivity.instance at each ON_START, so it holds null whenever
     * that field does.
     */
    public MainActivity mainActivity;
    /**
     * Set on both start and resume, so it stays current when the user returns to an activity that
     * was already started.
     */
    public Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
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
        // Cleared only when the activity being held is destroyed.
        if (currentActivity == activity) currentActivity = null;
    }

    /**
     * Runs on the process's ON_START because StartupApp adds this object to ProcessLifecycleOwner,
     * so a fresh load starts each time the app returns to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        mainActivity= MainActivity.instance;
        // The ad is asked for only once the main screen exists and while ads are not removed; a
        // loaded ad is shown over the activity in front.
        if (mainActivity != null && !mainActivity.preferences.getRemoveAds()) {
            // Loading is asynchronous, so the show happens later in the callback.
            AppOpenAd.load(mainActivity, mainActivity.getString(R.string.app_open), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    // Reads currentActivity as it is when loading finishes, not when the load
                    // began.
                    appOpenAd.show(currentActivity);
                }
            });
        }
    }
}
