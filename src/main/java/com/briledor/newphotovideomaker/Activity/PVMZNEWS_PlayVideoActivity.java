/*
 * Shows a looping preview of one video template and, when the user asks to create from it,
 * downloads and extracts the template's zip before opening the video-making screen. The template
 * arrives as JSON in the "video_object" intent extra, and onStart builds an ExoPlayer that either
 * streams the preview through a shared disk cache or plays output.mp4 from an already-extracted
 * folder. The create button checks storage permission and shows an interstitial. startDownload
 * then either reuses the extracted folder or runs a PRDownloader request, and when that request
 * completes the zip is unzipped into the app's files directory. Fields such as tempDir, fileName,
 * zipFile and the static videoPath are shared state: hasCachedVideo and startDownload rewrite
 * them, and the download, unzip and playback code reads them, so those two must run first.
 * Visibility flags let an unzip that finishes while the activity is paused be settled in onResume.
 */
package com.briledor.newphotovideomaker.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.ads.manager.AdManager;
import app.news.core.model.Video;
import app.news.core.util.NetworkUtils;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.facebook.ads.NativeAdLayout;
import com.google.gson.Gson;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.hsalf.smilerating.SmileRating;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PVMZNEWS_PlayVideoActivity extends AppCompatActivity {

    public ProgressBar playerProgressBar;
    public RoundedHorizontalProgressBar downloadProgress;
    public TextView percentText;
    public Dialog downloadDialog;
    /**
     * True from the moment downloadVideo shows the dialog until cancel or a finished unzip clears
     * it. unzipVideo and onResume dismiss the dialog only while this is set.
     */
    public boolean isDownloading = false;
    public SimpleExoPlayer player;
    public Video video;
    public PlayerView playerView;
    public ImageView backButton;
    public TextView createVideoButton;
    public TextView tryAgainButton;
    public LinearLayout tryAgainLayout;
    /**
     * Last path segment of the zip URL, for example "clip.zip" from "a/b/clip.zip". The part
     * before ".zip" names the extracted folder.
     */
    public String fileName = "";
    public String videoUrl = "";
    /**
     * First points at the app-files zip directory and is then reassigned to its ".Temp_Video"
     * child. It holds the download folder only after hasCachedVideo or startDownload reach that
     * step.
     */
    public File tempDir = null;
    /**
     * Static, so the extracted folder chosen by one instance stays visible to later instances in
     * the process. playVideo appends "output.mp4" to it.
     */
    public static String videoPath;
    public File zipFile = null;
    /**
     * Id returned by PRDownloader's start; the dialog's cancel button needs it to cancel that
     * request.
     */
    public int downloadId;
    /**
     * Percent last shown. It is the start of the next bar animation, so each update moves from the
     * previous value rather than from zero.
     */
    public int lastProgress = 0;
    public static int adCounter;
    public Dialog ratingDialog;
    /**
     * Set by the create button before the permission check, so that a grant arriving in
     * onRequestPermissionsResult continues straight into startDownload.
     */
    public boolean createRequested = false;
    /**
     * False between onPause and onResume. unzipVideo skips navigation while it is false.
     */
    public boolean isVisible = true;
    /**
     * Set when extraction finishes. It stays true if the activity was not visible at that moment,
     * which lets onResume finish the dialog cleanup.
     */
    public boolean isUnzipped = false;
    public Dialog premiumDialog;

    /**
     * Builds a non-cancelable rating dialog that only its buttons close. Picking 3, 4 or 5 opens
     * the app's store listing, built from the package name, without closing the dialog; lower
     * ratings do nothing. Submit closes the dialog and opens the listing whatever was picked. A
     * missing handler for the view intent is swallowed.
     */
    public final void showRatingDialog() {
        ratingDialog = new Dialog(this);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(R.layout.dialog_rating);
        Window window = ratingDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ratingDialog.setCancelable(false);
        ratingDialog.setCanceledOnTouchOutside(false);
        Button ratingSubmitButton = (Button) ratingDialog.findViewById(R.id.ratingSubmitButton);
        Button ratingcancel = (Button) ratingDialog.findViewById(R.id.ratingcancel);
        SmileRating smileRating = (SmileRating) ratingDialog.findViewById(R.id.smile_rating);
        ratingcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingDialog.dismiss();
            }
        });
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int rating, boolean reselected) {
                if (rating == 3 || rating == 4 || rating == 5) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException unused) {
                    }
                }
            }
        });
        ratingSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingDialog.dismiss();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (ActivityNotFoundException unused) {
                }
            }
        });
        ratingDialog.show();

    }

    /**
     * Initialises the ad manager before loading a banner into banner_container, so the content
     * view must be set first.
     */
    public final void loadAds() {
        AdManager.getInstance().initAds(PVMZNEWS_PlayVideoActivity.this);
        LinearLayout bannerAdContainer = findViewById(R.id.banner_container);
        AdManager.getInstance().loadBannerAd(PVMZNEWS_PlayVideoActivity.this, bannerAdContainer);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_play_video);

        loadAds();
        backButton = (ImageView) findViewById(R.id.ib_back);
        createVideoButton = (TextView) findViewById(R.id.btn_create_video);
        tryAgainButton = (TextView) findViewById(R.id.btn_try_again);
        tryAgainLayout = (LinearLayout) findViewById(R.id.layout_try_again);
        playerProgressBar = (ProgressBar) findViewById(R.id.progressBar_exoplayer);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        playerView = (PlayerView) findViewById(R.id.exo_player_video_detail);

        // Gson returns null for a null string, so a missing "video_object" extra leaves video
        // null. setupDownloadDialog then builds no dialog.
        if (getIntent().getExtras() != null) {
            video = new Gson().fromJson(getIntent().getStringExtra("video_object"), Video.class);
        }

        if (video != null) {
            Log.e("video selected", "Selected Video Id = " + video.getId());

            Bundle videoBundle = new Bundle();
            videoBundle.putString("video_id", String.valueOf(video.getId()));
            videoBundle.putString("video_name", video.getName());
        }

        // The result is not used here. When permission is missing, this asks for it at launch, and
        // the answer leads to a download only if createRequested has been set.
        checkPermissions();
        // Runs after video is parsed because the dialog is built only for a non-null video.
        setupDownloadDialog();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        createVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createRequested = true;
                if (checkPermissions()) {
                    Bundle videoBundle = new Bundle();
                    videoBundle.putString("video_id", String.valueOf(video.getId()));
                    videoBundle.putString("video_name", video.getName());
                    // The download starts only from the interstitial's close callback, so nothing
                    // is fetched until that callback fires.
                    AdManager.getInstance().showInterstitial(PVMZNEWS_PlayVideoActivity.this, new AdManager.AdCloseListener() {
                        @Override
                        public void onClosed() {
                            startDownload();
                        }
                    });
                }
            }
        });
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryAgainLayout.setVisibility(View.GONE);
                playerProgressBar.setVisibility(View.VISIBLE);
                // The old player is released before playVideo builds and prepares a fresh one.
                // That re-runs hasCachedVideo, which may now pick the local file.
                player.release();
                playVideo();
            }
        });

        // Its Watch button leads to the same interstitial-then-startDownload path as the create
        // button.
        setupPremiumDialog();

        // adCounter is static, so it lives for the whole process and starts at 0. Every instance
        // increments it, so the first and then every fourth one shows the rating dialog.
        if (adCounter % 4 == 0) {
            showRatingDialog();
        }
        adCounter++;
    }

    public void trackVideo(String name) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Releases the current player. Only onStart and the try-again button build a new one.
        player.release();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The video is parsed again only when onCreate could not parse it, so a restart keeps the
        // object already parsed.
        if (video == null && getIntent().getExtras() != null) {
            video = new Gson().fromJson(getIntent().getStringExtra("video_object"), Video.class);
        }
        // Each start builds a new player, matching the release in onStop.
        playVideo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 5555 matches the request code in checkPermissions. Only the first result,
        // READ_EXTERNAL_STORAGE, is examined.
        if (requestCode == 5555 && grantResults != null && grantResults.length > 0) {
            // A denial only shows a toast. createRequested stays set, so a later grant from
            // another request still starts the download.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "Permission denied, To be continue you have to allow the permission.", Toast.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && createRequested) {
                createRequested = false;
                Bundle videoBundle = new Bundle();
                videoBundle.putString("video_id", String.valueOf(video.getId()));
                videoBundle.putString("video_name", video.getName());
                // Resumes the create flow directly, without the interstitial that the button path
                // shows.
                startDownload();
            }
        }
    }

    /**
     * Creates a player with an adaptive track selector fed by a bandwidth meter and attaches it to
     * playerView. The source is chosen by hasCachedVideo, which also fills fileName, tempDir,
     * zipFile and videoPath as a side effect. Playback starts at once and repeats forever, with
     * the controls starting hidden.
     */
    public void playVideo() {

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        player = ExoPlayerFactory.newSimpleInstance(PVMZNEWS_PlayVideoActivity.this, new DefaultTrackSelector(videoTrackSelectionFactory));
        playerView.setPlayer(player);

        ExtractorMediaSource mediaSource = null;

        // Stream through the shared cache unless the video was already extracted locally
        if (!hasCachedVideo()) {
            // Preview bytes go through CacheHolder's shared cache. Replays and later visits can
            // then be served from disk up to its 1 GB limit, with the least recently used entries
            // evicted first.
            CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(CacheHolder.getCache(this), new DefaultDataSourceFactory(this, "MyVideoMakerApplication"));

            mediaSource = new ExtractorMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(Uri.parse(video.getPreviewUrl()));
        } else {
            // Plays output.mp4 inside the extracted template folder, for example
            // <tempDir>/clip/output.mp4 for clip.zip.
            mediaSource = new ExtractorMediaSource(Uri.parse(videoPath + File.separator + "output.mp4"),
                    new DefaultDataSourceFactory(PVMZNEWS_PlayVideoActivity.this, Util.getUserAgent(PVMZNEWS_PlayVideoActivity.this, "MyVideoMakerApplication")), new DefaultExtractorsFactory(), null, null);
        }
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerView.hideController();
        player.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player.EventListener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.EventListener.super.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onPlayerError(ExoPlaybackException exception) {
                // Only errors whose message contains "Unable to connect" show the try-again
                // layout; any other error leaves the view as it is.
                if (exception != null && exception.getMessage() != null && exception.getMessage().contains("Unable to connect")) {
                    playerView.hideController();
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }


            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.EventListener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Buffering shows the spinner; every other state hides it.
                if (playbackState == Player.STATE_BUFFERING) {
                    playerProgressBar.setVisibility(View.VISIBLE);
                } else {
                    playerProgressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int reason) {
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing only clears playWhenReady, so the prepared media and position stay in place for
        // resumePlayback.
        pausePlayback();
        isVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // If a download dialog exists but is hidden, returning just resumes playback. Otherwise,
        // with the dialog showing or never built, a pending isUnzipped result from a paused
        // unzipVideo is settled here. The button is re-enabled and videoPath is set; if a download
        // was running, the dialog is dismissed and both flags are cleared.
        if (downloadDialog != null && !downloadDialog.isShowing()) {
            resumePlayback();
        } else if (isUnzipped) {
            Log.e("Unzip", "Unzip success");
            createVideoButton.setEnabled(true);

            videoPath = new File(tempDir, fileName.split("\\.zip")[0]).getPath();
            if (isDownloading) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                isDownloading = false;
                isUnzipped = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released on every stop, and onStart's playVideo makes the next one.
        player.release();
    }

    public void pausePlayback() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    public final void resumePlayback() {
        player.setPlayWhenReady(true);
        player.getPlaybackState();

    }

    /**
     * Builds the non-cancelable progress dialog only when video is set. Its card is sized to the
     * full display width in pixels, a native ad is loaded into it, and it shows the template name.
     * It stores the progress bar and percent label that downloadVideo updates.
     */
    public void setupDownloadDialog() {
        if (video != null) {
            downloadDialog = new Dialog(this);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.setContentView(R.layout.download_dialog);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
            CardView cardView = (CardView) downloadDialog.findViewById(R.id.dialog_card);

            FrameLayout frameLayout = (FrameLayout) downloadDialog.findViewById(R.id.fl_adplaceholder);
            NativeAdLayout nativeAdLayout = (NativeAdLayout) downloadDialog.findViewById(R.id.native_ad_containers4);

            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(point.x, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            cardView.setLayoutParams(layoutParams);

            AdManager.getInstance().loadNativeAd(PVMZNEWS_PlayVideoActivity.this, frameLayout, nativeAdLayout);

            ((TextView) downloadDialog.findViewById(R.id.tv_effect_name)).setText(video.getName());
            downloadProgress = (RoundedHorizontalProgressBar) downloadDialog.findViewById(R.id.rh_progress_bar);
            percentText = (TextView) downloadDialog.findViewById(R.id.per_txt);
            ((Button) downloadDialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isDownloading = false;
                    // Cancels the PRDownloader request by the id saved in downloadVideo. It then
                    // returns the label and bar to their starting state before resetDownloadState
                    // deletes the partial zip.
                    PRDownloader.cancel(downloadId);
                    percentText.setText("Downloading... ");
                    downloadProgress.animateProgress(0, 0);
                    downloadProgress.animateProgress(0, lastProgress, 0);
                    downloadProgress.setProgress(0);
                    resetDownloadState();
                }
            });
        }
    }

    /**
     * Acts only while the dialog is showing, so calling it again after dismissal does nothing. It
     * deletes the file at zipFile, so startDownload must already have set zipFile. The create
     * button is re-enabled 500 ms later on a Handler bound to the calling thread's looper.
     */
    public void resetDownloadState() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            deleteVideoFile();
            downloadDialog.dismiss();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    createVideoButton.setEnabled(true);
                }
            }, 500);
        }
    }

    /**
     * Returns true below Android 6.0, where permissions are granted at install, or when either
     * storage permission is already granted. Otherwise it requests both under code 5555 and
     * returns false; the answer arrives in onRequestPermissionsResult.
     */
    public boolean checkPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5555);
        return false;
    }

    /**
     * Re-enables the create button, then opens the video-making screen with the template
     * re-serialized as JSON under the same "video_object" key. This activity stays on the back
     * stack, and its onStop releases the player.
     */
    public final void moveToNextScreen() {
        Log.e("MoveToNext", "After Unzip file MoveToNext");
        createVideoButton.setEnabled(true);
        Intent intent = new Intent(this, PVMZNEWS_VideoMakingActivity.class);
        intent.putExtra("fromBackground", false);
        intent.putExtra("video_object", new Gson().toJson(video));
        startActivity(intent);
    }

    /**
     * From API 14 it asks the media scanner to scan the path of the app's internal files directory
     * and only logs the result. Below that it broadcasts a media-mounted intent for the external
     * storage root.
     */
    public void refreshMediaStore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.e("-->", " >= 14");
            MediaScannerConnection.scanFile(this, new String[]{getFilesDir().getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String str, Uri uri) {
                    Log.e("ExternalStorage", "Scanned " + str + ":");
                    Log.e("ExternalStorage", "-> uri=" + uri);
                }
            });
        } else {
            Log.e("-->", " < 14");
            String file = "file://" + Environment.getExternalStorageDirectory();
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(file)));
        }
    }

    /**
     * Deletes the downloaded zip and refreshes the media store on success; a failed delete is only
     * logged.
     */
    public void deleteVideoFile() {
        if (zipFile.exists()) {
            if (zipFile.delete()) {
                Log.e("-->", "file Deleted :" + zipFile);
                refreshMediaStore();
            } else {
                Log.e("-->", "file not Deleted :" + zipFile);
            }
        }
        if (zipFile.exists()) {
            if (zipFile.delete()) {
                Log.e("-->", "file Deleted :" + zipFile);
                refreshMediaStore();
            } else {
                Log.e("-->", "file not Deleted :" + zipFile);
            }
        }
    }

    /**
     * Reports whether the template was already extracted. It derives fileName from the zip URL,
     * for example "clip.zip" from "a/b/clip.zip". It then requires the zip directory, its
     * ".Temp_Video" child and a "clip" folder reporting non-zero length to exist. Unlike
     * startDownload it creates nothing, and on success it sets videoPath to that folder.
     */
    public boolean hasCachedVideo() {
        videoUrl = video.getZipUrl();
        String[] split = videoUrl.split("/");
        fileName = split[split.length - 1];
        tempDir = new File(getFilesDir().getAbsolutePath() + File.separator + getResources().getString(R.string.oreo_zip_directory));
        if (!tempDir.exists()) {
            return false;
        }
        File file = new File(tempDir, ".Temp_Video");
        // From here on tempDir means the download folder. An earlier false return leaves it at the
        // parent directory.
        tempDir = file;
        if (!file.exists()) {
            return false;
        }
        zipFile = new File(tempDir, fileName);
        // For "clip.zip" the folder name is "clip"; a name without ".zip" is kept whole.
        File unzipFolder = new File(tempDir, fileName.split("\\.zip")[0]);
        if (unzipFolder.exists() && unzipFolder.length() > 0) {
            videoPath = unzipFolder.getPath();
            return true;
        }
        return false;
    }

    /**
     * Without a network it only shows a toast. With one, it rebuilds the same paths as
     * hasCachedVideo but creates any missing directory with single-level mkdir. That is enough
     * because getFilesDir creates the files directory itself.
     */
    public void startDownload() {

        trackVideo(String.valueOf(video.getId()));

        if (NetworkUtils.isNetworkAvailable(this)) {
            videoUrl = video.getZipUrl();
            String[] split = videoUrl.split("/");
            fileName = split[split.length - 1];
            tempDir = new File(getFilesDir().getAbsolutePath() + File.separator + getResources().getString(R.string.oreo_zip_directory));
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }
            File file = new File(tempDir, ".Temp_Video");
            tempDir = file;
            if (!file.exists()) {
                tempDir.mkdir();
            }

            zipFile = new File(tempDir, fileName);
            File unzipFolder = new File(tempDir, fileName.split("\\.zip")[0]);

            // An existing extracted folder skips the download and goes straight to the next
            // screen. Here only its existence is checked, not its length as in hasCachedVideo.
            if (!unzipFolder.exists()) {
                // Playback is paused so the preview does not keep running behind the progress
                // dialog.
                pausePlayback();
                downloadVideo();
                return;
            }
            videoPath = unzipFolder.getPath();
            moveToNextScreen();
            return;
        }

        Toast.makeText(this, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the progress dialog and downloads videoUrl into tempDir under fileName, so
     * startDownload must have set those three first. Start, pause and cancel are only logged, and
     * progress updates the label and bar. Completion unzips into tempDir, while an error or a
     * thrown exception clears the progress and calls resetDownloadState.
     */
    public void downloadVideo() {
        try {
            downloadDialog.show();
            isDownloading = true;
            final DownloadRequest downloader = PRDownloader.download(videoUrl, tempDir.getPath(), fileName)
                    .build();
            downloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {
                    Log.e("PRDownloader : ", "onStartOrResume");
                }
            });

            downloader.setOnPauseListener(new OnPauseListener() {
                @Override
                public void onPause() {
                    Log.e("PRDownloader : ", "onPause");
                }
            });

            downloader.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {
                    Log.e("PRDownloader : ", "onCancel");
                }
            });

            downloader.setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                    Log.e("PRDownloader : ", "onProgress" + progress);
                    // Multiplying by 100 as a long before dividing keeps small ratios from
                    // truncating to zero. For example, 250 of 1000 bytes gives 25000 / 1000 = 25.
                    long progressPercent = (progress.currentBytes * 100L) / progress.totalBytes;
                    Log.e("PRDownloader : ", "onProgress" + progressPercent);

                    percentText.setText("Downloading... " + (int) progressPercent + "%");

                    // The bar animates from lastProgress to the new percent, for example from 25
                    // to 40, and the new value is then stored for the next update.
                    downloadProgress.animateProgress(0, lastProgress, (int) progressPercent);
                    lastProgress = (int) progressPercent;
                }
            });

            downloadId = downloader.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    Log.e("PRDownloader : ", "onDownloadComplete");
                    try {
                        if (zipFile != null) {
                            // Extracts into tempDir, the folder that also holds the zip. The
                            // archive's entries must therefore sit under a folder named like
                            // fileName without ".zip" for hasCachedVideo and startDownload to find
                            // them later.
                            unzipVideo(zipFile.getPath(), tempDir.getAbsolutePath());
                        } else {
                            // When no zip path is known, the create button is re-enabled after 3
                            // seconds and nothing else is reset.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    createVideoButton.setEnabled(true);
                                }
                            }, 3000);
                            Log.e("fdf", "Download Failed");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                createVideoButton.setEnabled(true);
                            }
                        }, 3000);
                        Log.e("fdgd", "Download Failed with Exception - " + e.getLocalizedMessage());
                    }

                }

                @Override
                public void onError(Error error) {
                    Log.e("PRDownloader : ", "onError" + error.getServerErrorMessage());
                    Log.e("PRDownloader : ", "onError" + error.isServerError());
                    Log.e("PRDownloader : ", "onError" + error.isConnectionError());
                    Log.e("PRDownloader : ", "onError" + error.getResponseCode());

                    Toast.makeText(PVMZNEWS_PlayVideoActivity.this, error.getServerErrorMessage(), Toast.LENGTH_SHORT).show();

                    percentText.setText("Downloading... ");
                    downloadProgress.animateProgress(0, 0);

                    downloadProgress.animateProgress(0, lastProgress, 0);

                    downloadProgress.setProgress(0);
                    // resetDownloadState already dismisses a showing dialog, so the dismiss below
                    // covers only a dialog that was not showing then.
                    resetDownloadState();

                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                }
            });
        } catch (final Exception e) {
            // Any exception while showing the dialog or building and starting the request gets the
            // same reset as a download error.
            Log.e("ERROR: ", e.toString());
            percentText.setText("Downloading... ");
            downloadProgress.animateProgress(0, 0);

            downloadProgress.animateProgress(0, lastProgress, 0);

            downloadProgress.setProgress(0);
            resetDownloadState();

            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
        }
    }

    /**
     * Builds a centered, transparent, non-cancelable dialog. Cancel only dismisses it; Watch
     * dismisses it, shows an interstitial and starts the download from the close callback.
     */
    public final void setupPremiumDialog() {
        premiumDialog = new Dialog(this);
        premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        premiumDialog.setContentView(R.layout.dialog_premium);
        Window window = premiumDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        premiumDialog.setCancelable(false);
        premiumDialog.setCanceledOnTouchOutside(false);
        Button btnWatch = (Button) premiumDialog.findViewById(R.id.btnWatch);
        Button btnCancel = (Button) premiumDialog.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                premiumDialog.dismiss();
            }
        });

        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                premiumDialog.dismiss();
                AdManager.getInstance().showInterstitial(PVMZNEWS_PlayVideoActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onClosed() {
                        startDownload();
                    }
                });
            }
        });
    }

    // Lazily created 1 GB player cache shared across instances
    public static class CacheHolder {
        public static SimpleCache cache;

        /**
         * Creates the cache on the first call in the given context's cache directory, then returns
         * the same instance to every caller, ignoring the context afterwards. 1024 * 1024 * 1024
         * is 1,073,741,824 bytes, which still fits in an int.
         */
        public static SimpleCache getCache(Context context) {
            if (cache == null) {
                cache = new SimpleCache(
                        new File(context.getCacheDir(), "exoCache"), new LeastRecentlyUsedCacheEvictor(1024 * 1024 * 1024));
            }
            return cache;
        }
    }

    /**
     * Writes one archive entry under location. Directory entries become directories, while file
     * entries first get their parent folders and are then copied byte by byte through buffered
     * streams.
     */
    public final void extractEntry(ZipFile zf, ZipEntry entry, String location) throws IOException {
        // Reject entries that would resolve outside the target directory
        File target = new File(location, entry.getName());
        // Appending the separator makes the prefix test exact. With location /x/.Temp_Video, an
        // entry "../a" resolves to /x/a and is rejected, and a path under a sibling such as
        // /x/.Temp_Video2 fails the prefix test too.
        if (!target.getCanonicalPath().startsWith(new File(location).getCanonicalPath() + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + entry.getName());
        }
        if (entry.isDirectory()) {
            ensureDirectory(new File(location, entry.getName()));
        } else {
            File file = new File(location, entry.getName());
            if (!file.getParentFile().exists()) {
                ensureDirectory(file.getParentFile());
            }
            Log.v("ZIP E", "Extracting: " + entry);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(zf.getInputStream(entry));
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                while (true) {
                    int read = bufferedInputStream.read();
                    if (read == -1) {
                        break;
                    }
                    bos.write(read);
                }
                bos.close();
                bos.close();
                bufferedInputStream.close();
            } catch (Throwable th) {
                bos.close();
                bufferedInputStream.close();
                throw th;
            }
        }
    }

    /**
     * Creates f with mkdirs, including any missing parents; an existing directory is left as is.
     */
    public final void ensureDirectory(File f) {
        if (!f.exists()) {
            Log.v("ZIP E", "Creating dir " + f.getName());
            // This RuntimeException is caught by unzipVideo's catch of Exception, which resets the
            // download.
            if (!f.mkdirs()) {
                throw new RuntimeException("Can not create dir " + f);
            }
        }
    }

    /**
     * Extracts every entry of the zip into the target folder, and try-with-resources closes the
     * ZipFile. Any failure, such as a rejected entry or a directory that cannot be made, goes to
     * resetDownloadState. That deletes the zip and dismisses a showing dialog, while entries
     * already written stay on disk.
     */
    public void unzipVideo(String _zipFile, String _targetLocation) {
        try {
            try (ZipFile zipFile2 = new ZipFile(new File(_zipFile))) {
                Enumeration<? extends ZipEntry> e = zipFile2.entries();
                while (e.hasMoreElements()) {
                    extractEntry(zipFile2, e.nextElement(), _targetLocation);
                }
            }

            isUnzipped = true;

            // While paused, navigation is skipped and isUnzipped stays true for onResume. While
            // visible, the dialog is dismissed and the flags cleared before moving to the next
            // screen.
            if (isVisible) {
                Log.e("Unzip", "Unzip success");
                createVideoButton.setEnabled(true);

                // For clip.zip this is <tempDir>/clip.
                videoPath = new File(tempDir, fileName.split("\\.zip")[0]).getPath();
                if (isDownloading) {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    isDownloading = false;
                    isUnzipped = false;
                }

                moveToNextScreen();
            }
        } catch (Exception e2) {
            Log.e("Unzip zip", "Unzip exception", e2);
            resetDownloadState();
        }
    }
}
