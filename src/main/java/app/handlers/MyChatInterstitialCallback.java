/*
 * Handles three callbacks for MyChatViewActivity, reached through owner.activity. Each clears
 * mInterstitialAd; a and b also start MainActivity when the shared static MediaPaths.mediaReady
 * flag is set, and then trigger the back-press dispatcher.
 */
package app.handlers;

import android.content.Intent;
import android.util.Log;

import app.deleted.media.MediaPaths;

import c.g.b.b.a.a_2;
import c.g.b.b.a.l;

import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;

public class MyChatInterstitialCallback extends l {
    public final MyChatAdLoadCallback owner;

    public MyChatInterstitialCallback(MyChatAdLoadCallback callback) {
        this.owner = callback;
    }

    @Override // c.g.b.b.a.l
    public void a() {
        // Only this path writes interstitial_key as false to appPrefs; b leaves that preference
        // untouched.
        this.owner.activity.appPrefs.prefs.edit().putBoolean("interstitial_key", false).apply();
        this.owner.activity.mInterstitialAd = null;
        if (MediaPaths.mediaReady) {
            // The flag is cleared before startActivity, so a later callback that reads it will not
            // start MainActivity a second time.
            MediaPaths.mediaReady = false;
            MyChatViewActivity myChatViewActivity = this.owner.activity;
            myChatViewActivity.startActivity(new Intent(myChatViewActivity.getApplicationContext(), MainActivity.class));
        }
        this.owner.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override // c.g.b.b.a.l
    public void b(a_2 adError) {
        this.owner.activity.mInterstitialAd = null;
        if (MediaPaths.mediaReady) {
            MediaPaths.mediaReady = false;
            MyChatViewActivity myChatViewActivity = this.owner.activity;
            myChatViewActivity.startActivity(new Intent(myChatViewActivity.getApplicationContext(), MainActivity.class));
        }
        this.owner.activity.getOnBackPressedDispatcher().onBackPressed();
        // Logged only after the back press has been dispatched.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override // c.g.b.b.a.l
    public void c() {
        this.owner.activity.mInterstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
