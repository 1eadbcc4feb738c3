/*
 * Sends three custom events with targets 0, 1 and 2, and checks that each lands in the recorded
 * list of AppsFlyer, the Facebook logger and Firebase respectively.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;

public class CustomEventJobTest extends JobTest {

    @Test
    public void eventGoesToTheChosenAnalyticsWithItsValue() throws Exception {
        // The list is static, so it is cleared first to drop events left over from earlier tests.
        AppsFlyerLib.events.clear();
        sdk.sdk_CustomEvent("buy", "gem", "5", 0);
        assertEquals("buy {gem=5}", AppsFlyerLib.events.get(AppsFlyerLib.events.size() - 1));
        sdk.sdk_CustomEvent("open", "page", "shop", 1);
        assertTrue(AppEventsLogger.events.contains("open"));
        sdk.sdk_CustomEvent("tap", "button", "ok", 2);
        assertTrue(FirebaseAnalytics.events.toString(), FirebaseAnalytics.events.toString().contains("tap"));
    }
}
