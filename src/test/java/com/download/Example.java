/*
 * Shows the library working inside a host app. Host's onCreate calls
 * DownloadControler.initController. run then shows one Audience Network interstitial, prints its
 * text and, after dismissing it, prints the banners that were added. Last, it asks a server on
 * port 8080 for an update and prints the dialog. showPopupUpdate, banners and text read results
 * back from Robolectric's shadows and the view tree, and HostCase reuses them for the other tests.
 */
package com.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The host's part: an app's Activity that joins the library, run by Robolectric (mvn -Dtest=Example). */
@RunWith(RobolectricTestRunner.class)
public class Example {
    public static class Host extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            DownloadControler.initController(this);
        }
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the library's, to the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Host.class).setup().get();

        LoadFAN.loadInterstitialAd(activity);
        // The ad networks post their answers to the main looper, and that looper runs posted work
        // only when it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        System.out.println("Shown: " + text(ad));
        // Dismissing runs the ad's dismiss listener, which starts the banner load; the next idle
        // delivers that load's answer.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        for (TextView banner : banners(activity)) {
            System.out.println("Banner " + banner.getClass().getName() + " '" + banner.getText()
                    + "' at gravity " + ((RelativeLayout) banner.getParent()).getGravity());
        }

        // Needs a server answering on port 8080; the library appends the package name to this
        // prefix, as LoadAdMobTest checks.
        LoadAdMob.validUrl = "http://127.0.0.1:8080/a.php?pn=";
        AlertDialog update = showPopupUpdate(activity);
        System.out.println("Update: " + shadowOf(update).getMessage() + " ["
                + update.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                + update.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
    }

    /** Runs the update check and the main looper until its dialog is up (five seconds at most); null if none. */
    static AlertDialog showPopupUpdate(Activity activity) throws InterruptedException {
        LoadAdMob.showPopupUpdate(activity);
        // Up to 50 rounds of 100 ms. Sleeping lets the update check progress outside the main
        // looper, and idling then runs whatever it posted, such as showing the dialog.
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The ad views in the window's root, each in the RelativeLayout that the library adds. */
    static List<TextView> banners(Activity activity) {
        // The library puts each ad view first in its own RelativeLayout directly under the root,
        // so other children are skipped; a RelativeLayout whose first child is not a TextView
        // would throw ClassCastException.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        List<TextView> banners = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RelativeLayout) {
                banners.add((TextView) ((RelativeLayout) root.getChildAt(i)).getChildAt(0));
            }
        }
        return banners;
    }

    static String text(Dialog dialog) {
        // Every interstitial stub makes a lone TextView the dialog's content, so the first child
        // of android.R.id.content holds the ad's text.
        return ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
