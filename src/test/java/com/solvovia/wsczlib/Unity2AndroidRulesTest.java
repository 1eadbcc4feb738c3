/*
 * Checks the Unity-facing calls before any init: login reports "sdk not inited" as OnSdkError and
 * gives no OnSdkLogin reply, init with no current activity reports "Activity is null", and a
 * custom event with sdk type 7 records no AppsFlyer event.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.appsflyer.AppsFlyerLib;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

/** The gate in front of the calls Unity makes, before any init. */
public class Unity2AndroidRulesTest extends JobTest {

    @Test
    public void callsBeforeInitAreRefusedWithAnError() {
        sdk.sdk_Login();
        assertEquals("sdk not inited", UnityHost.reply("OnSdkError"));
        assertNull(UnityHost.reply("OnSdkLogin"));
    }

    @Test
    public void initWithoutTheGameActivityIsRefused() {
        UnityPlayer.currentActivity = null;
        sdk.sdk_Init("10001", "example-sign-key", "1", false);
        assertEquals("Activity is null", UnityHost.reply("OnSdkError"));
    }

    @Test
    public void customEventOfUnknownSdkTypeGoesNowhere() {
        // Cleared first so the count covers only this call.
        AppsFlyerLib.events.clear();
        sdk.sdk_CustomEvent("buy", "gem", "5", 7);
        assertEquals(0, AppsFlyerLib.events.size());
    }
}
