/*
 * Sets up the ad helpers once for an activity. It initializes the AdMob SDK, stores the banner
 * ids, interstitial ids and banner gravity in LoadAdMob and LoadFAN, then starts the StartApp SDK.
 */
package com.download;

import android.app.Activity;
import android.view.Gravity;

import com.google.android.gms.ads.MobileAds;

public class DownloadControler {
    public static void initController(Activity activity) {
        MobileAds.initialize(activity, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        LoadAdMob.setId("ca-app-pub-XXXXXXXXXXXXXXXX");
        // setPos also passes this gravity to LoadFAN, so every banner provider uses the same
        // placement.
        LoadAdMob.setPos(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        LoadAdMob.setId2("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        LoadFAN.setFanId("");
        LoadFAN.setFanId2("");
        LoadAdMob.m_paramActivity = activity;
        LoadAdMob.initSA(activity, "YOUR_STARTAPP_APP_ID");
    }
}
