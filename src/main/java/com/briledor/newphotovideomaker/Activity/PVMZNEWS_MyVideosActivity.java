/*
 * Lists the .mp4 and .3gp files in the Created folder under external storage as a two-column
 * staggered grid. onResume rescans the folder on every return and rebuilds the adapter when files
 * exist. When there are none, it shows a prompt whose button opens PVMZNEWS_MainActivity. Tapping
 * an item shows an interstitial ad and opens PVMZNEWS_PlayMyVideoActivity with the file path once
 * the ad closes.
 */
package com.briledor.newphotovideomaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.news.core.adapter.MyVideosAdapter;
import app.ads.manager.AdManager;
import app.news.core.model.LocalVideo;
import app.news.core.util.FileSorter;

import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PVMZNEWS_MyVideosActivity extends AppCompatActivity implements MyVideosAdapter.OnVideoClickListener {

  /**
   * Set in onCreate. setupRecycler and loadVideos use it as the context for the adapter and the
   * directory lookup.
   */
  public static PVMZNEWS_MyVideosActivity instance;
  public ArrayList<LocalVideo> videos = new ArrayList<>();
  public Intent pendingIntent;
  public RecyclerView recyclerView;
  public StaggeredGridLayoutManager layoutManager;
  public MyVideosAdapter adapter;
  public LinearLayout startCreatingLayout;
  public SwipeRefreshLayout swipeRefresh;
  /**
   * Each video file gets a fresh retriever, and the previous one is released first. A last release
   * follows the loop.
   */
  public MediaMetadataRetriever retriever;
  public ProgressBar progressBar;
  public TextView startCreatingButton;
  public ImageView backButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_videos);
    instance = this;

    Bundle eventBundle = new Bundle();
    eventBundle.putString("screen_name", "My Videos Screen");
    eventBundle.putString("full_text", "User's creations list screen opened");

    initAds();

    recyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
    swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_video_list);
    progressBar = (ProgressBar) findViewById(R.id.progress_video_list);
    startCreatingButton = (TextView) findViewById(R.id.btn_start_creating);
    backButton = (ImageView) findViewById(R.id.ib_back);
    startCreatingLayout = (LinearLayout) findViewById(R.id.layout_start_creating);

    // Swipe refresh is disabled; the list is refreshed only from onResume.
    swipeRefresh.setEnabled(false);

    backButton.setOnClickListener(v -> onBackPressed());

    // finish() removes this screen from the back stack after the template screen is opened.
    startCreatingButton.setOnClickListener(v -> {
      startActivity(new Intent(PVMZNEWS_MyVideosActivity.this, PVMZNEWS_MainActivity.class));
      finish();
    });

  }


  public final void initAds() {
    AdManager.getInstance().initAds(this);
    LinearLayout bannerContainer1 = (LinearLayout) findViewById(R.id.banner_container1);
    AdManager.getInstance().loadBannerAd(this,bannerContainer1);
  }

  /**
   * Creates a new layout manager and adapter over the current videos list on each call.
   */
  public void setupRecycler() {
    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new MyVideosAdapter(videos, instance, this);
    recyclerView.setAdapter(adapter);
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, so files added while the screen was away appear on return.
    videos = loadVideos();
    progressBar.setVisibility(View.GONE);
    if (videos.size() > 0) {
      setupRecycler();
      startCreatingLayout.setVisibility(View.GONE);
    } else {
      startCreatingLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Clears and refills videos in place and returns that same list. Files are sorted with
   * FileSorter.comparator before filtering. A file whose metadata cannot be read or parsed is
   * skipped without notice.
   */
  public ArrayList<LocalVideo> loadVideos() {
    videos.clear();
    File myDir = new File(getCreatedDirectory(PVMZNEWS_MyVideosActivity.instance));

    //create lib if not exist
    if (!myDir.exists()) {
      myDir.mkdirs();
    }

    //read videos from lib
    File[] allFiles = myDir.listFiles();

    // listFiles returns null when the path is not a readable directory, and both checks guard
    // against that.
    if (allFiles != null) Arrays.sort(allFiles, FileSorter.comparator);
    if (allFiles != null && allFiles.length > 0) {
      for (File f : allFiles) {
        if (f == null || f.getAbsolutePath() == null || f.getAbsolutePath().isEmpty()) {
        } else {
          try {
            // The check is on the exact file-name ending, so it is case-sensitive: clip.MP4 is
            // skipped.
            if (f.getName().endsWith(".mp4") || f.getName().endsWith(".3gp")) {
              if (retriever != null) retriever.release();
              retriever = new MediaMetadataRetriever();
              retriever.setDataSource(f.getAbsolutePath());

              // Height is passed before width. If extractMetadata returns null, Integer.valueOf
              // throws NumberFormatException, and the catch skips the file.
              videos.add(new LocalVideo(f.getName(), f.getAbsolutePath(), Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)), Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))));
            }
          } catch (Exception ee) {
          }
        }
      }
      // release() declares IOException from API 29 on.
      try {
        if (retriever != null) retriever.release();
      } catch (Exception ee) {
      }
    }

    return videos;
  }

  /**
   * Creates My Video and then Created under the external storage root, one level at a time with
   * mkdir. Returns the Created path with a trailing separator.
   */
  public final String getCreatedDirectory(Activity activity) {
    String dirLib_path = Environment.getExternalStorageDirectory().toString() + File.separator + "My Video";
    File dirLib = new File(dirLib_path);
    if (!dirLib.exists()) {
      dirLib.mkdir();
    }
    File smallLib = new File(dirLib, "Created");
    if (!smallLib.exists()) {
      smallLib.mkdir();
    }
    return smallLib.getAbsolutePath() + File.separator;
  }

  @Override
  public void onVideoClick(int position, LocalVideo video) {
    pendingIntent = new Intent(PVMZNEWS_MyVideosActivity.this, PVMZNEWS_PlayMyVideoActivity.class);
    pendingIntent.putExtra("videoFilePath", video.getPath());
    AdManager.getInstance().showInterstitial(PVMZNEWS_MyVideosActivity.this, new AdManager.AdCloseListener() {
      @Override
      public void onClosed() {
        startActivity(pendingIntent);
      }
    });

  }

}
