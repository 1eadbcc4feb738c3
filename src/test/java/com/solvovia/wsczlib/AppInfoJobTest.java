/*
 * After init, checks that the app and packet ids match what init was given. It also checks that
 * AppInfo's device model, system version and language agree with Build and with the SDK's current
 * language.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.lorneren.open.AppInfo;
import com.lorneren.openapi.SDKManager;

import org.junit.Test;

/** App info tells the game what init was given and what the device is. */
public class AppInfoJobTest extends JobTest {

    @Test
    public void appInfoDescribesTheRunAndDevice() throws Exception {
        init();
        assertEquals("10001", SDKManager.getInstance().getAppId());
        assertEquals("1", SDKManager.getInstance().getPacketId());
        AppInfo info = SDKManager.getInstance().getAppInfo(host.activity);
        // The model is the manufacturer and the model joined by one space.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, info.getDeviceModel());
        assertEquals(Build.VERSION.SDK_INT, info.getSysVersionCode());
        assertEquals(SDKManager.getInstance().getCurrentLanguage(host.activity), info.getLanguage());
    }
}
