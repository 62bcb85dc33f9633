/*
 * Plays one video stream full screen in landscape, taking its address from the videoUrl intent
 * extra. Playback is requested as soon as the URI is set. A loader stays up until the prepared or
 * error callback hides it.
 */
package com.galsatix.otvdigital.ui.adapter.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.app.BaseActivity;

public class VideoPlayer extends BaseActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //full screen, locked to landscape
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //set keeping screen on status
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_video_player);
        videoView = findViewById(R.id.video_view);
        Bundle extras = getIntent().getExtras();
        // Stays null when the intent carries no extras. When extras exist but have no videoUrl
        // key, it becomes the empty string.
        String videoUrl = null;
        if (extras != null) {
            videoUrl = extras.getString("videoUrl", "");
        }
        Log.d("TAG", "onCreate: video play"+videoUrl);

        MediaController mediacontroller = new MediaController(this);
        // Anchoring the controller to the VideoView places its play, pause and seek controls over
        // the video.
        mediacontroller.setAnchorView(videoView);
        videoView.setMediaController(mediacontroller);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.requestFocus();
        // Calling start before preparation finishes is allowed, because VideoView begins playback
        // once the media is prepared.
        videoView.start();

        // The loader is hidden once the media is prepared, or when it can't be played.
        showLoader("Loading...");
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer arg0) {
                hideLoader();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                hideLoader();
                // Returning false marks the error as unhandled, so VideoView goes on with its own
                // error handling after the loader is hidden.
                return false;
            }
        });

    }
}
