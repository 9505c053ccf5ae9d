// Stand-in for the StartApp SDK: a banner that shows the network's name when StartApp was started
// with an app id.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends TextView {
    public Banner(Activity activity) {
        super(activity);
        // Set at construction with no load, whereas the real banner fetches an ad.
        setText(StartAppSDK.appId != null && !StartAppSDK.appId.isEmpty() ? "StartApp" : "");
    }
}
