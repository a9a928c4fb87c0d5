/*
 * Builds a VoiceNotesAdapter over VoiceNotesActivity.items, stores it in the activity's adapter
 * field and sets it on recyclerView, then notifies the first row through that field.
 */
package app.handlers;

import app.adapter.VoiceNotesAdapter;

import com.lorretro.Unseen.NoLastSeen.Activities.VoiceNotesActivity;

public final class VoiceNotesAdapterInit implements Runnable {
    public final VoiceNotesActivity activity;

    public VoiceNotesAdapterInit(VoiceNotesActivity voiceNotesActivity) {
        this.activity = voiceNotesActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VoiceNotesActivity voiceNotesActivity = this.activity;
        VoiceNotesAdapter voiceNotesAdapter = new VoiceNotesAdapter(voiceNotesActivity.items, voiceNotesActivity);
        // Assigned before the notify call, because that call goes through this field.
        voiceNotesActivity.adapter = voiceNotesAdapter;
        voiceNotesActivity.recyclerView.setAdapter(voiceNotesAdapter);
        voiceNotesActivity.adapter.notifyItemChanged(0);
    }
}
