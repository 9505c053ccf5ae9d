// Stand-in for the StartApp SDK: an interstitial that is received when StartApp was started with an app
// id and shows as a full-screen dialog; closing the dialog hides the ad.
package com.startapp.android.publish.adsCommon;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private final Context context;
    private boolean received;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * Does nothing here; the real call turns off StartApp's splash ad.
     */
    public static void disableSplash() {
    }

    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            received = StartAppSDK.appId != null && !StartAppSDK.appId.isEmpty();
            if (received) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public void showAd(AdDisplayListener listener) {
        if (!received) {
            listener.adNotDisplayed(this);
            return;
        }
        TextView text = new TextView(context);
        text.setText("StartApp interstitial " + StartAppSDK.appId);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> listener.adHidden(this));
        dialog.show();
        listener.adDisplayed(this);
    }
}
