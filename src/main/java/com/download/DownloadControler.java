package com.download;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class DownloadControler {
    public static void initController(Activity m_paramActivity) {
        MobileAds.initialize(m_paramActivity, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        LoadAdMob.setId("ca-app-pub-XXXXXXXXXXXXXXXX");
        // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
        LoadAdMob.setPos(81);
        LoadAdMob.setId2("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        LoadFAN.setFanId("");
        LoadFAN.setFanId2("");
        LoadAdMob.m_paramActivity = m_paramActivity;
        LoadAdMob.initSA(m_paramActivity, "YOUR_STARTAPP_APP_ID");
    }
}
