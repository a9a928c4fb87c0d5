/*
 * Reacts to events of a shown interstitial ad. Each callback clears
 * VoiceNotesActivity.interstitialAd; a() and b(), which receives an ad error, also run the
 * activity's back-press dispatch, while c() only logs.
 */
package app.handlers;

import android.util.Log;

import com.lorretro.Unseen.NoLastSeen.Activities.VoiceNotesActivity;

public class VoiceNotesAdCallback extends c.g.b.b.a.l {
    public final VoiceNotesAdLoader loader;

    public VoiceNotesAdCallback(VoiceNotesAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a() {
        VoiceNotesActivity voiceNotesActivity = loader.activity;
        voiceNotesActivity.interstitialAd = null;
        voiceNotesActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void b(c.g.b.b.a.a_2 adError) {
        VoiceNotesActivity voiceNotesActivity = loader.activity;
        voiceNotesActivity.interstitialAd = null;
        voiceNotesActivity.getOnBackPressedDispatcher().onBackPressed();
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        loader.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
