/*
 * Robolectric tests of the AdManager singleton. Every interstitial close listener must run exactly
 * once, whichever network shows or none does. The AdMob interstitial unit id cycles through five
 * configured ids. A failed AdMob banner gives way to a Facebook banner, and native ads go to the
 * AdMob frame or the Facebook layout by priority mode. AdManager's instance and counters and the
 * start screen's priority mode are static, so setUp resets them before each test.
 */
package app.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briledor.newphotovideomaker.Activity.PVMZNEWS_StartActivity;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private Activity activity;
    /**
     * Counts close-listener runs; each showInterstitial call should raise it by exactly one.
     */
    private int closes;

    @Before
    public void setUp() {
        AdManager.instance = null;
        // Static counters survive between tests, so each is put back to its starting value here.
        AdManager.toggleCounter = -1;
        AdManager.rotationCounter = 0;
        PVMZNEWS_StartActivity.adPriorityMode = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void interstitialReleasesCloseListenerOnceInEveryMode() {
        AdManager ads = AdManager.getInstance();
        ads.showInterstitial(activity, () -> closes++);
        // Without initAds there are no network ads, so the listener has to run immediately instead
        // of waiting for a close.
        assertEquals("no initAds: released at once", 1, closes);

        ads.initAds(activity);
        // Index i fires the close callback of network i, matching net below: AdMob, Facebook, then
        // the third network.
        Runnable[] closers = {
                () -> ads.admobInterstitial.adListener.onAdClosed(),
                () -> ads.facebookInterstitial.adListener.onInterstitialDismissed(ads.facebookInterstitial),
                () -> ads.appnextInterstitial.onAdClosed.onAdClosed()};
        // Passes: mode 0, mode 1, alternating with an even count, alternating with an odd count.
        for (int pass = 0; pass < 4; pass++) {
            PVMZNEWS_StartActivity.adPriorityMode = Math.min(pass, 2);
            // Network 3 means none is loaded, so StartApp answers.
            for (int net = 0; net < 4; net++) {
                if (pass >= 2) {
                    // Set before every show, so each network in a pass starts from the same
                    // counter: -1 in pass 2 and 0 in pass 3.
                    AdManager.toggleCounter = pass - 3;
                }
                // Exactly one network reports a loaded ad, or none when net is 3.
                ads.admobInterstitial.loaded = net == 0;
                ads.facebookInterstitial.loaded = net == 1;
                ads.appnextInterstitial.loaded = net == 2;
                int before = closes;
                ads.showInterstitial(activity, () -> closes++);
                String where = "pass " + pass + " network " + net;
                if (net < 3) {
                    // An ad is up, so the listener must wait for its close callback.
                    assertEquals(where, before, closes);
                    closers[net].run();
                }
                assertEquals(where, before + 1, closes);
                // Firing every network's close callback again, shown or not, must not run the
                // listener a second time.
                for (Runnable close : closers) {
                    close.run();
                }
                assertEquals(where + ", later closes", before + 1, closes);
            }
        }
    }

    @Test
    public void initAdsRotatesAdmobIdOverFiveCalls() {
        PVMZNEWS_StartActivity.admobInterstitialId1 = "id1";
        PVMZNEWS_StartActivity.admobInterstitialId2 = "id2";
        PVMZNEWS_StartActivity.admobInterstitialId3 = "id3";
        PVMZNEWS_StartActivity.admobInterstitialId4 = "id4";
        PVMZNEWS_StartActivity.admobInterstitialId5 = "id5";
        List<String> ids = new ArrayList<>();
        // Six calls on the same singleton, so the sixth wraps back to id1 after id5.
        for (int i = 0; i < 6; i++) {
            AdManager.getInstance().initAds(activity);
            ids.add(AdManager.getInstance().admobInterstitial.adUnitId);
        }
        assertEquals(Arrays.asList("id1", "id2", "id3", "id4", "id5", "id1"), ids);
    }

    @Test
    public void bannerShowsAdmobWhenLoadedAndFacebookWhenAdmobFails() {
        LinearLayout loaded = new LinearLayout(activity);
        AdManager.getInstance().loadBannerAd(activity, loaded);
        // Fires the loaded callback on the most recently created AdMob banner, which should then
        // be the container's only child.
        AdView.last.adListener.onAdLoaded();
        assertEquals(1, loaded.getChildCount());
        assertSame(AdView.last, loaded.getChildAt(0));

        LinearLayout failed = new LinearLayout(activity);
        AdManager.getInstance().loadBannerAd(activity, failed);
        // A load failure on the AdMob banner should leave the most recent Facebook banner in the
        // container instead.
        AdView.last.adListener.onAdFailedToLoad(3);
        assertEquals(1, failed.getChildCount());
        assertSame(com.facebook.ads.AdView.last, failed.getChildAt(0));
    }

    @Test
    public void nativeAdFillsAdmobFrameOrFacebookLayout() {
        FrameLayout frame = new FrameLayout(activity);
        NativeAdLayout fbLayout = new NativeAdLayout(activity);
        AdManager.getInstance().loadNativeAd(activity, frame, fbLayout);
        // Only the headline is set and the video controller is non-null; the assertions follow the
        // headline into the ad_headline view.
        AdLoader.last.nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd() {
            public String getHeadline() { return "Breaking"; }
            public String getBody() { return null; }
            public String getCallToAction() { return null; }
            public Image getIcon() { return null; }
            public Double getStarRating() { return null; }
            public String getAdvertiser() { return null; }
            public VideoController getVideoController() { return new VideoController(); }
        });
        assertEquals(1, frame.getChildCount());
        UnifiedNativeAdView admobView = (UnifiedNativeAdView) frame.getChildAt(0);
        assertEquals("Breaking", ((TextView) admobView.findViewById(R.id.ad_headline)).getText().toString());
        // Mode 0 fills only the AdMob frame.
        assertEquals(0, fbLayout.getChildCount());

        // Mode 1 sends the next load to Facebook; its loaded callback should put one view, holding
        // native_ad_title, into fbLayout.
        PVMZNEWS_StartActivity.adPriorityMode = 1;
        AdManager.getInstance().loadNativeAd(activity, frame, fbLayout);
        NativeAd.last.adListener.onAdLoaded(NativeAd.last);
        assertEquals(1, fbLayout.getChildCount());
        assertNotNull(fbLayout.getChildAt(0).findViewById(R.id.native_ad_title));
    }
}
