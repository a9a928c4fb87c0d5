/*
 * Lists voice-note .opus files from WhatsApp's audio folder for playback. loadAudioFiles picks the
 * first existing of two storage locations, collects .opus files from its whole tree with
 * listOpusFiles, sorts them with FileModifiedComparator, copies their paths into audioPaths and
 * toggles the empty-state text. It then starts an AudioListLoader thread that is given this
 * activity. onPause stops any playback held by the VoiceNotesAdapter field.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VoiceNotesAdapter;
import app.deleted.media.MediaItem;
import app.deleted.media.MediaPaths;
import app.handlers.AudioListLoader;
import app.handlers.FileModifiedComparator;

import com.lorretro.Unseen.NoLastSeen.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AudioActivity extends AppCompatActivity {
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and runnables posted to it run on the UI thread.
     */
    public final Handler handler = new Handler();
    public RecyclerView audioList;
    public VoiceNotesAdapter audioPlayer;
    /**
     * Both lists stay null when neither audio folder exists.
     */
    public List<File> audioFiles = null;
    public List<String> audioPaths = null;
    public final List<MediaItem> audioItems = new ArrayList();
    public RelativeLayout toolbarToggle;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);

        audioList = findViewById(R.id.rvAudio);
        toolbarToggle = findViewById(R.id.rel_toolbar_toggle);
        emptyText = findViewById(R.id.txt_notfound);

        loadAudioFiles();


        audioList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        audioList.setHasFixedSize(true);
        toolbarToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    public void loadAudioFiles() {
        String audioPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Audio";
        File direct = new File(audioPath);
        String mediaPath = Environment.getExternalStorageDirectory().toString();
        boolean mediaReady = MediaPaths.mediaReady;
        String audioAndroidDataPath = mediaPath + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio";

        File dataDirectory = new File(audioAndroidDataPath);


        // The older top-level WhatsApp folder wins when both exist, and the Android/media path is
        // only a fallback; if neither is a directory nothing is listed and the empty text keeps
        // its layout visibility, yet the loader thread still starts.
        if (direct.isDirectory()) {
            audioFiles = listOpusFiles(direct);
            Collections.sort(audioFiles, new FileModifiedComparator(AudioActivity.this));
            audioPaths = new ArrayList<>();
            if (audioFiles != null && audioFiles.size() > 0) {
                emptyText.setVisibility(View.GONE);
                for (File audioFile : audioFiles) {
                    String audio_path = audioFile.getAbsolutePath();
                    // Every listed name ends in .opus and so contains a dot, so each file's
                    // absolute path ends up in audioPaths in sorted order.
                    if (audio_path.contains(".")) {
                        audio_path.substring(audio_path.lastIndexOf(".") + 1);
                        audioPaths.add(audio_path);
                    }
                }
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }

        } else if (dataDirectory.isDirectory()) {
            audioFiles = listOpusFiles(dataDirectory);
            Collections.sort(audioFiles, new FileModifiedComparator(AudioActivity.this));
            audioPaths = new ArrayList<>();
            if (audioFiles != null && audioFiles.size() > 0) {
                emptyText.setVisibility(View.GONE);

                for (File audioFile : audioFiles) {
                    String audio_path = audioFile.getAbsolutePath();
                    if (audio_path.contains(".")) {
                        audio_path.substring(audio_path.lastIndexOf(".") + 1);
                        audioPaths.add(audio_path);

                    }
                }
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }

        // AudioListLoader receives the activity itself and runs off the UI thread.
        new Thread(new AudioListLoader(this)).start();


    }

    // Walks the directory tree breadth-first and collects all .opus files
    public final List<File> listOpusFiles(File root) {

        List<File> arr = new ArrayList<>();
        LinkedList<File> queue = new LinkedList<>();
        // listFiles returns null for unreadable or vanished folders; those count as empty, so an
        // inaccessible root yields an empty list rather than an exception.
        List<File> files = Arrays.asList(root.listFiles() != null ? root.listFiles() : new File[0]);

        // Reaching a directory replaces files with its children and jumps back to the outer loop,
        // which appends them behind the items still queued; e.g. root [a.opus, dir, b.txt] with
        // dir holding c.opus yields [a.opus, c.opus]. The method returns once the queue drains.
        outer:
        while (true) {
            queue.addAll(files);
            while (!queue.isEmpty()) {
                File item = queue.remove();
                if (item.isDirectory()) {
                    files = Arrays.asList(item.listFiles() != null ? item.listFiles() : new File[0]);
                    continue outer;
                } else if (item.getName().endsWith(".opus")) {
                    arr.add(item);
                }
            }
            return arr;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The guard covers the adapter field still being null; stopping on pause keeps audio from
        // playing while the screen is hidden.
        if (audioPlayer != null) {
            audioPlayer.stopPlayback();
        }

    }


}
