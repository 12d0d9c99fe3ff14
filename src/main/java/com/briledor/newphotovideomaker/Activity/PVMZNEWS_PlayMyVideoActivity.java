/*
 * Sets the layout, points its VideoView at the path from the Intent and starts playback at once;
 * VideoView prepares the file asynchronously and begins playing once it is ready.
 */
package com.briledor.newphotovideomaker.Activity;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

/**
 * Plays the video file named by the "videoFilePath" extra.
 */
public class PVMZNEWS_PlayMyVideoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_my_video);
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoPath(getIntent().getStringExtra("videoFilePath"));
        videoView.start();
    }
}
