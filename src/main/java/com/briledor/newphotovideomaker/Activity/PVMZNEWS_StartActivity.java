package com.briledor.newphotovideomaker.Activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.news.core.display.DpUtils;

import com.briledor.newphotovideomaker.NewsPhotoFrame.PVMZNEWS_SetFrameActivity;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

/**
 * Launcher. Holds the settings the other screens read, and opens the news templates, My Videos
 * and, from a grid, each photo frame with its index as the "position" extra.
 */
public class PVMZNEWS_StartActivity extends AppCompatActivity {
    public static String admobAppId = "";
    public static String startAppId = "";
    public static String fbInterstitialId = "";
    public static String facebookInterstitialId = "";
    public static String admobInterstitialId = "";
    public static String admobInterstitialId1 = "";
    public static String admobInterstitialId2 = "";
    public static String admobInterstitialId3 = "";
    public static String admobInterstitialId4 = "";
    public static String admobInterstitialId5 = "";
    public static String admobBannerId = "";
    public static String fbBannerId = "";
    public static String fbNativeId = "";
    public static String admobNativeId = "";
    public static String appnextPlacementId = "";
    /**
     * 0 tries AdMob first, 1 Facebook first, any other value alternates.
     */
    public static int adPriorityMode = 0;
    public static String imageSourceFlag = "1";
    /**
     * The template server; set from the api_url string resource when this screen opens.
     */
    public static String apiUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        apiUrl = getString(R.string.api_url);

        findViewById(R.id.btn_news_templates).setOnClickListener(v -> startActivity(new Intent(this, PVMZNEWS_MainActivity.class)));
        findViewById(R.id.btn_my_videos).setOnClickListener(v -> startActivity(new Intent(this, PVMZNEWS_MyVideosActivity.class)));

        GridLayout framesGrid = findViewById(R.id.frames_grid);
        TypedArray frames = getResources().obtainTypedArray(R.array.frames);
        for (int i = 0; i < frames.length(); i++) {
            final int position = i;
            ImageView frame = new ImageView(this);
            frame.setImageResource(frames.getResourceId(i, 0));
            frame.setOnClickListener(v -> startActivity(new Intent(this, PVMZNEWS_SetFrameActivity.class).putExtra("position", position)));
            framesGrid.addView(frame, DpUtils.dpToPx(100.0), DpUtils.dpToPx(100.0));
        }
        frames.recycle();
    }
}
