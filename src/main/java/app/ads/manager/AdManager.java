/*
 * Shows ads from four networks (AdMob, Facebook Audience Network, Appnext, StartApp) behind one
 * shared singleton, with fallbacks between them. initAds must run first: it starts the SDKs and
 * preloads one interstitial per network, and each one reloads itself after it closes.
 * showInterstitial stores a close callback, picks the first loaded interstitial in an order set by
 * PVMZNEWS_StartActivity.adPriorityMode, and uses StartApp as the last resort; whichever network
 * closes or fails to display calls that callback once and clears it. loadBannerAd and loadNativeAd
 * each try one network and fall back to the other on failure, and the two populate/inflate helpers
 * bind the loaded native assets to inflated layouts.
 */
package app.ads.manager;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.briledor.newphotovideomaker.Activity.PVMZNEWS_StartActivity;
import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc This class is used to manage the ads functionality.
 */
public class AdManager {

    /**
     * Singleton created lazily by getInstance; every caller going through it shares the three
     * interstitial objects and the pending closeListener below.
     */
    public static AdManager instance;

    /**
     * Counts calls to showInterstitial across the process. It starts at -1 so that the first call
     * raises it to 0, an even value, which makes the alternating mode begin with AdMob first.
     */
    public static int toggleCounter = -1;

    /**
     * Counts calls to initAds and picks which of the five AdMob interstitial unit ids is used,
     * cycling through them in order.
     */
    public static int rotationCounter = 0;

    /**
     * Log tag used by the Facebook native ad listeners in loadNativeAd.
     */
    public String logTag = "facebooktag";

    /**
     * Preloaded by initAds and reloaded after every close, so showInterstitial can normally find
     * it loaded. It stays null until initAds runs, and showInterstitial checks that null to detect
     * the not-initialised case.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * Built in initAds right after the AdMob interstitial, so it is non-null whenever
     * admobInterstitial is non-null.
     */
    public InterstitialAd facebookInterstitial;

    /**
     * Appnext interstitial built in initAds with the managed, auto-orientation config. It is shown
     * third in every priority order.
     */
    public Interstitial appnextInterstitial;

    /**
     * Callback for the interstitial currently on screen. Each close or not-displayed handler calls
     * it and then sets it to null, so a later close event from any network does not call it a
     * second time.
     */
    public AdCloseListener closeListener;

    /**
     * Returns the shared AdManager, creating it on the first call. Nothing here synchronises
     * creation, so it relies on being called from one thread, such as the UI thread.
     */
    public static AdManager getInstance() {
        if(instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Starts all four ad SDKs and preloads one interstitial per network, attaching listeners that
     * reload each ad after it closes or fails. Call it before showInterstitial; calling it again
     * replaces the three interstitial fields with fresh objects and moves on to the next AdMob
     * unit id.
     */
    public void initAds(final Activity mActivity) {
        // Initialize the ad SDKs.
        MobileAds.initialize(mActivity,PVMZNEWS_StartActivity.admobAppId);
        AudienceNetworkAds.initialize(mActivity);
        Appnext.init(mActivity);
        StartAppSDK.init(mActivity, PVMZNEWS_StartActivity.startAppId, false);
        // Load the facebook ads.
        String fbINT = PVMZNEWS_StartActivity.fbInterstitialId;

        // Picks the AdMob unit id from rotationCounter modulo 5. The first call uses
        // admobInterstitialId1, the second uses Id2, and so on up to Id5; the sixth call (counter
        // 5, 5 % 5 = 0) wraps back to Id1.
        String admobINT = "";
        if(rotationCounter%5 == 0) {
            admobINT = PVMZNEWS_StartActivity.admobInterstitialId1;
        }
        else if(rotationCounter%5 == 1) {
            admobINT = PVMZNEWS_StartActivity.admobInterstitialId2;
        }
        else if(rotationCounter%5 == 2) {
            admobINT = PVMZNEWS_StartActivity.admobInterstitialId3;
        }
        else if(rotationCounter%5 == 3) {
            admobINT = PVMZNEWS_StartActivity.admobInterstitialId4;
        }
        else if(rotationCounter%5 == 4) {
            admobINT = PVMZNEWS_StartActivity.admobInterstitialId5;
        }
        // Advanced after the id is chosen, so the next initAds call uses the following slot.
        rotationCounter++;
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(mActivity);

        admobInterstitial.setAdUnitId(admobINT);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd is requested. Its load-failure handler requests a
        // new ad straight away, so it keeps retrying until one loads.
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("Admobads", String.valueOf(i));
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Starts loading the next ad before notifying the caller, so a later
                // showInterstitial has a better chance of finding one ready.
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                if(closeListener != null) {
                    closeListener.onClosed();
                    // Cleared so that no other network's close callback can call the same listener
                    // again.
                    closeListener = null;
                }
            }
        });


        // The Facebook interstitial follows the same pattern: it loads now, reloads on error, and
        // reloads after it is dismissed, then notifies and clears closeListener.
        facebookInterstitial = new InterstitialAd(mActivity, fbINT);
        facebookInterstitial.loadAd();
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                facebookInterstitial.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads first, then hands control back to the caller through closeListener, as
                // the AdMob handler does.
                facebookInterstitial.loadAd();
                if(closeListener != null) {
                    closeListener.onClosed();
                    closeListener = null;
                }
            }
        });



        // Appnext display settings: the back button may close the ad, the creative type is
        // "managed", and the orientation follows the device automatically.
        InterstitialConfig ic = new InterstitialConfig();
        ic.backButtonCanClose = true;
        ic.creativeType = "managed";
        ic.orientation = "automatic";
        // Load the appnext ads.
        if (PVMZNEWS_StartActivity.appnextPlacementId.isEmpty()) {
            // An empty placement id is replaced with this fixed literal and written back to the
            // static field, so the Interstitial below is not built with an empty id. Later initAds
            // calls then see the literal as well.
            PVMZNEWS_StartActivity.appnextPlacementId = "YOUR_APPNEXT_PLACEMENT_ID";
        }

        appnextInterstitial = new Interstitial(mActivity, PVMZNEWS_StartActivity.appnextPlacementId, ic);
        appnextInterstitial.loadAd();

        appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        });

        appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });

        // Only the close callback does work here; the opened, clicked and error callbacks are
        // empty, so an Appnext load error triggers no retry.
        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Reloads for the next show, then releases the waiting caller through
                // closeListener.
                appnextInterstitial.loadAd();
                if(closeListener != null) {
                    closeListener.onClosed();
                    closeListener = null;
                }
            }
        });

        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
            }
        });

    }

    /**
     * Shows one interstitial and arranges for adCloseListener to be called once after it closes.
     * If none is available, StartApp is tried, and its hidden and not-displayed events both call
     * the listener, so the caller always gets a callback. With adPriorityMode 0 AdMob goes first,
     * with mode 1 Facebook goes first, and any other value alternates between the two orders on
     * every call.
     */
    public void showInterstitial(final Activity mActivity, final AdCloseListener adCloseListener) {
        // Stored before any show call, because the networks' close handlers read this field rather
        // than the parameter.
        this.closeListener = adCloseListener;
        instance.getInstance();
        // Incremented on every call whatever the mode, so the parity used by the alternating
        // branch depends on the total number of calls.
        toggleCounter += 1;
        // A null AdMob interstitial means initAds has not run. The caller is released immediately,
        // since no ad can be shown.
        if(admobInterstitial == null) {
            if (closeListener != null) {
                closeListener.onClosed();
                closeListener = null;
            }
        }
        else if (PVMZNEWS_StartActivity.adPriorityMode == 0) {
            // Mode 0 order: AdMob, then Facebook, then Appnext, then a new StartApp ad.
            if (admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            }
            else {
                if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else if (appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.showAd();
                } else {
                    // A fresh StartAppAd is created for each fallback and not preloaded. Its
                    // callbacks take the place of the network close handlers for releasing
                    // closeListener.
                    new StartAppAd(mActivity).showAd(new AdDisplayListener() {
                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            // Fired when the StartApp ad is closed, and handled the same way as a
                            // close from the other networks.
                            if (closeListener != null) {
                                closeListener.onClosed();
                                closeListener = null;
                            }
                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            // Fired when StartApp has nothing to show. The caller is still
                            // released here, so a flow waiting on onClosed does not stall.
                            if (closeListener != null) {
                                closeListener.onClosed();
                                closeListener = null;
                            }
                        }
                    });
                }
            }
        } else if (PVMZNEWS_StartActivity.adPriorityMode == 1) {

            // Mode 1 order: Facebook first, then AdMob, then Appnext, then StartApp.
            if (facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            } else if (admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else if (appnextInterstitial.isAdLoaded()) {
                appnextInterstitial.showAd();
            } else {

                new StartAppAd(mActivity).showAd(new AdDisplayListener() {
                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        if (closeListener != null) {
                            closeListener.onClosed();
                            closeListener = null;
                        }
                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        if (closeListener != null) {
                            closeListener.onClosed();
                            closeListener = null;
                        }
                    }
                });
            }
        } else {
            // Alternating mode: an even toggleCounter gives AdMob first, and an odd one gives
            // Facebook first. For example, the first call (counter 0) tries AdMob, the second (1)
            // tries Facebook, and the third (2) tries AdMob again.
            if (toggleCounter % 2 == 0) {
                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                } else if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else if (appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.showAd();

                } else {
                    new StartAppAd(mActivity).showAd(new AdDisplayListener() {
                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            if (closeListener != null) {
                                closeListener.onClosed();
                                closeListener = null;
                            }
                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            if (closeListener != null) {
                                closeListener.onClosed();
                                closeListener = null;
                            }
                        }
                    });
                }

            } else {

                // Odd counter: the same chain as mode 1, with Facebook ahead of AdMob.
                if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                } else if (appnextInterstitial.isAdLoaded()) {
                    appnextInterstitial.showAd();
                } else {

                    new StartAppAd(mActivity).showAd(new AdDisplayListener() {
                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            if (closeListener != null) {
                                closeListener.onClosed();
                                closeListener = null;
                            }
                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            if (closeListener != null) {
                                closeListener.onClosed();
                                closeListener = null;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Fills container with an AdMob banner, or with a Facebook banner if AdMob fails. Nothing is
     * added until the AdMob request finishes, and both paths clear the container first, so only
     * one banner is shown.
     */
    public void loadBannerAd(final Activity mActivity, final LinearLayout container) {

        final AdView admobBanner = new AdView(mActivity);
        admobBanner.setAdSize(com.google.android.gms.ads.AdSize.k);
        admobBanner.setAdUnitId(PVMZNEWS_StartActivity.admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBanner.loadAd(adRequest);
        // Built before the AdMob result is known, but only loaded inside the AdMob failure
        // handler.
        final com.facebook.ads.AdView facebookBanner = new com.facebook.ads.AdView(mActivity, PVMZNEWS_StartActivity.fbBannerId, AdSize.BANNER_HEIGHT_50);
        admobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Swaps out whatever the container held, so only the newly loaded AdMob banner
                // shows.
                container.removeAllViews();
                container.addView(admobBanner);
            }
            @Override
            public void onAdFailedToLoad(int i) {
                // On AdMob failure the Facebook banner is requested and added to the container at
                // once, without waiting for its own load result.
                container.removeAllViews();
                facebookBanner.loadAd();
                container.addView(facebookBanner);
            }
        });


    }

    /**
     * Loads one native ad, trying the second network only when the first fails. AdMob results go
     * into frameLayout and Facebook results go into nativeAdLayout. With adPriorityMode 0 AdMob is
     * requested first and Facebook is the fallback; with any other mode Facebook goes first and
     * AdMob is the fallback.
     */
    public void loadNativeAd(final Activity mActivity, final FrameLayout frameLayout, final NativeAdLayout nativeAdLayout) {

        // Mode 0: the Facebook listener is prepared here, but fbAd.loadAd is only called from the
        // AdMob failure handler further down.
        if (PVMZNEWS_StartActivity.adPriorityMode == 0) {
            NativeAd fbAd = new NativeAd(mActivity, PVMZNEWS_StartActivity.fbNativeId);
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e(logTag, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Native ad failed to load
                    Log.e(logTag, "Native ad failed to load: " + error.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(logTag, "Native ad is loaded and ready to be displayed!");
                    // Only show the ad this listener belongs to
                    if (fbAd == null || fbAd != ad) {
                        // Ignores load events for any ad other than the one this listener was
                        // created for.
                        return;
                    }
                    // Inflate Native Ad into Container
                    inflateFacebookNativeAd(mActivity, fbAd, nativeAdLayout, R.layout.fb_nativeads);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d(logTag, "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d(logTag, "Native ad impression logged!");
                }
            };
            fbAd.setAdListener(listener);
            // The AdMob native loader for mode 0. A successful load inflates mob_native and
            // replaces the contents of frameLayout.
            final AdLoader.Builder admobLoader = new AdLoader.Builder(mActivity, PVMZNEWS_StartActivity.admobNativeId);

            admobLoader.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAppInstallAd) {
                    // Inflated without a parent; it is attached to frameLayout only after
                    // populateAdmobView has bound its assets.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) mActivity.getLayoutInflater()
                            .inflate(R.layout.mob_native, null);
                    populateAdmobView(nativeAppInstallAd, adView);
                    // Clearing first keeps only one AdMob native ad inside frameLayout.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });

            // Video in native ads starts muted.
            VideoOptions.Builder mbuilder = new VideoOptions.Builder();
            mbuilder.setStartMuted(true);
            VideoOptions videoOptions = mbuilder.build();

            NativeAdOptions.Builder pbuilder =
                    new NativeAdOptions.Builder();
            pbuilder.setVideoOptions(videoOptions);
            admobLoader.withNativeAdOptions(pbuilder.build());
            // The only path that loads the Facebook native ad in mode 0.
            admobLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    fbAd.loadAd();
                }
            });

            AdLoader adLoader = admobLoader.build();
            AdRequest admobRequest = new AdRequest.Builder().build();
            adLoader.loadAd(admobRequest);
        } else {
            // Other modes: the AdMob loader is fully built here, but it is only requested from the
            // Facebook error handler below.
            final AdLoader.Builder admobLoader = new AdLoader.Builder(mActivity, PVMZNEWS_StartActivity.admobNativeId);

            admobLoader.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAppInstallAd) {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) mActivity.getLayoutInflater()
                            .inflate(R.layout.mob_native, null);
                    populateAdmobView(nativeAppInstallAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                }
            });

            VideoOptions.Builder mbuilder = new VideoOptions.Builder();
            mbuilder.setStartMuted(true);
            VideoOptions videoOptions = mbuilder.build();

            NativeAdOptions.Builder pbuilder =
                    new NativeAdOptions.Builder();
            pbuilder.setVideoOptions(videoOptions);
            admobLoader.withNativeAdOptions(pbuilder.build());
            // In this branch AdMob is the last fallback, so its load failure is ignored and no
            // native ad is shown.
            admobLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                }
            });

            final AdLoader adLoader = admobLoader.build();
            // Declared final so the anonymous listener can compare incoming ads against it.
            final NativeAd fbAd = new NativeAd(mActivity, PVMZNEWS_StartActivity.fbNativeId);
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e(logTag, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Native ad failed to load
                    Log.e(logTag, "Native ad failed to load: " + error.getErrorMessage());
                    // A Facebook load error triggers the prepared AdMob request as the fallback.
                    AdRequest admobRequest = new AdRequest.Builder().build();
                    adLoader.loadAd(admobRequest);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(logTag, "Native ad is loaded and ready to be displayed!");
                    // Only show the ad this listener belongs to
                    if (fbAd == null || fbAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    inflateFacebookNativeAd(mActivity, fbAd, nativeAdLayout, R.layout.fb_nativeads);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d(logTag, "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d(logTag, "Native ad impression logged!");
                }
            };
            fbAd.setAdListener(listener);

            // Facebook is requested first in this branch; AdMob runs only if it errors.
            fbAd.loadAd();
        }
    }

    /**
     * Binds a loaded AdMob native ad to an inflated mob_native view. Each asset view is registered
     * with adView first and then filled or hidden, and setNativeAd is called last, once every
     * asset is in place. The layout must contain all seven ids looked up here, because the casts
     * and getter calls below assume they exist.
     */
    public final void populateAdmobView(UnifiedNativeAd nativeAppInstallAd, UnifiedNativeAdView adView) {
        // Registration tells the AdMob view which child shows which asset, so it can track clicks
        // and impressions on them.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAppInstallAd.getBody() == null) {
            // Missing body, call-to-action, star rating and advertiser views become INVISIBLE and
            // keep their space. A missing icon (below) uses GONE, so the layout collapses around
            // it.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        }

        if (nativeAppInstallAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        }
        if (nativeAppInstallAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAppInstallAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAppInstallAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAppInstallAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the native ad to its view.
        adView.setNativeAd(nativeAppInstallAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAppInstallAd.getVideoController();

        // Attach video lifecycle callbacks.
        if (vc.hasVideoContent()) {
            // Callbacks are attached only when the ad carries video; the end-of-video handler just
            // calls the default behaviour.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Inflates the given layout inside nativeAdLayout and fills it from a loaded Facebook
     * NativeAd. Only the title and the call-to-action button are registered as clickable, together
     * with the media and icon views.
     */
    public final void inflateFacebookNativeAd(Activity mActivity, NativeAd fbAd, NativeAdLayout nativeAdLayout, int layout) {

        // Detaches any views registered earlier for this ad before the new layout is registered.
        fbAd.unregisterView();
        // Add the Ad view into the ad container.

        LayoutInflater inflater = LayoutInflater.from(mActivity);

        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the LinearLayout cast applies to the inflated view,
        // then added explicitly.
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view goes into a cleared container at index 0, so repeated calls do not
        // stack icons.
        AdOptionsView adOptionsView = new AdOptionsView(mActivity, fbAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(fbAd.getAdvertiserName());
        nativeAdBody.setText(fbAd.getAdBodyText());
        nativeAdSocialContext.setText(fbAd.getAdSocialContext());
        // The button stays in the layout but is hidden when the ad has no call to action; its text
        // is set either way.
        nativeAdCallToAction.setVisibility(fbAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbAd.getAdCallToAction());
        sponsoredLabel.setText(fbAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only these two views respond to taps. The media and icon views are passed separately to
        // registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        fbAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Single-method callback that showInterstitial's callers implement to resume their flow after
     * the ad is closed or could not be shown.
     */
    public interface AdCloseListener {
        void onClosed();
    }
}
