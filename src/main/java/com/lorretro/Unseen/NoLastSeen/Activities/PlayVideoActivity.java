/*
 * Plays one video full screen from the URI string in the videoPlayonFullScreen extra, with
 * standard media controls. Playback starts once the video is prepared, and the activity finishes
 * when playback completes.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorretro.Unseen.NoLastSeen.R;

public class PlayVideoActivity extends AppCompatActivity {
    public Context context;
    public MediaController mediaController;
    public VideoView videoView1;

    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        setContentView((int) R.layout.activity_play_video);
        this.context = this;
        this.videoView1 = (VideoView) findViewById(R.id.videoviewPlayvideo);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A missing extra yields null, and Uri.parse(null) throws, so callers must always pass it.
        String uriPath =  getIntent().getStringExtra("videoPlayonFullScreen");
        Uri uri = Uri.parse(uriPath);
        videoView1.setVideoURI(uri);
        this.mediaController = new MediaController(this.context);
        // The controller is anchored to the video view so its controls are placed over it.
        mediaController.setAnchorView(videoView1);
        mediaController.setMediaPlayer(videoView1);
        videoView1.setMediaController(mediaController);
        videoView1.requestFocus();
        videoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Playback starts only once the player reports it is prepared.
                        videoView1.start();
                        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
                                    }
                                });
                    }
                });
        videoView1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer media) {

                        // Completion closes the screen and returns to the previous activity.
                        finish();
                    }
                });
    }
}
