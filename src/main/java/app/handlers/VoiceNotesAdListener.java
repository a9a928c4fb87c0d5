/*
 * Overrides two callbacks for the voice notes screen: e() puts adView into adContainer, and c()
 * hides shimmerBanner if it is visible.
 */
package app.handlers;

import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.VoiceNotesActivity;

public class VoiceNotesAdListener extends c.g.b.b.a.c_2 {
    public final VoiceNotesActivity voiceNotesActivity;

    public VoiceNotesAdListener(VoiceNotesActivity voiceNotesActivity) {
        this.voiceNotesActivity = voiceNotesActivity;
    }

    @Override
    public void e() {
        // Emptying the container first means a repeat call does not add adView while it is still a
        // child here, which addView would reject.
        voiceNotesActivity.adContainer.removeAllViews();
        voiceNotesActivity.adContainer.addView(voiceNotesActivity.adView);
    }

    @Override
    public void c(c.g.b.b.a.m adError) {
        if (voiceNotesActivity.shimmerBanner.getVisibility() == View.VISIBLE) {
            voiceNotesActivity.shimmerBanner.setVisibility(View.GONE);
        }
    }
}
