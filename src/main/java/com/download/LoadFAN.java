/*
 * Wraps Facebook Audience Network banner and interstitial loading, using shared static state and
 * fallbacks to other providers. A banner failure passes to LoadAdMob.loadAdmob, an interstitial
 * failure passes to LoadAdMob.loadAdmob2, and a dismissed interstitial triggers loadBannerAd.
 * isResume is shared with LoadAdMob, so only one interstitial is shown per process, whichever
 * provider supplies it.
 */
package com.download;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Declared abstract and used only through its static members; the listener callbacks come from the
 * anonymous classes below.
 */
public abstract class LoadFAN implements InterstitialAdListener {

    /**
     * Banner gravity, set by LoadAdMob.setPos.
     */
    public static int mPos;
    public static String fanId;
    public static String fanId2;

    /**
     * The most recent interstitial. It is replaced on each loadInterstitialAd call and shown from
     * its onAdLoaded callback.
     */
    private static InterstitialAd interstitialAd;
    private static AdView adView;

    /**
     * Set once any interstitial has been displayed, by this class or by LoadAdMob. It is checked
     * to skip further interstitial loads.
     */
    public static boolean isResume = false;
    /**
     * Separate from LoadAdMob.isAddAds; guards only the creation of the FAN banner view.
     */
    public static boolean isAddAds = false;



    public static void setFanId(String fanId) {
        LoadFAN.fanId = fanId;
    }

    public static void setFanId2(String fanId2) {
        LoadFAN.fanId2 = fanId2;
    }

    public static void setmPos(int mPos) {
        LoadFAN.mPos = mPos;
    }

    /**
     * Creates and attaches the FAN banner once, then only reloads it. The view is added to the
     * decor root frame inside a RelativeLayout positioned by mPos.
     */
    public static void loadBannerAd(final Activity paramActivity) {
        if (!isAddAds) {
            isAddAds = true;
            adView = new AdView(paramActivity, fanId, AdSize.BANNER_HEIGHT_50);
            final FrameLayout localFrameLayout = (FrameLayout) paramActivity.getWindow().getDecorView().getRootView();

            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("LoadFAN b e", "On LoadFAN b adError ---- " + adError.getErrorCode() + adError.getErrorMessage());
                    // A failed FAN banner falls back to the AdMob banner, which can in turn fall
                    // back to StartApp.
                    LoadAdMob.loadAdmob(paramActivity);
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
            };
            adView.setAdListener(adListener);


            // Test devices are registered before loadAd so that this request uses them.
            AdSettings.addTestDevice("39bda0f6bf82670e86feabe72ba2e757");
            AdSettings.addTestDevice("aa75d40b500d3e25ff7d86d41b61cdd3");
            AdSettings.addTestDevice("ea4a88a85b721b2fdba0c62db5f89949");

            adView.loadAd();
            RelativeLayout localRelativeLayout = new RelativeLayout(paramActivity);
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

            Display display = paramActivity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                display.getRealSize(size);
            } else {
                display.getSize(size);
            }
            // Takes the shorter screen side, as in LoadAdMob, so orientation does not change the
            // width.
            int width = 0;
            if (size.y > size.x) {
                width = size.x;
            } else {
                width = size.y;
            }

            Log.v("LoadFAN", "Layout " + width);
            // The FAN banner gets two thirds of that side, for example 1080 / 1.5 = 720 pixels,
            // which is wider than the StartApp fallback's half.
            localLayoutParams.width = (int) (width / 1.5);
            localRelativeLayout.setGravity(mPos);
            localRelativeLayout.addView(adView, localLayoutParams);

            localFrameLayout.addView(localRelativeLayout);

        } else {
            // Reloads the existing view; the listener and layout from the first call stay in
            // place.
            adView.loadAd();
        }

    }

    /**
     * Loads a FAN interstitial and shows it as soon as it arrives, unless an interstitial has
     * already been displayed.
     */
    public static void loadInterstitialAd(final Activity paramActivity) {
        Log.e("LoadFAN", "On LoadFAN ---- 1" + isResume);
        if (isResume) {
            return;
        }
        Log.e("LoadFAN", "On LoadFAN ---- 2" + isResume);
        interstitialAd = new InterstitialAd(paramActivity, fanId2);


        AdSettings.addTestDevice("ac367e2e1a4976f6945e2fa4d90a38c1");
        AdSettings.addTestDevice("aa75d40b500d3e25ff7d86d41b61cdd3");
        AdSettings.addTestDevice("ea4a88a85b721b2fdba0c62db5f89949");
        AdSettings.addTestDevice("5548be51ec2bb203db21872c115586c5");



        // Set listener for the ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Set on display, not on load, so a load alone does not block later attempts.
                isResume = true;

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("LoadFAN", "On LoadFAN ---- onInterstitialDismissed" + isResume);
                // The banner follows the interstitial once it closes.
                loadBannerAd(paramActivity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("LoadFan Err", "Err ----- " + adError.getErrorCode() + adError.getErrorMessage());
                // A FAN failure passes to AdMob's interstitial chain, which checks isResume again
                // before loading.
                LoadAdMob.loadAdmob2(paramActivity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.v("LoadFAN", "On LoadFAN ---- onAdLoaded " + isResume);
                // Shown right away on load, with no later trigger needed.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        // call loadAd
        AdSettings.addTestDevice("39bda0f6bf82670e86feabe72ba2e757");
        // The listener and all test devices are set before the request goes out.
        interstitialAd.loadAd();
    }

}
