package app.handlers;

import app.deleted.media.MediaItem;
import com.lorretro.Unseen.NoLastSeen.Activities.VoiceNotesActivity;

import java.util.List;

public final class VoiceNotesLoader implements Runnable {
    public final VoiceNotesActivity voiceNotesActivity;

    @Override
    public final void run() {
        VoiceNotesActivity activity = this.voiceNotesActivity;
        // Emptied first: a reload after rename or delete would otherwise list every note twice.
        activity.items.clear();
        List<String> list = activity.paths;
        if (list != null && list.size() > 0) {
            // Each item is inserted at index 0, which reverses the order: paths [a, b, c] become
            // items [c, b, a].
            for (String mediaItem : activity.paths) {
                activity.items.add(0, new MediaItem(mediaItem));
            }
            // The adapter setup is posted to the RecyclerView. Nothing is posted when there are no
            // paths.
            activity.recyclerView.post(new VoiceNotesAdapterInit(activity));
        }
    }

    public VoiceNotesLoader(VoiceNotesActivity activity) {
        this.voiceNotesActivity = activity;
    }
}
