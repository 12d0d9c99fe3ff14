/*
 * Drives the frame editor under Robolectric: it opens the editor with a position extra, then
 * checks the frame shown, the camera and gallery pickers, dragging the photo, stickers, colour
 * effects, brightness, typed text and saving a JPEG. The editor keeps its selected sticker,
 * selected text, saved bitmap and main layout in static fields, so resetStatics clears them before
 * each test; otherwise one test's views would carry into the next. The helpers at the end start
 * the activity, tap a view and then run the queued main-looper work, and send raw touch events, so
 * each test reads as a series of user steps.
 */
package com.briledor.newphotovideomaker.NewsPhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PVMZNEWS_SetFrameActivityTest {

    @Before
    public void resetStatics() {
        PVMZNEWS_SetFrameActivity.selectedSticker = null;
        PVMZNEWS_SetFrameActivity.selectedText = null;
        PVMZNEWS_SetFrameActivity.savedBitmap = null;
        PVMZNEWS_SetFrameActivity.main = null;
    }

    @Test
    public void eachPositionShowsItsFrame() {
        // Each pair is a position and the drawable expected for it; in these three cases the
        // drawable number is two above the position (1 gives bg_2, 14 gives bg_16, 18 gives
        // bg_20).
        for (int[] c : new int[][]{{1, R.drawable.bg_2}, {14, R.drawable.bg_16}, {18, R.drawable.bg_20}}) {
            assertEquals(c[1], shadowOf(start(c[0]).frame.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void cameraAndGalleryPutThePhotoInAndItMoves() {
        PVMZNEWS_SetFrameActivity a = start(0);
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Dialog item 0 must start the camera with request code 1; its result carries the picture
        // in the data extra, and the photo view must show that very bitmap object.
        shadowOf(a).receiveResult(pick(a, 0, MediaStore.ACTION_IMAGE_CAPTURE, 1), Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertSame(shot, photo(a));

        // Registers the Gallery provider below under the authority test.gallery, so the picked
        // content URI resolves to its single DATA row.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        Intent galleryPick = pick(a, 1, Intent.ACTION_PICK, 2);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, galleryPick.getData());
        shadowOf(a).receiveResult(galleryPick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/7")));
        // The gallery result loads a new bitmap from the path in the DATA column, and picturePath
        // keeps that path.
        assertFalse(shot == photo(a));
        assertEquals("/sdcard/DCIM/pick.jpg", a.picturePath);

        // A down at (10,10) and a move to (40,30) shift the photo by the difference, 30 across and
        // 20 down, as a translation.
        touch(a.selectedImage, MotionEvent.ACTION_DOWN, 10, 10);
        touch(a.selectedImage, MotionEvent.ACTION_MOVE, 40, 30);
        assertEquals(30, a.selectedImage.getTranslationX(), 0);
        assertEquals(20, a.selectedImage.getTranslationY(), 0);
    }

    @Test
    public void twoStickersAreSelectedInTurnAndOneDeleted() {
        PVMZNEWS_SetFrameActivity a = start(0);
        tap(a.set_sticker);
        item(a, 0);
        StickerView first = PVMZNEWS_SetFrameActivity.selectedSticker;
        item(a, 1);
        StickerView second = PVMZNEWS_SetFrameActivity.selectedSticker;
        // Two stickers on top of the two children main already holds make four; the newest sticker
        // takes edit mode away from the earlier one.
        assertEquals(4, a.main.getChildCount());
        assertTrue(second.inEdit);
        assertFalse(first.inEdit);

        // Both start centred: drag the top one aside, then tap the first.
        touch(a.main, MotionEvent.ACTION_DOWN, 150, 150);
        touch(a.main, MotionEvent.ACTION_MOVE, 250, 250);
        touch(a.main, MotionEvent.ACTION_UP, 250, 250);
        // After the second sticker was dragged from (150,150) to (250,250), a touch at (150,150)
        // hits only the first one, so selection and edit mode move to it.
        touch(a.main, MotionEvent.ACTION_DOWN, 150, 150);
        assertSame(first, PVMZNEWS_SetFrameActivity.selectedSticker);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);

        // A down at the first sticker's stickerX and stickerY removes it from main, and the second
        // sticker drops to index 2.
        touch(a.main, MotionEvent.ACTION_DOWN, first.stickerX, first.stickerY);
        assertEquals(3, a.main.getChildCount());
        assertSame(second, a.main.getChildAt(2));
    }

    @Test
    public void effectsAndBrightnessFilterThePhoto() {
        PVMZNEWS_SetFrameActivity a = start(0);
        tap(a.effect);
        // Items 1 and 2 each set a ColorMatrixColorFilter; the test only checks that their
        // matrices differ, and item 0 clears the filter.
        item(a, 1);
        float[] gray = matrix(a);
        item(a, 2);
        float[] sepia = matrix(a);
        assertFalse(Arrays.equals(gray, sepia));
        item(a, 0);
        assertNull(a.selectedImage.getColorFilter());

        tap(a.img_bright);
        assertTrue(a.brightness.isShown());
        // Below 100 the photo is darkened with black and above 100 it is lightened with white; the
        // expected alphas fit (100 − 40) × 255 / 100 = 153 and (150 − 100) × 255 / 100 = 127.5,
        // kept as 127.
        a.brightness.setProgress(40);
        assertEquals(Color.argb(153, 0, 0, 0), ((PorterDuffColorFilter) a.selectedImage.getColorFilter()).getColor());
        a.brightness.setProgress(150);
        assertEquals(Color.argb(127, 255, 255, 255), ((PorterDuffColorFilter) a.selectedImage.getColorFilter()).getColor());
    }

    @Test
    public void typedTextAppearsOnTheFrame() {
        PVMZNEWS_SetFrameActivity a = start(0);
        tap(a.set_text);
        // The text screen is built from the intent the editor started, because Robolectric does
        // not launch it; after done, the text appears in main at index 2 and becomes selectedText
        // without any result being delivered.
        PVMZNEWS_SetTextActivity text = Robolectric.buildActivity(PVMZNEWS_SetTextActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        text.editText.setText("Breaking");
        tap(text.findViewById(R.id.done));
        TextView onFrame = (TextView) a.main.getChildAt(2);
        assertEquals("Breaking", onFrame.getText().toString());
        assertSame(onFrame, PVMZNEWS_SetFrameActivity.selectedText);
    }

    @Test
    public void saveWritesRegistersAndShowsTheJpegThenPickersStillOpen() throws Exception {
        // Write permission is granted first; without it, save asks for permission instead, as the
        // next test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PVMZNEWS_SetFrameActivity a = start(0);
        tap(a.img_save);
        // Saving writes exactly one file into the folder under external storage that is named
        // after the app's name string.
        File[] saved = appFolder(a).listFiles();
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // FF D8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The save also registers the file in MediaStore images, so the first row's display name
        // matches the file's name.
        try (Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(saved[0].getName(), c.getString(0));
        }

        Intent next = shadowOf(a).getNextStartedActivity();
        // The save screen is built from the next started intent and must show the same static
        // savedBitmap object.
        ImageView shown = Robolectric.buildActivity(PVMZNEWS_SaveImageActivity.class, next).setup().get().findViewById(R.id.saved_image);
        assertSame(PVMZNEWS_SetFrameActivity.savedBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        // Marks the ad loaded and fires its close callback by hand; after the close no activity
        // starts and the sticker list shows, and the brightness and effect buttons still switch
        // panels after a save.
        a.mInterstitialAd.loaded = true;
        tap(a.set_sticker);
        a.mInterstitialAd.adListener.onAdClosed();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.rview_sticker.isShown());
        tap(a.img_bright);
        assertTrue(a.brightness.isShown());
        tap(a.effect);
        // Effects are listed in the same recycler view as stickers, which is why item() also
        // serves the effects test.
        assertTrue(a.rview_sticker.isShown());
    }

    @Test
    public void saveWithoutPermissionAsksAndWritesNothing() {
        PVMZNEWS_SetFrameActivity a = start(0);
        tap(a.img_save);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Request code 2000 marks the storage request; nothing is written, so the app folder is
        // not even created.
        assertEquals(2000, asked.requestCode);
        assertFalse(appFolder(a).exists());
    }

    /** A gallery: the DATA column (Robolectric's getBitmap reads no stream). */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Every query returns the same single row, whatever URI, projection or selection it is
         * given.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{"/sdcard/DCIM/pick.jpg"});
            return c;
        }
        /**
         * The remaining operations are not used by these tests and return null or 0.
         */
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * setup takes the activity through create, start and resume, so its views and listeners are
     * ready before the test touches them.
     */
    static PVMZNEWS_SetFrameActivity start(int position) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PVMZNEWS_SetFrameActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(PVMZNEWS_SetFrameActivity.class, i).setup().get();
    }

    /** Picks dialog item `item` and returns the intent started for result with that code. */
    static Intent pick(PVMZNEWS_SetFrameActivity a, int item, String action, int code) {
        tap(a.gallery_access);
        // The picker is an appcompat AlertDialog; its two entries must come in this order, because
        // the item argument serves both as list position and id.
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Take Photo", items.getAdapter().getItem(0));
        assertEquals("Choose From Gallery", items.getAdapter().getItem(1));
        items.performItemClick(null, item, item);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals(code, started.requestCode);
        return started.intent;
    }

    static Bitmap photo(PVMZNEWS_SetFrameActivity a) {
        return ((BitmapDrawable) a.selectedImage.getDrawable()).getBitmap();
    }

    /**
     * Copies the photo's current colour matrix out; it fails when no ColorMatrixColorFilter is
     * set, so call it only after choosing an effect.
     */
    static float[] matrix(PVMZNEWS_SetFrameActivity a) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) a.selectedImage.getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }

    static File appFolder(Activity a) {
        return new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name));
    }

    static void item(PVMZNEWS_SetFrameActivity a, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so only
        // positions visible after layout can be tapped.
        tap(a.rview_sticker.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Idling the main looper runs whatever the click posted, so its effects can be checked as soon
     * as tap returns.
     */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        // Down time, event time and meta state are all 0; the event goes straight to this view,
        // with no hit testing by its parents.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
