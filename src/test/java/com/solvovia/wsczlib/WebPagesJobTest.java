/*
 * After login, opens customer service, a URL and the user centre through the Unity-facing calls
 * and checks the activity each one starts: its class, or a marker or the URL in its extras.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ew.intl.ui.activity.CommonWebActivity;
import com.ew.intl.ui.activity.UserCenterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Customer service, open URL and the user centre: each opens its screen. */
public class WebPagesJobTest extends JobTest {

    /**
     * Peeks until Robolectric has recorded a start, then takes it off the queue, so successive
     * calls return the starts in order.
     */
    private Intent next() throws Exception {
        UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pagesOpenInTheirScreens() throws Exception {
        login();
        sdk.sdk_OpenCustomService("1001-Bob-3-S3-25-2");
        Intent service = next();
        assertEquals(CommonWebActivity.class.getName(), service.getComponent().getClassName());
        // The extras are also the failure message, to show what was passed.
        assertTrue(service.getExtras().toString(), service.getExtras().toString().contains("customer-service"));

        sdk.sdk_OpenUrl("https://example.org/news", true);
        Intent page = next();
        assertTrue(page.getExtras().toString().contains("https://example.org/news"));

        sdk.sdk_OpenUserCenter("1001-Bob-3-S3-25-2");
        assertEquals(UserCenterActivity.class.getName(), next().getComponent().getClassName());
    }
}
