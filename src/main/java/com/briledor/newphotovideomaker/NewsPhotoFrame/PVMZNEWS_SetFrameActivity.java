/*
 * Lets the user put a camera or gallery photo behind a chosen news frame drawable, decorate it
 * with overlay stickers, colour effects and a brightness tint, and save the composed screen as a
 * JPEG. onCreate binds the views, picks the frame from the "position" extra, starts three
 * interstitial ad networks and wires the toolbar buttons, while onActivityResult puts the picked
 * photo into selectedImage. Saving turns off edit borders, draws the full_screen layout into a
 * bitmap, writes it to a folder named after the app on external storage and registers it with
 * MediaStore. After a save, adReason becomes 1 and the first loaded interstitial is shown; its
 * close callback opens the save screen, or that screen opens at once if no ad is loaded. The
 * selected sticker and text are held in static fields, and selecting a sticker clears edit mode on
 * the one before it.
 */
package com.briledor.newphotovideomaker.NewsPhotoFrame;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ImageFilters;
import app.adapter.OverlayStickerAdapter;
import app.adapter.StickerAdapter;
import app.photo.editor.tools.gesture.touch.ImageTouchListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.briledor.newphotovideomaker.Activity.PVMZNEWS_StartActivity;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Also serves as the overlay sticker adapter's click listener, so taps in the sticker strip arrive
 * in onItemClick with the tapped index into stickers.
 */
public class PVMZNEWS_SetFrameActivity extends AppCompatActivity implements OverlayStickerAdapter.ItemClickListener {

    public ImageView selectedImage, frame, set_sticker, gallery_access, set_text, effect, img_bright, img_save;
    public File savedImageFile;
    /**
     * Static, so one selection is shared by every instance of this class and can be reached
     * without a reference to the activity; a null value means nothing is selected yet.
     */
    public static StickerView selectedSticker;
    public static CustomTextView selectedText;
    public RecyclerView rview_sticker;
    /**
     * main is the container that stickers are added to and removed from, and recyclerLayout is
     * hidden during a capture; both are static and are set again by each bindViews call.
     */
    public static RelativeLayout recyclerLayout, main;
    public File pictureFile = null;
    public String picturePath = null;
    public Bitmap selectedBitmap;
    public SeekBar brightness;
    /**
     * Request codes for startActivityForResult, matched against requestCode in onActivityResult to
     * tell a camera result from a gallery result.
     */
    public static final int CAMERA_REQUEST = 1;
    public static final int GALLERY_REQUEST = 2;
    /**
     * Three interstitials from different ad networks, tried in this order on each ad-showing
     * click: the Google Mobile Ads one, then Audience Network, then Appnext.
     */
    public com.appnext.ads.interstitial.Interstitial interstitial;
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public ImageFilters imageFilters = new ImageFilters();
    /**
     * Holds the last captured composition; being static, it is shared across instances and remains
     * after this screen closes.
     */
    public static Bitmap savedBitmap;
    /**
     * Indexed by the "position" extra read in onCreate, so position 0 selects bg_1; the index is
     * an array position, not a number taken from the drawable's name.
     */
    public int[] frames = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5,
            R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12
            , R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_16, R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19,
            R.drawable.bg_20};
    /**
     * Passed to the overlay adapter and read again in onItemClick, so the adapter's click position
     * must be an index into this same array.
     */
    public int[] stickers = {R.drawable.st1, R.drawable.st2, R.drawable.st3, R.drawable.st4, R.drawable.st5,
            R.drawable.st6, R.drawable.st7, R.drawable.st8, R.drawable.st9, R.drawable.st10, R.drawable.st11,
            R.drawable.st12, R.drawable.st13, R.drawable.st14, R.drawable.st15, R.drawable.st16, R.drawable.st17};
    public String LOG_TAG = "tag";
    /**
     * Marks why an interstitial is up. 1 means it was shown after a save, and each ad-close
     * callback then opens the save screen. The sticker, brightness and effect buttons reset it to 0,
     * so closing their ads leaves the user on this screen.
     */
    public int adReason = 0;

    /**
     * Takes the photo that the user picked through showImageSourceDialog, stores its path in
     * picturePath and pictureFile, and shows it in selectedImage; resultCode is not looked at
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera branch: a null data intent or a missing "data" extra throws here and is caught by
        // the outer catch, so selectedImage keeps its old picture.
        if (requestCode == CAMERA_REQUEST) {
            try {
                data.getData();
                // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                // bitmap in the "data" extra, so this is what gets displayed and stored.
                selectedBitmap = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // JPEG quality 50, encoded in memory; these bytes are what gets written to
                // pictureFile below.
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);


                Log.e("Activity", "Pick from Camera::>>> ");

                // Builds a name of the form IMG_yyyyMMdd_HHmmss.jpg in the default locale; two
                // captures in the same second get the same name.
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String filename = "IMG_" + timeStampFormat.format(new Date()) + ".jpg";
                // The file goes into a folder named after the app string under external storage;
                // createNewFile does not create that folder, so a failure is caught and printed by
                // the inner handlers.
                pictureFile = new File(Environment.getExternalStorageDirectory() + "/" + this.getString(R.string.app_name), filename);
                try {
                    pictureFile.createNewFile();
                    try (FileOutputStream fo = new FileOutputStream(pictureFile)) {
                        fo.write(bytes.toByteArray());
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // This runs even when the write failed, so picturePath may name a file that does
                // not exist.
                picturePath = pictureFile.getAbsolutePath();
                selectedImage.setImageBitmap(selectedBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == GALLERY_REQUEST && data != null) {
            Uri selectedImageUri = data.getData();
            try {
                // Decodes the full-size image through the content resolver; a bad URI or a decode
                // error ends in the catch, and selectedImage stays as it was.
                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);


                Log.e("Activity", "Pick from Gallery::>>> ");

                // Resolves the content URI to a file path through the MediaStore DATA column, as
                // getPathFromUri shows.
                picturePath = getPathFromUri(selectedImageUri);
                pictureFile = new File(picturePath);
                selectedImage.setImageBitmap(selectedBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sets up the editor screen; the order matters, because views must be bound before any
     * listener is attached and the frame is set from the intent extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_set_frame);

        // Starts loading the ads early, so one may be ready by the time the first toolbar button
        // is pressed.
        setupAds();


        bindViews();

        // getExtras is expected to be non-null and to carry "position"; if the key is missing,
        // getInt returns 0 and the first frame is used.
        Bundle bundle = getIntent().getExtras();
        int positionFrame = bundle.getInt("position");
        // Only an index inside the array matches; for example, position 19 with 19 frames matches
        // nothing and the frame view keeps whatever the layout gave it.
        for (int i = 0; i < frames.length; i++) {
            if (positionFrame == i) {

                frame.setImageResource(frames[i]);
            }
        }

        // Both adapters share rview_sticker and take turns on it: the sticker button installs the
        // overlay adapter and the effect button installs the effect adapter.
        final OverlayStickerAdapter overlayAdapter = new OverlayStickerAdapter(this, stickers);
        final StickerAdapter stickerAdapter = new StickerAdapter(this);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(
                PVMZNEWS_SetFrameActivity.this,
                LinearLayoutManager.HORIZONTAL,
                false);

        // A horizontal strip that starts hidden until the sticker or effect button is pressed.
        rview_sticker.setLayoutManager(layoutManager);

        rview_sticker.setVisibility(View.GONE);

        // Shows at most one interstitial, then switches the strip to the overlay stickers and
        // hides the brightness bar; adReason is 0, so closing the ad does not leave this screen.
        set_sticker.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

                adReason = 0;
                if (mInterstitialAd.isLoaded()) {//adMobAd
                    mInterstitialAd.show();
                } else if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (interstitial.isAdLoaded()) {
                    interstitial.showAd();
                }

                // setFrameAdapter gives the adapter this activity as its click target, so its taps
                // come back to onItemClick.
                rview_sticker.setAdapter(overlayAdapter);
                overlayAdapter.setFrameAdapter(PVMZNEWS_SetFrameActivity.this);

                rview_sticker.setVisibility(View.VISIBLE);

                brightness.setVisibility(View.GONE);
            }
        });

        gallery_access.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

                showImageSourceDialog();
            }
        });

        // Drag, scale and other gestures on the photo are handled by ImageTouchListener,
        // independently of the sticker views.
        selectedImage.setOnTouchListener(new ImageTouchListener());

        //For add text activity
        set_text.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

                // Opens the text editor screen; selectedText is static and is only cleared here,
                // so it is expected to be set from outside this class.
                Intent text = new Intent(PVMZNEWS_SetFrameActivity.this, PVMZNEWS_SetTextActivity.class);
                startActivity(text);
            }
        });

        // Brightness button: may show an ad, hides the sticker strip, shows the seek bar and
        // attaches its listener again on each press.
        img_bright.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                adReason = 0;
                if (mInterstitialAd.isLoaded()) {//adMobAd
                    mInterstitialAd.show();
                } else if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (interstitial.isAdLoaded()) {
                    interstitial.showAd();
                }
                rview_sticker.setVisibility(View.GONE);
                brightness.setVisibility(View.VISIBLE);

                brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Each change replaces the photo's colour filter with a new tint made from
                        // the current progress.
                        selectedImage.setColorFilter(brightnessFilter(progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
        });

        // Saves the composition, which is drawn by captureLayout and written by saveBitmap.
        img_save.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

                // The strip is hidden and sticker and text borders are switched off before
                // capturing, so that if they sit inside the captured layout they do not appear in
                // the saved image.
                recyclerLayout.setVisibility(View.GONE);
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                // Remove the border from the selected text
                if (selectedText != null) {
                    selectedText.setInEdit(false);
                }
                getSharedPreferences("app_prefs", MODE_PRIVATE).getString("status", "");

                LinearLayout rl = (LinearLayout) findViewById(R.id.full_screen);

                // The capture draws synchronously, so setting the strip visible again on the next
                // line does not affect the bitmap.
                savedBitmap = captureLayout(PVMZNEWS_SetFrameActivity.this, rl);
                recyclerLayout.setVisibility(View.VISIBLE);
                // The name is the current milliseconds followed by "_samplestudio"; saveBitmap
                // adds ".jpg".
                saveBitmap(PVMZNEWS_SetFrameActivity.this, savedBitmap, System.currentTimeMillis() + "_samplestudio", "Awesome!", null);

            }
        });

        // Effect button: may show an ad, installs the effect adapter on the strip and gives it
        // this activity.
        effect.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

                adReason = 0;
                if (mInterstitialAd.isLoaded()) {//adMobAd
                    mInterstitialAd.show();
                } else if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (interstitial.isAdLoaded()) {
                    interstitial.showAd();
                }

                rview_sticker.setAdapter(stickerAdapter);
                brightness.setVisibility(View.GONE);
                rview_sticker.setVisibility(View.VISIBLE);
                stickerAdapter.setActivity(PVMZNEWS_SetFrameActivity.this);
            }
        });

        // Any touch on the main container turns off edit mode on the current sticker and text.
        main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                // Remove the border from the selected text
                if (selectedText != null) {
                    selectedText.setInEdit(false);
                }
                // Returning false does not consume the event, so the container's own touch
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Turns a progress value into a tint: 100 is neutral, values above 100 lay translucent white
     * over the photo, and values below 100 lay translucent black onto its visible pixels.
     */
    public final PorterDuffColorFilter brightnessFilter(int progress) {
        if (progress >= 100) {
            // For example, progress 150 gives (150-100)*255/100 = 127, so white at about half
            // opacity is drawn over the image.
            int value = (progress - 100) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            // For example, progress 40 gives (100-40)*255/100 = 153, and SRC_ATOP applies the
            // black only where the image is opaque; progress 0 gives 255, so the photo turns fully
            // black.
            int value = (100 - progress) * 255 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Maps an effect index 0 to 23 to one ImageFilters call on selectedImage; any other index does
     * nothing.
     */
    public void applyEffect(int index) {
        switch (index) {
            case 0: {
                imageFilters.applyIdentity(selectedImage);
                break;

            }
            case 1: {
                imageFilters.applyGrayscale(selectedImage);
                break;
            }
            case 2: {
                imageFilters.applyMutedSepia(selectedImage);
                break;
            }
            case 3: {
                imageFilters.applyNightVision(selectedImage);
                break;
            }
            case 4: {
                imageFilters.applyBrightWash(selectedImage);
                break;
            }
            case 5: {
                imageFilters.applySoftWash(selectedImage);
                break;
            }
            case 6: {
                imageFilters.applyDoubleBright(selectedImage);
                break;
            }
            case 7: {
                imageFilters.applyBrightGray(selectedImage);
                break;
            }
            case 8: {
                imageFilters.applyNegativeSoft(selectedImage);
                break;
            }
            case 9: {
                imageFilters.applyRedFade(selectedImage);
                break;
            }
            case 10: {
                imageFilters.applyCoolFade(selectedImage);
                break;
            }
            case 11: {
                imageFilters.applyInvertedLuma(selectedImage);
                break;
            }
            case 12: {
                imageFilters.applyWarmGlow(selectedImage);
                break;
            }
            case 13: {
                imageFilters.applySilhouette(selectedImage);
                break;
            }
            case 14: {
                imageFilters.applyVividBoost(selectedImage);
                break;
            }
            case 15: {
                imageFilters.applySoftBoost(selectedImage);
                break;
            }
            case 16: {
                imageFilters.applyAmberTint(selectedImage);
                break;
            }
            case 17: {
                imageFilters.applyGoldBoost(selectedImage);
                break;
            }
            case 18: {
                imageFilters.applyTealShift(selectedImage);
                break;
            }
            case 19: {
                imageFilters.applyGreenPop(selectedImage);
                break;
            }
            case 20: {
                imageFilters.applyPeachTone(selectedImage);
                break;
            }
            case 21: {
                imageFilters.applyAntiqueFade(selectedImage);
                break;
            }
            case 22: {
                imageFilters.applyAntiqueDark(selectedImage);
                break;
            }
            case 23: {
                imageFilters.applyGoldSoft(selectedImage);
                break;
            }
        }
    }

    /**
     * Finds every view this class uses; it must run after setContentView, or findViewById returns
     * null and the later listener setup fails.
     */
    public final void bindViews() {
        frame = findViewById(R.id.set_frame);
        set_sticker = findViewById(R.id.set_sticker);
        rview_sticker = findViewById(R.id.rview_sticker);
        gallery_access = findViewById(R.id.gallery_access);
        selectedImage = findViewById(R.id.selected_image);
        set_text = findViewById(R.id.set_text);
        main = findViewById(R.id.main);
        FrameLayout mainFrame = findViewById(R.id.main_frame);
        effect = findViewById(R.id.effect);
        brightness = findViewById(R.id.brightness);
        img_bright = findViewById(R.id.img_bright);
        img_save = findViewById(R.id.img_save);
        recyclerLayout = findViewById(R.id.recycler_layout);
    }

    //this method open a dialog so that user can decide from where he want to pick a photo
    public void showImageSourceDialog() {

        // Without the camera permission the request starts. The dialog still opens straight away,
        // without waiting for the user's answer.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            int MY_CAMERA_REQUEST_CODE = 100;
            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }

        getPackageManager().checkPermission(
                Manifest.permission.CAMERA,
                getPackageName());
        // The choice is made by comparing each item's label text, so renaming a label here also
        // needs the matching comparison to change.
        final CharSequence[] items = {"Take Photo", "Choose From Gallery", "Cancel"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Select Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Camera and gallery picks both start activities for a result, which come back
                // through onActivityResult under CAMERA_REQUEST or GALLERY_REQUEST.
                if (items[item].equals("Take Photo")) {
                    dialog.dismiss();
                    //pick a photo from camera
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    PVMZNEWS_SetFrameActivity.this.startActivityForResult(cameraIntent, CAMERA_REQUEST);
                } else if (items[item].equals("Choose From Gallery")) {
                    dialog.dismiss();
                    // create an intent so that you can pick an image from gallery

                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    PVMZNEWS_SetFrameActivity.this.startActivityForResult(galleryIntent, GALLERY_REQUEST);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Adds a new sticker for the tapped strip item and makes it the only sticker in edit mode.
     */
    @Override
    public void onItemClick(int position) {
        // position must be a valid index into stickers, or the array access throws.
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(stickers[position]);

        // Each sticker fills the whole container and handles its own movement inside that area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // It is added last, so it draws above the photo, the frame and earlier stickers in main.
        main.addView(stickerView, lp);
        selectSticker(stickerView);
        // The listener moves the selection between stickers and removes a sticker from main when
        // its delete control is used.
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                main.removeView(stickerView);
            }

            @Override
            public void onStickerClicked(StickerView stickerView1) {
                // selectedSticker is not null here, because selectSticker ran before this listener
                // could fire.
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView1;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onDuplicateClick(StickerView stickerView1) {


            }
        });
    }

    /**
     * Static wrapper that passes the call to the instance method on the given activity.
     */
    public static Bitmap captureLayout(PVMZNEWS_SetFrameActivity activity, LinearLayout layout) {
        return activity.captureLayout(layout);
    }

    /**
     * Draws the layout as it currently looks into a new ARGB_8888 bitmap the size of the layout.
     */
    public final Bitmap captureLayout(LinearLayout layout) {
        // createBitmap throws for a width or height of 0, so the layout must already have been
        // measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // With no background drawable, the canvas is filled white first, so transparent parts of
        // the layout come out white instead of transparent.
        Drawable bgDrawable = layout.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // Draws the layout and all its visible children on top; children set to GONE are skipped.
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * When the system says a rationale should be shown, only a toast appears and no request is
     * made; otherwise the permission is requested with code 2000.
     */
    public static void requestStoragePermission(Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(activity, "External Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
        }
    }

    /**
     * Reads the file path of a content URI from the first row of a MediaStore query on the DATA
     * column.
     */
    public final String getPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery gives a cursor that the activity manages; a null cursor or an empty result
        // throws below, and the caller's catch handles it.
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Clears edit mode on the previous selection before taking the new one, so at most one sticker
     * shows its edit border through this path.
     */
    public final void selectSticker(StickerView stickerView) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = stickerView;
        selectedSticker.setInEdit(true);

    }

    /**
     * Writes the bitmap as name.jpg into the app-named folder on external storage, registers it
     * with MediaStore, then shows an ad or opens the save screen; activity is this screen at the
     * only call site shown.
     */
    public void saveBitmap(Activity activity, Bitmap bitmap, String name, String snackBarText, String saveUri) {
        // Without write permission nothing is saved on this call; the permission is requested and
        // the user has to press save again.
        if (PVMZNEWS_SetFrameActivity.hasStoragePermission(activity)) {
            try {
                String root = Environment.getExternalStorageDirectory().toString();
                File f = new File(root + "/" + activity.getString(R.string.app_name));
                // Creates the app folder, including missing parent folders, on the first save.
                if (!f.exists()) {
                    f.mkdirs();
                }
                // A null name falls back to the same millisecond-plus-"_samplestudio" pattern that
                // the save button passes.
                if (name == null) {
                    name = String.valueOf(System.currentTimeMillis()) + "_samplestudio";
                }
                String file_name = name + ".jpg";
                String string_path = f.getAbsolutePath() + "/" + file_name;


                File fil = new File(string_path);


                // JPEG quality 90; the stream is closed by try-with-resources even if compress
                // throws.
                try (FileOutputStream out = new FileOutputStream(fil)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                }
                savedImageFile = fil;
                // Built after the write, so the SIZE column holds the real byte length of the
                // file.
                ContentValues values = buildImageValues(fil, name, activity);

                activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (saveUri == null) {
                    String message = "Image is saved in " + fil;
                }
                // Set before the ad is shown, so the close callback of whichever network is shown
                // follows through to the save screen.
                adReason = 1;

                // The first loaded network is shown and the rest are skipped; if none is loaded,
                // the save screen opens directly.
                if (mInterstitialAd.isLoaded()) {//adMobAd
                    mInterstitialAd.show();
                } else if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (interstitial.isAdLoaded()) {
                    interstitial.showAd();
                } else {
                    startActivity(new Intent(this, PVMZNEWS_SaveImageActivity.class));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestStoragePermission(activity);
        }
    }

    /**
     * Fills MediaStore columns for the saved JPEG: title from the app name, the display name from
     * note, and a bucket ID and name made from the file.
     */
    public static ContentValues buildImageValues(File f, String note, Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, activity.getString(R.string.app_name));
        values.put(MediaStore.Images.Media.DISPLAY_NAME, note);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Fb Page Galley Image - studio.example | by samplestudio");
        // MediaStore keeps DATE_ADDED in seconds, so milliseconds are divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        String path = f.toString().toLowerCase();
        String name = f.getName().toLowerCase();
        // The bucket ID is the hash of the lowercased full path, and the bucket name is the
        // lowercased file name, so each saved file has its own bucket values.
        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.SIZE, f.length());
        return values;
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE; saveBitmap relies on it before writing.
     */
    public static boolean hasStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Starts the three interstitial networks, loads one ad from each and attaches callbacks that
     * load the next ad after each close.
     */
    public final void setupAds() {


        // The app ID and ad unit IDs are read from static fields of the start activity, so those
        // must be set before this screen opens.
        MobileAds.initialize(this, PVMZNEWS_StartActivity.admobAppId);


        // After a close, the reload keeps an ad ready for the next button press.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PVMZNEWS_StartActivity.admobInterstitialId);
        AdRequest adRequestInter = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInter);
        // When this callback runs, a fresh request is loaded and, if adReason is 1, the save screen
        // opens.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (adReason == 1) {
                    Intent passdata = new Intent(PVMZNEWS_SetFrameActivity.this, PVMZNEWS_SaveImageActivity.class);
                    passdata.putExtra("image", savedImageFile);
                    startActivity(passdata);
                }
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
            }
        });


        // Audience Network must be initialised before its interstitial is built and loaded.
        AudienceNetworkAds.initialize(this);

        // The Audience Network listener is attached between the two loadAd calls, so load events
        // can reach it only from the second load on.
        interstitialAd = new InterstitialAd(this, PVMZNEWS_StartActivity.facebookInterstitialId);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(LOG_TAG, "Interstitial ad displayed.");
            }

            // Reloads so the next button press has an ad ready, then follows the save screen if
            // adReason is 1.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialAd.loadAd();
                if (adReason == 1) {
                    Intent passdata = new Intent(PVMZNEWS_SetFrameActivity.this, PVMZNEWS_SaveImageActivity.class);
                    passdata.putExtra("image", savedImageFile);
                    startActivity(passdata);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(LOG_TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(LOG_TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(LOG_TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(LOG_TAG, "Interstitial ad impression logged!");
            }
        };
        interstitialAd.loadAd();
        interstitialAd.setAdListener(interstitialAdListener);

        interstitialAd.loadAd();


        //AppNext Ads

        com.appnext.ads.interstitial.InterstitialConfig _config = new com.appnext.ads.interstitial.InterstitialConfig();
        // The back button may close the Appnext ad, the creative type is left to the network and
        // the orientation follows the device.
        _config.backButtonCanClose = true;
        _config.creativeType = "managed";
        _config.orientation = "automatic";
        interstitial = new com.appnext.ads.interstitial.Interstitial(this, PVMZNEWS_StartActivity.appnextPlacementId, _config);
        interstitial.loadAd();
        interstitial.setOnAdOpenedCallback(new com.appnext.core.callbacks.OnAdOpened() {

            public void adOpened() {

            }
        });

        interstitial.setOnAdClickedCallback(new com.appnext.core.callbacks.OnAdClicked() {

            public void adClicked() {

            }
        });

        // Same close handling as the other two networks: load the next ad, then go to the save
        // screen if adReason is 1.
        interstitial.setOnAdClosedCallback(new com.appnext.core.callbacks.OnAdClosed() {

            @Override
            public void onAdClosed() {
                interstitial.loadAd();
                if (adReason == 1) {
                    Intent passdata = new Intent(PVMZNEWS_SetFrameActivity.this, PVMZNEWS_SaveImageActivity.class);
                    passdata.putExtra("image", savedImageFile);
                    startActivity(passdata);
                }
            }
        });

        // On an error a new load starts at once, so an ad may be ready for a later button press.
        interstitial.setOnAdErrorCallback(new com.appnext.core.callbacks.OnAdError() {

            public void adError(String error) {

                interstitial.loadAd();
            }
        });
    }


}
