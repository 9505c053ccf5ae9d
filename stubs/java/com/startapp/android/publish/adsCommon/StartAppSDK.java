// Stand-in for the StartApp SDK: keeps the app id that its ads load with.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    public static String appId;

    /**
     * activity and returnAds are ignored here; the real SDK uses returnAds to turn return ads on
     * or off.
     */
    public static void init(Activity activity, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
