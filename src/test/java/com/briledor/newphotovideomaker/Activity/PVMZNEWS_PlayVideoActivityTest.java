/*
 * Robolectric tests of the template player. The preview streams through a cache and repeats, and a
 * server outage shows retry. Create downloads and unzips the template, which can then be saved to
 * My Video/Created and is later played from the local copy. The rating dialog shows once per
 * process, unzipping refuses entries that escape the target folder, cancel removes the partial
 * download, and offline or failed downloads end in toasts. setUp resets static state in the
 * activity and AdManager.
 */
package com.briledor.newphotovideomaker.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.ads.manager.AdManager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import templateserver.TemplateServer;

@RunWith(RobolectricTestRunner.class)
public class PVMZNEWS_PlayVideoActivityTest {

    TemplateServer server;
    /**
     * Base URL of the served files, derived in setUp from the server's api URL.
     */
    String files;
    String preview;

    @Before
    public void setUp() {
        // Static fields carry over between tests: adCounter gates the rating dialog, and videoPath
        // holds where the last template was extracted.
        PVMZNEWS_PlayVideoActivity.adCounter = 0;
        PVMZNEWS_PlayVideoActivity.videoPath = null;
        AdManager.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = TemplateServerSupport.startServer();
        // Swaps the /api part for /files/, so the preview and zip URLs sit on the same server.
        files = server.apiUrl().replace("/api", "/files/");
        preview = files + "breaking_news.mp4";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    PVMZNEWS_PlayVideoActivity open(String zipUrl) {
        // The video_object extra is the JSON form of a Video with an id, name, zip_url and
        // preview_url.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PVMZNEWS_PlayVideoActivity.class).putExtra("video_object",
                "{\"id\":1,\"name\":\"Breaking News\",\"zip_url\":\"" + zipUrl + "\",\"preview_url\":\"" + preview + "\"}");
        return Robolectric.buildActivity(PVMZNEWS_PlayVideoActivity.class, intent).setup().get();
    }

    @Test
    public void previewStreamsThroughTheCacheAndRepeats() throws Exception {
        PVMZNEWS_PlayVideoActivity a = open(files + "breaking_news.zip");
        assertEquals(preview, a.player.source.uri.toString());
        // The cache-backed factory shows that the preview is streamed from the server, not read
        // from a file.
        assertTrue(a.player.source.factory instanceof CacheDataSourceFactory);
        assertTrue(a.player.playWhenReady);
        assertEquals(Player.REPEAT_MODE_ALL, a.player.repeatMode);
        TemplateServerSupport.idleUntil(() -> a.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(View.INVISIBLE, a.playerProgressBar.getVisibility());
        assertEquals(View.GONE, a.tryAgainLayout.getVisibility());
    }

    @Test
    public void serverDownShowsRetryAndRetryPlaysAgain() throws Exception {
        // The port is kept so the restarted server answers on the URL the activity already uses.
        int port = server.server.getAddress().getPort();
        server.stop();
        PVMZNEWS_PlayVideoActivity a = open(files + "breaking_news.zip");
        TemplateServerSupport.idleUntil(() -> a.tryAgainLayout.getVisibility() == View.VISIBLE);
        server = TemplateServer.start(new File("stubs/templateserver/data"), port);
        a.tryAgainButton.performClick();
        // Retry hides its layout at once, before playback has resumed.
        assertEquals(View.GONE, a.tryAgainLayout.getVisibility());
        TemplateServerSupport.idleUntil(() -> a.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(View.GONE, a.tryAgainLayout.getVisibility());
    }

    @Test
    public void createDownloadsUnzipsAndTheVideoIsSaved() throws Exception {
        PVMZNEWS_PlayVideoActivity a = open(files + "breaking_news.zip");
        a.createVideoButton.performClick();
        assertTrue(a.downloadDialog.isShowing());
        // Download, unzip and hand-over all follow from the one click; the test waits until the
        // next screen has been started.
        TemplateServerSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("Downloading... 100%", a.percentText.getText().toString());
        assertFalse(a.downloadDialog.isShowing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PVMZNEWS_VideoMakingActivity.class.getName(), next.getComponent().getClassName());
        // output.mp4 is extracted into videoPath and must match, byte for byte, the video served
        // as the template.
        File output = new File(PVMZNEWS_PlayVideoActivity.videoPath, "output.mp4");
        byte[] template = Files.readAllBytes(new File("stubs/templateserver/data/breaking_news.mp4").toPath());
        assertArrayEquals(template, Files.readAllBytes(output.toPath()));

        PVMZNEWS_VideoMakingActivity making = Robolectric.buildActivity(PVMZNEWS_VideoMakingActivity.class, next).setup().get();
        // Saving should copy output.mp4 into My Video/Created and open the saved-videos screen.
        making.findViewById(R.id.btn_save_video).performClick();
        assertEquals(PVMZNEWS_MyVideosActivity.class.getName(), shadowOf(making).getNextStartedActivity().getComponent().getClassName());
        File[] created = new File(Environment.getExternalStorageDirectory(), "My Video/Created").listFiles();
        // Exactly one file is created, with the template's bytes.
        assertEquals(1, created.length);
        assertArrayEquals(template, Files.readAllBytes(created[0].toPath()));

        // Once extracted, the template plays from the local output.mp4, not through the cache.
        PVMZNEWS_PlayVideoActivity again = open(files + "breaking_news.zip");
        assertEquals(output.getPath(), again.player.source.uri.toString());
        assertTrue(again.player.source.factory instanceof DefaultDataSourceFactory);
        TemplateServerSupport.idleUntil(() -> again.player.getPlaybackState() == Player.STATE_READY);
    }

    @Test
    public void ratingDialogOnFirstOpenNotTheNext() {
        PVMZNEWS_PlayVideoActivity a = open(files + "breaking_news.zip");
        // adCounter was reset to 0, so the first open shows the dialog.
        assertTrue(a.ratingDialog.isShowing());
        View faces = a.ratingDialog.findViewById(R.id.smile_rating);
        // Two faces opens nothing and three faces opens the store page, so the cut-off lies
        // between them.
        touch(faces, 2);
        assertNull(shadowOf(a).getNextStartedActivity());
        touch(faces, 3);
        assertOpensStore(a);
        a.ratingDialog.findViewById(R.id.ratingcancel).performClick();
        assertFalse(a.ratingDialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A second open in the same process gets no dialog at all.
        assertNull(open(files + "breaking_news.zip").ratingDialog);

        PVMZNEWS_PlayVideoActivity.adCounter = 0; // a new process
        PVMZNEWS_PlayVideoActivity b = open(files + "breaking_news.zip");
        // Submitting without touching a face still closes the dialog and opens the store.
        b.ratingDialog.findViewById(R.id.ratingSubmitButton).performClick();
        assertFalse(b.ratingDialog.isShowing());
        assertOpensStore(b);
    }

    static void touch(View faces, int rating) {
        // Idling the main looper lets the dialog lay out, so the faces view has a width to aim at.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(faces.getWidth() > 0);
        // Touches the centre of the chosen face of five: on a 500 px wide view, rating 3 gives x =
        // 500 * 2.5 / 5 = 250.
        faces.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, faces.getWidth() * (rating - 0.5f) / 5, 10, 0));
    }

    static void assertOpensStore(PVMZNEWS_PlayVideoActivity a) {
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent views this app's details page, keyed by its package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), store.getDataString());
    }

    @Test
    public void unzipRefusesEntriesOutsideTheFolder() throws Exception {
        PVMZNEWS_PlayVideoActivity a = open(files + "breaking_news.zip");
        File target = new File(a.getFilesDir(), "t");
        target.mkdirs();
        // The first name climbs straight out of t. The second lands in sibling t2, whose path text
        // begins with t's, so containment has to be checked by folder, not by string prefix.
        for (String name : new String[]{"../evil.mp4", "../t2/evil.mp4"}) {
            File zip = new File(a.getCacheDir(), "slip.zip");
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                out.putNextEntry(new ZipEntry(name));
                out.write(1);
            }
            a.unzipVideo(zip.getPath(), target.getPath());
            assertFalse(name, new File(target, name).exists());
        }
        // A refused entry must not lead on to the next screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void cancelStopsTheDownloadAndRemovesThePart() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        slow.createContext("/", ex -> {
            // Announces 1000 bytes but sends 10, so the download shows 10 / 1000 = 1% and then
            // stalls.
            ex.sendResponseHeaders(200, 1000);
            ex.getResponseBody().write(new byte[10]);
            ex.getResponseBody().flush();
            try {
                // Holds the response open until the test releases it, keeping the download in
                // progress.
                hold.await();
            } catch (InterruptedException ignored) {
            }
            ex.close();
        });
        slow.start();
        PVMZNEWS_PlayVideoActivity a = open("http://localhost:" + slow.getAddress().getPort() + "/slow.zip");
        a.createVideoButton.performClick();
        TemplateServerSupport.idleUntil(() -> a.percentText.getText().toString().equals("Downloading... 1%"));
        // The partial download sits in tempDir under the zip's name plus .part.
        File part = new File(a.tempDir, "slow.zip.part");
        assertTrue(part.exists());
        a.downloadDialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(part.exists());
        assertFalse(a.downloadDialog.isShowing());
        // Releases the handler thread so the server can stop.
        hold.countDown();
        slow.stop(0);
    }

    @Test
    public void offlineOnlyToastsAndAMissingZipEndsInTheErrorToast() throws Exception {
        PVMZNEWS_PlayVideoActivity a = open(files + "missing.zip");
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored for the second half.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        a.createVideoButton.performClick();
        assertEquals("Please Connect to Internet.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.downloadDialog.isShowing());

        shadowOf(cm).setActiveNetworkInfo(online);
        a.createVideoButton.performClick();
        assertTrue(a.downloadDialog.isShowing());
        TemplateServerSupport.idleUntil(() -> !a.downloadDialog.isShowing());
        // missing.zip is not served, so the download fails and the toast shows the HTTP status
        // line.
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
