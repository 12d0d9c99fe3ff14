/*
 * Displays, in one ImageView, whatever bitmap PVMZNEWS_SetFrameActivity.savedBitmap holds when
 * onCreate runs; the picture comes from that shared static field, not from the starting intent, so
 * the field must be set before this screen opens.
 */
package com.briledor.newphotovideomaker.NewsPhotoFrame;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

/**
 * Shows the picture just saved (PVMZNEWS_SetFrameActivity.savedBitmap).
 */
public class PVMZNEWS_SaveImageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        ImageView savedImage = findViewById(R.id.saved_image);
        savedImage.setImageBitmap(PVMZNEWS_SetFrameActivity.savedBitmap);
    }
}
