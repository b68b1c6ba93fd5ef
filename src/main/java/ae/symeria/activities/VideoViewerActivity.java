/*
 * Plays one video from a URL handed over in the launching intent, with standard playback controls
 * and a back button. getInstance stores the URL under VIDEO_URL, and initializeControls reads it
 * back and loads it into the VideoView. The prepared listener starts playback and hides the
 * loading spinner. onPause saves the position, and onResume seeks back to it.
 */
package ae.symeria.activities;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

public class VideoViewerActivity extends BaseActivity {
    /**
     * Extra key shared by getInstance and initializeControls, so both must use this same constant.
     */
    private static final String VIDEO_URL = "video_url";
    ImageButton btnBack;
    VideoView videoView;
    ProgressBar pbLoading;
    MediaController mediaController = null;
    String url;
    /**
     * Playback position in milliseconds, saved in onPause; it starts at zero, so the first resume
     * plays from the start.
     */
    int stopPosition = 0;

    public static void getInstance(Context context, String url) {
        Intent intent = new Intent(context, VideoViewerActivity.class);
        intent.putExtra(VIDEO_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_video_viewer;
    }

    @Override
    protected void initializeControls() {
        btnBack = findViewById(R.id.btnBack);
        videoView = findViewById(R.id.videoView);
        pbLoading = findViewById(R.id.pbLoading);
        url = getIntent().getStringExtra(VIDEO_URL);
        mediaController = new MediaController(videoView.getContext());
        mediaController.setMediaPlayer(videoView);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(url));
        // Mirrors the back arrow horizontally so it points the right way in a right-to-left
        // layout.
        if (isArabic())
            btnBack.setScaleX(-1);
    }

    @Override
    protected void attachListeners() {
        btnBack.setOnClickListener(v -> finish());
        videoView.setOnPreparedListener(mp -> {
            mp.start();
            // The spinner stays visible until the player reports the video's size.
            mp.setOnVideoSizeChangedListener((mp1, width, height) -> pbLoading.setVisibility(View.GONE));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.seekTo(stopPosition);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.stopPlayback();
    }
}
