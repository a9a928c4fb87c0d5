package app.handlers;

import app.deleted.media.MediaItem;

import com.lorretro.Unseen.NoLastSeen.Activities.AudioActivity;

import java.util.List;

/**
 * Turns the activity's audio paths into list items, then posts adapter setup to the handler.
 */
public final class AudioListLoader implements Runnable {
    public final AudioActivity activity;

    public AudioListLoader(AudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioActivity audioActivity = this.activity;
        // Emptied first: a reload after rename or delete would otherwise list every file twice.
        audioActivity.audioItems.clear();
        List<String> list = audioActivity.audioPaths;
        // A null or empty path list returns before posting, so no adapter is created.
        if (list == null || list.size() <= 0) {
            return;
        }
        for (String path : audioActivity.audioPaths) {
            // Inserting at index 0 reverses the order. Paths a, b, c end up as c, b, a.
            audioActivity.audioItems.add(0, new MediaItem(path));
        }
        audioActivity.handler.post(new AudioAdapterInit(audioActivity));
    }
}
