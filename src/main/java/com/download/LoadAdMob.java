/*
 * Holds ad state in static fields and chains ad providers as fallbacks. A banner load adds an
 * AdMob view over the activity's decor root; if that fails, a StartApp banner goes in the same
 * spot. An interstitial load tries AdMob first and falls back to StartApp, and closing either one
 * passes control to LoadFAN.loadBannerAd. The setters that DownloadControler calls must run before
 * any load, because the ids and gravity are read at load time. A background thread can fetch a
 * JSON update notice and show a dialog on the UI thread that opens the returned URL.
 */
package com.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class LoadAdMob {
    public static Activity m_paramActivity;
    /**
     * The single AdMob banner view, created on the first loadAdmob call and reused afterwards to
     * request fresh ads.
     */
    public static AdView localAdView;
    public static String admobId = null;
    public static String admobId2;
    public static String admobId3;
    /**
     * Gravity flags applied to the RelativeLayout that wraps each banner, for example BOTTOM |
     * CENTER_HORIZONTAL from DownloadControler.
     */
    public static int admobPos;
    /**
     * Set from the status field of the update JSON. A value of 0 lets the update dialog offer
     * Cancel; any other value makes the dialog non-cancelable with only Ok.
     */
    private static int force;
    /**
     * The URL and message are written on the background thread in showPopupUpdate and read by
     * showPopUp on the UI thread.
     */
    private static String mUrl;
    private static String mess;
    /**
     * Becomes true once an update message arrives. After that, a loaded AdMob interstitial is not
     * shown, and a banner load runs instead.
     */
    private static Boolean isUpdate = false;
    /**
     * Guards the one-time creation of the banner view and its layout. It stays true for the
     * process, so later calls only reload.
     */
    public static boolean isAddAds = false;


    public static String validUrl = "https://updates.example/a.php?pn=";

    public static void setId(String admobId) {
        LoadAdMob.admobId = admobId;
    }

    public static void setPos(int pos) {
        LoadAdMob.admobPos = pos;
        LoadFAN.setmPos(pos);
    }

    public static void setIdNative(String admobId) {
        LoadAdMob.admobId3 = admobId;
    }

    public static void setId2(String admobId2) {
        LoadAdMob.admobId2 = admobId2;
    }

    /**
     * Stores the activity and starts the StartApp SDK; disableSplash turns off StartApp's splash
     * ad.
     */
    public static void initSA(Activity paramActivity, String startAppId) {
        m_paramActivity = paramActivity;
        StartAppSDK.init(paramActivity, startAppId, false);
        StartAppAd.disableSplash();
    }


    public static String getAdmobId() {
        return admobId;
    }

    /**
     * Adds the AdMob banner on the first call and only reloads it on later calls. The decor view's
     * root is cast to FrameLayout, so the banner floats above the activity's content instead of
     * sitting inside its layout.
     */
    public static void loadAdmob(Activity paramActivity) {
        Log.v("LoadAdMob", "Loading");
        if (!isAddAds) {
            isAddAds = true;
            final FrameLayout localFrameLayout = (FrameLayout) paramActivity.getWindow().getDecorView().getRootView();
            localAdView = new AdView(paramActivity);
            localAdView.setAdSize(AdSize.BANNER);
            localAdView.setAdUnitId(admobId);

            // The request is sent before the listener is attached below.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("BC4EC504C1661FC1C2A53A304B16183C").build();
            localAdView.loadAd(adRequest);

            localAdView.setAdListener(new AdListener() {
                // Makes sure the StartApp fallback banner is added at most once, even if the AdMob
                // banner fails again on later reloads.
                private boolean isAddBanner = false;

                public void onAdFailedToLoad(int errorCode) {
                    Log.v("LoadMC", "Loading fail AM");
                    if (isAddBanner) {
                        return;
                    }
                    isAddBanner = true;
                    Banner banner = new Banner(paramActivity);
                    RelativeLayout localRelativeLayout = new RelativeLayout(paramActivity);
                    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

                    Display display = paramActivity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    // getRealSize, available from API 19, includes system decoration; older
                    // versions use getSize, which leaves it out.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        display.getRealSize(size);
                    } else {
                        display.getSize(size);
                    }
                    // Takes the shorter screen side, so the width is the same in portrait and
                    // landscape: 1080x1920 and 1920x1080 both give 1080.
                    int width = 0;
                    if (size.y > size.x) {
                        width = size.x;
                    } else {
                        width = size.y;
                    }

                    Log.v("LoadFAN", "Layout " + width);
                    // The StartApp banner gets half of that side, which is 540 pixels in the
                    // example above.
                    localLayoutParams.width = width / 2;
                    localRelativeLayout.setGravity(admobPos);
                    localRelativeLayout.addView(banner, localLayoutParams);
                    localFrameLayout.addView(localRelativeLayout);
                }
            });
            // Wrapping the banner in a RelativeLayout lets admobPos position it inside the
            // full-screen frame.
            RelativeLayout localRelativeLayout = new RelativeLayout(paramActivity);
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            localRelativeLayout.setGravity(admobPos);
            localRelativeLayout.addView(localAdView, localLayoutParams);
            localFrameLayout.addView(localRelativeLayout);
        } else {
            // Later calls reuse the existing view and listener with a plain request.
            localAdView.loadAd(new AdRequest.Builder().build());
        }

    }


    /**
     * Delays loadAdmob by five seconds. A CountDownTimer needs a thread with a Looper, normally
     * the UI thread.
     */
    public static void loadAdmob3(final Activity paramActivity) {
        new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                // not used
            }

            public void onFinish() {
                loadAdmob(paramActivity);
            }
        }.start();
    }

    /**
     * Same delay, with a length chosen by the caller in seconds. For example, timer 3 gives 3000
     * ms and logs a tick each second.
     */
    public static void loadAdmob3(final Activity paramActivity, int timer) {
        new CountDownTimer(timer * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                Log.v("Timer", "Tick");
            }

            public void onFinish() {
                Log.v("Timer", "Done");
                loadAdmob(paramActivity);

            }
        }.start();
    }

    /**
     * Shows at most one interstitial per process. If LoadFAN.isResume is already set, an
     * interstitial has been displayed and the method does nothing.
     */
    public static void loadAdmob2(final Activity paramActivity) {
        if (LoadFAN.isResume) {
            return;
        }
        final InterstitialAd interstitialAd = new InterstitialAd(paramActivity);
        interstitialAd.setAdUnitId(admobId2);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("BC4EC504C1661FC1C2A53A304B16183C").build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Log.v("LoadAM u", "On onAdLoaded AM In");
                // The flag is set before show(), so later loadAdmob2 and
                // LoadFAN.loadInterstitialAd calls return early.
                LoadFAN.isResume = true;
                if (!isUpdate) {
                    interstitialAd.show();
                } else {
                    // When an update notice has arrived, the banner is loaded in place of the
                    // interstitial.
                    loadAdmob(paramActivity);
                }

            }

            @Override
            public void onAdClosed() {
                Log.v("LoadAM", "On Quit AM In");
                // After the interstitial closes, the FAN banner is requested; if that fails,
                // LoadFAN falls back to the AdMob banner.
                LoadFAN.loadBannerAd(paramActivity);
            }

            public void onAdFailedToLoad(int errorCode) {
                Log.v("LoadAM Fail", "On fail Inter Admob");
                // If AdMob fails, a StartApp interstitial is tried. If StartApp also fails,
                // nothing else is attempted.
                final StartAppAd startAppAd = new StartAppAd(paramActivity);
                startAppAd.loadAd(new AdEventListener() {

                    @Override
                    public void onReceiveAd(Ad ad) {
                        startAppAd.showAd(new AdDisplayListener() {

                            @Override
                            public void adNotDisplayed(Ad ad) {

                            }

                            @Override
                            public void adHidden(Ad ad) {
                                LoadFAN.loadBannerAd(paramActivity);
                            }

                            @Override
                            public void adDisplayed(Ad ad) {
                                // Only a displayed StartApp ad sets isResume, so a load that never
                                // shows still leaves later attempts possible.
                                LoadFAN.isResume = true;
                            }

                            @Override
                            public void adClicked(Ad ad) {

                            }
                        });
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {

                    }
                });
            }
        });
    }

    /**
     * Expects showPopupUpdate to have filled mess, mUrl and force. Ok opens mUrl in whatever app
     * handles ACTION_VIEW.
     */
    public static void showPopUp(final Activity paramActivity) {
        Log.e("------ mess 2", mess);
        AlertDialog.Builder builder = new AlertDialog.Builder(paramActivity);
        builder.setMessage(mess);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(mUrl));
                paramActivity.startActivity(i);
            }
        });
        if (force == 0) {
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });
        } else {
            // With no Cancel button and back dismissal turned off, Ok is the only way to close the
            // dialog.
            builder.setCancelable(false);
        }

        AlertDialog alert = builder.create();
        alert.show();

    }

    public static void showPopupUpdate(final Activity paramActivity) {

        // Network I/O runs on a new thread because Android does not allow it on the main thread;
        // only the dialog is posted back with runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    // The package name is appended as the pn query parameter.
                    String url = validUrl + paramActivity.getPackageName();
                    Log.e("Url", url);
                    URLConnection conn = new URL(url).openConnection();
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                    // Only the first line of the response is read and parsed as a single JSON
                    // object. A missing status, pn, mess or url key throws and lands in the catch.
                    String result = br.readLine();
                    br.close();
                    if (result != null) {
                        JSONObject json = new JSONObject(result);

                        force = json.getInt("status");
                        String pn = json.getString("pn");

                        mess = json.getString("mess");
                        mUrl = json.getString("url");
                        // An empty message means there is no notice: no dialog appears and
                        // isUpdate stays false.
                        if (mess != null && !mess.equals("")) {
                            isUpdate = true;
                            paramActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    showPopUp(paramActivity);
                                }
                            });

                        }
                    }

                } catch (Exception e) {
                    // Any network, parse or key error is only logged, and the app carries on
                    // without a dialog.
                    Log.e("log_tag", "Error in http connection " + e.toString());
                }

            }
        }).start();

    }
}
