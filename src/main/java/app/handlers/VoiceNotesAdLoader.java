/*
 * Receives the outcome of loading an interstitial ad: a(), given a load error, clears
 * VoiceNotesActivity.interstitialAd, while b() stores the loaded ad and then attaches a
 * VoiceNotesAdCallback that reaches the activity through this loader.
 */
package app.handlers;

import com.lorretro.Unseen.NoLastSeen.Activities.VoiceNotesActivity;

public class VoiceNotesAdLoader extends c.g.b.b.a.z.b_2 {
    public final VoiceNotesActivity activity;

    public VoiceNotesAdLoader(VoiceNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.g.b.b.a.m loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        c.g.b.b.a.z.a_2 interstitialAd = (c.g.b.b.a.z.a_2) loadedAd;
        activity.interstitialAd = interstitialAd;
        interstitialAd.b(new VoiceNotesAdCallback(this));
    }
}
