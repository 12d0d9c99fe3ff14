/*
 * Robolectric tests of the saved-videos screen. It lists the video files in My Video/Created under
 * external storage, newest first, and plays a picked one in PVMZNEWS_PlayMyVideoActivity. When the
 * folder is empty it offers a button that opens Main, and it rescans the folder when it resumes.
 */
package com.briledor.newphotovideomaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class PVMZNEWS_MyVideosActivityTest {

    /**
     * Creates an empty file and registers a width and height for it with Robolectric's metadata
     * retriever shadow, so reading the video size works on a file with no content; the modified
     * time sets its place in the list.
     */
    static File createdVideo(String name, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "My Video/Created/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(modified);
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "90");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        return file;
    }

    @Test
    public void listsTheVideosNewestFirstAndPlaysAPick() throws Exception {
        createdVideo("older.mp4", 1_000_000L);
        File newer = createdVideo("newer.3gp", 2_000_000L);
        // The newest file of all, yet not listed: only the .mp4 and .3gp files count.
        createdVideo("notes.txt", 3_000_000L);

        PVMZNEWS_MyVideosActivity myVideos = Robolectric.buildActivity(PVMZNEWS_MyVideosActivity.class).setup().get();
        assertEquals(2, myVideos.videos.size());
        assertEquals("newer.3gp", myVideos.videos.get(0).name);
        assertEquals("older.mp4", myVideos.videos.get(1).name);

        // Measured and laid out so that item 0 has a view holder to click.
        myVideos.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        myVideos.recyclerView.layout(0, 0, 480, 800);
        myVideos.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(myVideos).getNextStartedActivity();
        assertEquals(newer.getAbsolutePath(), play.getStringExtra("videoFilePath"));

        PVMZNEWS_PlayMyVideoActivity player = Robolectric.buildActivity(PVMZNEWS_PlayMyVideoActivity.class, play).setup().get();
        // The player must hand the same path to its VideoView.
        assertEquals(newer.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void anEmptyFolderOffersToStartCreatingUntilAVideoIsThere() throws Exception {
        ActivityController<PVMZNEWS_MyVideosActivity> controller = Robolectric.buildActivity(PVMZNEWS_MyVideosActivity.class).setup();
        PVMZNEWS_MyVideosActivity myVideos = controller.get();
        // No file has been created in this test, so the empty state shows and the progress bar is
        // hidden.
        assertEquals(View.VISIBLE, myVideos.startCreatingLayout.getVisibility());
        assertEquals(View.GONE, myVideos.progressBar.getVisibility());
        myVideos.startCreatingButton.performClick();
        assertEquals(PVMZNEWS_MainActivity.class.getName(), shadowOf(myVideos).getNextStartedActivity().getComponent().getClassName());
        assertTrue(myVideos.isFinishing());

        createdVideo("new.mp4", 1_000_000L);
        // A pause and resume makes the screen read the folder again, so the new file replaces the
        // empty state.
        controller.pause().resume();
        assertEquals(1, myVideos.videos.size());
        assertEquals(View.GONE, myVideos.startCreatingLayout.getVisibility());
    }
}
