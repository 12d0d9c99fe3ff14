/*
 * Checks under Robolectric that the app's launcher activity opens the news templates screen, the
 * my-videos screen and the frame editor. The launcher is found through the package manager rather
 * than named by class. Each click is checked by reading the next intent that the shadow activity
 * recorded as started, so no real activity opens and each check takes one intent in order.
 */
package com.briledor.newphotovideomaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridLayout;

import com.briledor.newphotovideomaker.NewsPhotoFrame.PVMZNEWS_SetFrameActivity;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PVMZNEWS_StartActivityTest {

    @Test
    public void launcherFromManifestOpensEachPart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the activity only as a string, so the class is loaded by name
        // and narrowed to Activity; setup runs create, start and resume so the buttons exist.
        Activity start = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        start.findViewById(R.id.btn_news_templates).performClick();
        assertEquals(PVMZNEWS_MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.btn_my_videos).performClick();
        assertEquals(PVMZNEWS_MyVideosActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        GridLayout frames = start.findViewById(R.id.frames_grid);
        // The grid must hold 19 frame tiles, and the tile at index 14 must send position 14, so
        // tiles map to positions in grid order.
        assertEquals(19, frames.getChildCount());
        frames.getChildAt(14).performClick();
        Intent frame = shadowOf(start).getNextStartedActivity();
        assertEquals(PVMZNEWS_SetFrameActivity.class.getName(), frame.getComponent().getClassName());
        assertEquals(14, frame.getIntExtra("position", -1));
    }
}
