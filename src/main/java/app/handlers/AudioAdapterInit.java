/*
 * Builds a VoiceNotesAdapter over AudioActivity.audioItems, keeps it in audioPlayer and attaches
 * it to audioList; AudioListLoader posts this to the activity's handler after refilling
 * audioItems.
 */
package app.handlers;

import app.adapter.VoiceNotesAdapter;

import com.lorretro.Unseen.NoLastSeen.Activities.AudioActivity;

public final class AudioAdapterInit implements Runnable {
    public final AudioActivity activity;

    public AudioAdapterInit(AudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioActivity audioActivity = this.activity;
        VoiceNotesAdapter voiceNotesAdapter = new VoiceNotesAdapter(audioActivity.audioItems, audioActivity);
        audioActivity.audioPlayer = voiceNotesAdapter;
        audioActivity.audioList.setAdapter(voiceNotesAdapter);
        // Goes through the field just assigned, so the notify reaches the new adapter.
        audioActivity.audioPlayer.notifyItemChanged(0);
    }
}
