package app.filter;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The photo effects: each sets a colour-matrix filter on the ImageView, replacing any filter it
 * had. A matrix is 4 rows of 5 (R, G, B, A, offset): red out = m[0] * R + m[1] * G + m[2] * B +
 * m[3] * A + m[4], and so on.
 */
public class ImageFilters {

    /**
     * Clears the filter, showing the photo as it is.
     */
    public void applyIdentity(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /**
     * Every channel becomes the luminance.
     */
    public void applyGrayscale(ImageView imageView) {
        apply(imageView,
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0,
                0, 0, 0, 1, 0);
    }

    /**
     * Sepia mixed half and half with grey, so the brown tone is weaker.
     */
    public void applyMutedSepia(ImageView imageView) {
        apply(imageView,
                0.346f, 0.678f, 0.152f, 0, 0,
                0.324f, 0.637f, 0.141f, 0, 0,
                0.286f, 0.561f, 0.123f, 0, 0,
                0, 0, 0, 1, 0);
    }

    /**
     * Green monochrome: the luminance, boosted, in the green channel, little red and blue.
     */
    public void applyNightVision(ImageView imageView) {
        apply(imageView,
                0.03f, 0.059f, 0.011f, 0, 0,
                0.449f, 0.881f, 0.171f, 0, 20,
                0.03f, 0.059f, 0.011f, 0, 0,
                0, 0, 0, 1, 0);
    }

    /**
     * Strongly lightened and washed out: 70% of each channel plus 80.
     */
    public void applyBrightWash(ImageView imageView) {
        apply(imageView,
                0.7f, 0, 0, 0, 80,
                0, 0.7f, 0, 0, 80,
                0, 0, 0.7f, 0, 80,
                0, 0, 0, 1, 0);
    }

    /**
     * Gently lightened and washed out: 85% of each channel plus 40.
     */
    public void applySoftWash(ImageView imageView) {
        apply(imageView,
                0.85f, 0, 0, 0, 40,
                0, 0.85f, 0, 0, 40,
                0, 0, 0.85f, 0, 40,
                0, 0, 0, 1, 0);
    }

    /**
     * Every channel doubled.
     */
    public void applyDoubleBright(ImageView imageView) {
        apply(imageView,
                2, 0, 0, 0, 0,
                0, 2, 0, 0, 0,
                0, 0, 2, 0, 0,
                0, 0, 0, 1, 0);
    }

    /**
     * Grayscale lifted by 60.
     */
    public void applyBrightGray(ImageView imageView) {
        apply(imageView,
                0.299f, 0.587f, 0.114f, 0, 60,
                0.299f, 0.587f, 0.114f, 0, 60,
                0.299f, 0.587f, 0.114f, 0, 60,
                0, 0, 0, 1, 0);
    }

    /**
     * Negative with lower contrast: 220 minus 70% of each channel.
     */
    public void applyNegativeSoft(ImageView imageView) {
        apply(imageView,
                -0.7f, 0, 0, 0, 220,
                0, -0.7f, 0, 0, 220,
                0, 0, -0.7f, 0, 220,
                0, 0, 0, 1, 0);
    }

    /**
     * Faded (lower contrast, lifted blacks) with a red cast.
     */
    public void applyRedFade(ImageView imageView) {
        apply(imageView,
                0.8f, 0, 0, 0, 60,
                0, 0.8f, 0, 0, 20,
                0, 0, 0.8f, 0, 20,
                0, 0, 0, 1, 0);
    }

    /**
     * Faded (lower contrast, lifted blacks) with a blue cast.
     */
    public void applyCoolFade(ImageView imageView) {
        apply(imageView,
                0.8f, 0, 0, 0, 15,
                0, 0.8f, 0, 0, 30,
                0, 0, 0.8f, 0, 60,
                0, 0, 0, 1, 0);
    }

    /**
     * Every channel becomes 255 minus the luminance: a grey negative.
     */
    public void applyInvertedLuma(ImageView imageView) {
        apply(imageView,
                -0.299f, -0.587f, -0.114f, 0, 255,
                -0.299f, -0.587f, -0.114f, 0, 255,
                -0.299f, -0.587f, -0.114f, 0, 255,
                0, 0, 0, 1, 0);
    }

    /**
     * Warmer and a little brighter: more red, less blue.
     */
    public void applyWarmGlow(ImageView imageView) {
        apply(imageView,
                1.2f, 0, 0, 0, 20,
                0, 1.05f, 0, 0, 10,
                0, 0, 0.85f, 0, 0,
                0, 0, 0, 1, 0);
    }

    /**
     * Grey at six times the contrast around mid-grey, so dark parts go black and light parts white.
     */
    public void applySilhouette(ImageView imageView) {
        apply(imageView,
                1.794f, 3.522f, 0.684f, 0, -640,
                1.794f, 3.522f, 0.684f, 0, -640,
                1.794f, 3.522f, 0.684f, 0, -640,
                0, 0, 0, 1, 0);
    }

    /**
     * Saturation 1.8.
     */
    public void applyVividBoost(ImageView imageView) {
        apply(imageView,
                1.63f, -0.572f, -0.058f, 0, 0,
                -0.17f, 1.228f, -0.058f, 0, 0,
                -0.17f, -0.572f, 1.742f, 0, 0,
                0, 0, 0, 1, 0);
    }

    /**
     * Saturation 1.3, lifted by 15.
     */
    public void applySoftBoost(ImageView imageView) {
        apply(imageView,
                1.236f, -0.215f, -0.022f, 0, 15,
                -0.064f, 1.086f, -0.022f, 0, 15,
                -0.064f, -0.215f, 1.278f, 0, 15,
                0, 0, 0, 1, 0);
    }

    /**
     * An orange-yellow tint: more red, less green, half the blue.
     */
    public void applyAmberTint(ImageView imageView) {
        apply(imageView,
                1.1f, 0, 0, 0, 25,
                0, 0.9f, 0, 0, 10,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1, 0);
    }

    /**
     * A strong gold: red and green raised, blue lowered.
     */
    public void applyGoldBoost(ImageView imageView) {
        apply(imageView,
                1.25f, 0, 0, 0, 10,
                0, 1.1f, 0, 0, 5,
                0, 0, 0.7f, 0, 0,
                0, 0, 0, 1, 0);
    }

    /**
     * Towards teal: less red, more green and blue.
     */
    public void applyTealShift(ImageView imageView) {
        apply(imageView,
                0.7f, 0, 0, 0, 0,
                0, 1.05f, 0, 0, 10,
                0, 0, 1.1f, 0, 20,
                0, 0, 0, 1, 0);
    }

    /**
     * Greens stand out: green raised, red and blue lowered.
     */
    public void applyGreenPop(ImageView imageView) {
        apply(imageView,
                0.9f, 0, 0, 0, 0,
                0, 1.35f, 0, 0, 0,
                0, 0, 0.9f, 0, 0,
                0, 0, 0, 1, 0);
    }

    /**
     * A light pink-orange tone.
     */
    public void applyPeachTone(ImageView imageView) {
        apply(imageView,
                1.05f, 0, 0, 0, 30,
                0, 0.95f, 0, 0, 15,
                0, 0, 0.85f, 0, 10,
                0, 0, 0, 1, 0);
    }

    /**
     * Sepia at 80% with lifted blacks, like an old faded print.
     */
    public void applyAntiqueFade(ImageView imageView) {
        apply(imageView,
                0.314f, 0.615f, 0.151f, 0, 40,
                0.279f, 0.549f, 0.134f, 0, 35,
                0.218f, 0.427f, 0.105f, 0, 25,
                0, 0, 0, 1, 0);
    }

    /**
     * Sepia at 75%, so darker.
     */
    public void applyAntiqueDark(ImageView imageView) {
        apply(imageView,
                0.295f, 0.577f, 0.142f, 0, 0,
                0.262f, 0.515f, 0.126f, 0, 0,
                0.204f, 0.401f, 0.098f, 0, 0,
                0, 0, 0, 1, 0);
    }

    /**
     * A soft gold: lower contrast with a gold cast.
     */
    public void applyGoldSoft(ImageView imageView) {
        apply(imageView,
                0.9f, 0, 0, 0, 35,
                0, 0.85f, 0, 0, 25,
                0, 0, 0.6f, 0, 10,
                0, 0, 0, 1, 0);
    }

    private void apply(ImageView imageView, float... matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
