// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * The real call initialises the SDK with the AdMob app id.
     */
    public static void initialize(Context context, String appId) {
    }
}
