/*
 * Builds a fresh host Activity before each test, after clearing the library's static flags.
 * Subclasses get helpers that run the main looper and that read the banners and the latest
 * interstitial's text through Example's helpers.
 */
package com.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: the example's host Activity, joined to the library, with the library's statics reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostCase {
    Activity activity;

    @Before
    public void setUpHost() throws Exception {
        // Static fields outlive a test, so these are cleared first; a leftover LoadFAN.isResume of
        // true would make both interstitial calls do nothing, as LoadFANTest shows.
        LoadFAN.isResume = false;
        LoadFAN.isAddAds = false;
        LoadAdMob.isAddAds = false;
        setUpdatePending(false);
        // Building runs onCreate, so initController sets the ids and positions again for every
        // test, undoing any setId("") from an earlier test.
        activity = Robolectric.buildActivity(Example.Host.class).setup().get();
    }

    /** Sets LoadAdMob's private isUpdate, which only an update check sets. */
    static void setUpdatePending(boolean pending) throws Exception {
        Field isUpdate = LoadAdMob.class.getDeclaredField("isUpdate");
        isUpdate.setAccessible(true);
        isUpdate.set(null, pending);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<TextView> banners() {
        return Example.banners(activity);
    }

    /** The text of the latest interstitial dialog, or null when none has shown. */
    static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : Example.text(dialog);
    }
}
