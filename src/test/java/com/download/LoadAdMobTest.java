/*
 * Exercises LoadAdMob against the stub SDKs: delayed banners, falling back to StartApp when an
 * AdMob banner or interstitial fails, skipping the interstitial while an update is pending, and
 * the update dialog fed by a one-shot local HTTP server. A failure is forced by setting an id to
 * the empty string, which every stub treats as a failed load. Each answer arrives only when the
 * test idles the main looper.
 */
package com.download;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.startapp.android.publish.ads.banner.Banner;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class LoadAdMobTest extends HostCase {
    /**
     * The request path and query the local server last received; it is set on the server's thread
     * and read after showPopupUpdate returns.
     */
    private String asked;

    /** The AdMob banner comes up at the bottom centre once each delay has run. */
    @Test
    public void delayedBannersWaitTheirSeconds() {
        LoadAdMob.loadAdmob3(activity, 2);
        LoadAdMob.loadAdmob3(activity);
        // idleFor advances the paused looper's clock. At 1900 ms no banner has logged, at 2000 the
        // two-second banner logs, at 4900 there is still one log and at 5000 the second, so the
        // one-argument call waits five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, ShadowLog.getLogsForTag("LoadAdMob").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, ShadowLog.getLogsForTag("LoadAdMob").size());
        TextView banner = banners().get(0);
        assertEquals("AdMob", banner.getText().toString());
        // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1), the value initController puts
        // in admobPos.
        assertEquals(81, ((RelativeLayout) banner.getParent()).getGravity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(1, ShadowLog.getLogsForTag("LoadAdMob").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, ShadowLog.getLogsForTag("LoadAdMob").size());
    }

    @Test
    public void bannerFailureFallsBackOnAStartAppBannerHalfTheShorterSideWide() {
        // An empty ad unit id makes the AdMob stub fail; its view stays with empty text beside the
        // StartApp banner added as the fallback.
        LoadAdMob.setId("");
        LoadAdMob.loadAdmob(activity);
        idle();
        List<TextView> banners = banners();
        assertEquals(2, banners.size());
        assertEquals("", banners.get(0).getText().toString());
        TextView startApp = banners.get(1);
        assertEquals(Banner.class, startApp.getClass());
        assertEquals("StartApp", startApp.getText().toString());
        // Half of the shorter side: 320 / 2 = 160.
        assertEquals(160, startApp.getLayoutParams().width); // Robolectric's screen is 320 x 470
        assertEquals(81, ((RelativeLayout) startApp.getParent()).getGravity());
    }

    @Test
    public void interstitialFailureShowsStartAppWhoseHidingLoadsTheFanBanner() {
        // With the AdMob interstitial failing, StartApp's is shown; its text carries the id that
        // StartAppSDK.init received from initController.
        LoadAdMob.setId2("");
        LoadAdMob.loadAdmob2(activity);
        idle();
        assertEquals("StartApp interstitial YOUR_STARTAPP_APP_ID", shown());
        assertTrue(LoadFAN.isResume);
        // Dismissing calls adHidden, which loads the Audience Network banner; initController left
        // fanId empty, so only the view's class is checked, not its text.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(com.facebook.ads.AdView.class, banners().get(0).getClass());
    }

    @Test
    public void interstitialLoadsTheBannerInsteadWhileAnUpdateIsPending() throws Exception {
        // Makes it look as if an update check has already found an update, which makes loadAdmob2
        // load the banner instead of showing an interstitial.
        setUpdatePending(true);
        LoadAdMob.loadAdmob2(activity);
        idle();
        assertNull(shown());
        assertEquals("AdMob", banners().get(0).getText().toString());
    }

    @Test
    public void updateShowsTheMessageAndOkOpensTheUrl() throws Exception {
        AlertDialog dialog = update("{\"status\":0,\"pn\":\"p\",\"mess\":\"Version 2\",\"url\":\"market://details?id=p\"}");
        // The library appends the package name to validUrl, so the server sees this path and
        // query.
        assertEquals("/a.php?pn=" + activity.getPackageName(), asked);
        assertEquals("Version 2", shadowOf(dialog).getMessage().toString());
        // Status 0 leaves the negative button visible, unlike status 1 in
        // forcedUpdateCannotBeCancelled.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the JSON's url with ACTION_VIEW; getNextStartedActivity
        // returns the Intent that Robolectric recorded.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=p", intent.getDataString());
    }

    @Test
    public void forcedUpdateCannotBeCancelled() throws Exception {
        AlertDialog dialog = update("{\"status\":1,\"pn\":\"p\",\"mess\":\"Update\",\"url\":\"market://details?id=p\"}");
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void noDialogWithoutAMessageOrAServer() throws Exception {
        // An empty mess gives no dialog and logs nothing under log_tag. Nothing listens on port 1,
        // so that request fails, and the failure is the one log_tag entry counted below. Each call
        // waits the full five seconds.
        assertNull(update("{\"status\":0,\"pn\":\"p\",\"mess\":\"\",\"url\":\"\"}"));
        LoadAdMob.validUrl = "http://127.0.0.1:1/a.php?pn=";
        assertNull(Example.showPopupUpdate(activity));
        assertEquals(1, ShadowLog.getLogsForTag("log_tag").size());
    }

    /** Serves one JSON line on localhost for showPopupUpdate, and returns the dialog that it shows, if any. */
    private AlertDialog update(String line) throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back below; a backlog of
        // 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked = exchange.getRequestURI().toString();
            byte[] body = line.getBytes(UTF_8);
            // The body's byte count is sent as the fixed response length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            LoadAdMob.validUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.php?pn=";
            return Example.showPopupUpdate(activity);
        } finally {
            // Runs in finally, so the port is freed even when the check fails; 0 means no grace
            // period.
            server.stop(0);
        }
    }
}
