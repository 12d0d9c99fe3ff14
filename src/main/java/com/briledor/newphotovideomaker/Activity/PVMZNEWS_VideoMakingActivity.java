/*
 * Plays the template video already extracted to output.mp4 and, on the save button, copies it byte
 * for byte into a Created folder under My Video on external storage, then opens My Videos and
 * closes itself. The template arrives as Gson JSON in the "video_object" extra and supplies both
 * the shown name and the saved file name. The source folder comes from
 * PVMZNEWS_PlayVideoActivity's static videoPath, so that field must be set before this screen
 * opens.
 */
package com.briledor.newphotovideomaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.news.core.model.Video;

import com.google.gson.Gson;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the extracted template video (output.mp4 in PVMZNEWS_PlayVideoActivity.videoPath) and
 * saves it as a new video in "My Video/Created", then opens My Videos.
 */
public class PVMZNEWS_VideoMakingActivity extends AppCompatActivity {
    public Video video;
    public File templateVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_making);
        video = new Gson().fromJson(getIntent().getStringExtra("video_object"), Video.class);
        templateVideo = new File(PVMZNEWS_PlayVideoActivity.videoPath, "output.mp4");

        ((TextView) findViewById(R.id.tv_video_name)).setText(video.getName());
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoPath(templateVideo.getPath());
        videoView.start();

        findViewById(R.id.btn_save_video).setOnClickListener(v -> saveVideo());
    }

    public void saveVideo() {
        // mkdirs creates both folder levels if they are missing; a folder that cannot be made
        // shows up as the IOException below.
        File createdDir = new File(Environment.getExternalStorageDirectory() + File.separator + "My Video", "Created");
        createdDir.mkdirs();
        // The millisecond timestamp keeps repeated saves of one template apart, giving names of
        // the form name_millis.mp4.
        File created = new File(createdDir, video.getName() + "_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(templateVideo); OutputStream out = new FileOutputStream(created)) {
            // Copies in 8 KB chunks; read may fill less than the buffer, hence write(buffer, 0,
            // read), and returns -1 only at end of file.
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Both streams are closed by try-with-resources before this runs; the screen stays
            // open so the user can press save again.
            Toast.makeText(this, "Unable to save the video", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only reached after a complete copy, so My Videos opens with the new file in place.
        startActivity(new Intent(this, PVMZNEWS_MyVideosActivity.class));
        finish();
    }
}
