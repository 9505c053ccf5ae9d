/*
 * Exercises LoadFAN's banner and interstitial against the stub SDKs, along with the waterfall that
 * initController's settings lead to. Each test sets placement ids, calls the library, idles the
 * main looper to deliver the stubs' posted answers, and reads the resulting banners and dialog
 * text through HostCase.
 */
package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoadFANTest extends HostCase {
    @Test
    public void bannerIsAddedTwoThirdsOfTheShorterSideWideAtItsPosition() {
        LoadFAN.setFanId("banner");
        LoadFAN.loadBannerAd(activity);
        idle();
        TextView banner = banners().get(0);
        assertEquals("Audience Network", banner.getText().toString());
        // Two-thirds of 320 is 213.33, which ends up as 213.
        assertEquals(213, banner.getLayoutParams().width); // Robolectric's screen is 320 x 470
        assertEquals(81, ((RelativeLayout) banner.getParent()).getGravity());
    }

    @Test
    public void secondBannerCallsReloadTheSameBanners() {
        LoadFAN.setFanId("banner");
        LoadFAN.loadBannerAd(activity);
        LoadAdMob.loadAdmob(activity);
        idle();
        for (TextView banner : banners()) {
            // Clearing the text shows whether the second calls load again: fresh loads set it
            // back, and the count of two shows that no new layouts were added.
            banner.setText("");
        }
        LoadFAN.loadBannerAd(activity);
        LoadAdMob.loadAdmob(activity);
        idle();
        List<TextView> banners = banners();
        assertEquals(2, banners.size());
        assertEquals("Audience Network", banners.get(0).getText().toString());
        assertEquals("AdMob", banners.get(1).getText().toString());
    }

    @Test
    public void interstitialShowsAndDismissedLoadsTheBanner() {
        LoadFAN.setFanId("banner");
        LoadFAN.setFanId2("interstitial");
        LoadFAN.loadInterstitialAd(activity);
        idle();
        assertEquals("Audience Network interstitial interstitial", shown());
        // Set once an interstitial has shown;
        // onceAnInterstitialHasShownBothInterstitialCallsDoNothing depends on this flag.
        assertTrue(LoadFAN.isResume);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("Audience Network", banners().get(0).getText().toString());
    }

    /** initController's settings: FAN fails, AdMob's interstitial shows, closed loads FAN's banner, which fails over to AdMob's. */
    @Test
    public void interstitialWaterfallEndsInTheAdMobBanner() {
        LoadFAN.loadInterstitialAd(activity);
        idle();
        assertEquals("AdMob interstitial ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", shown());
        assertTrue(LoadFAN.isResume);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        List<TextView> banners = banners();
        assertEquals(2, banners.size());
        assertEquals(com.facebook.ads.AdView.class, banners.get(0).getClass());
        // The Audience Network banner failed on the empty fanId, yet its layout stays, so AdMob's
        // banner is the second one.
        assertEquals("", banners.get(0).getText().toString());
        assertEquals("AdMob", banners.get(1).getText().toString());
        assertEquals(81, ((RelativeLayout) banners.get(1).getParent()).getGravity());
    }

    @Test
    public void onceAnInterstitialHasShownBothInterstitialCallsDoNothing() {
        // Set directly instead of by showing an ad; HostCase clears it before the next test.
        LoadFAN.isResume = true;
        LoadFAN.loadInterstitialAd(activity);
        LoadAdMob.loadAdmob2(activity);
        idle();
        assertNull(shown());
        assertTrue(banners().isEmpty());
    }
}
