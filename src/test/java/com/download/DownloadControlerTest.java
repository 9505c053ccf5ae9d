/*
 * Checks what DownloadControler.initController, run by the host Activity's onCreate when HostCase
 * builds it, left in the networks' static settings: both AdMob ids, both banner positions, empty
 * Audience Network ids, the kept Activity and the app id handed to StartAppSDK.init.
 */
package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;

public class DownloadControlerTest extends HostCase {
    @Test
    public void initControllerSetsUpTheNetworks() {
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX", LoadAdMob.getAdmobId());
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", LoadAdMob.admobId2);
        assertEquals(81, LoadAdMob.admobPos);
        assertEquals(81, LoadFAN.mPos);
        assertEquals("", LoadFAN.fanId);
        assertEquals("", LoadFAN.fanId2);
        assertSame(activity, LoadAdMob.m_paramActivity);
        assertEquals("YOUR_STARTAPP_APP_ID", StartAppSDK.appId);
    }
}
