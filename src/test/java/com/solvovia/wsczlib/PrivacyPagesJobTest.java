/*
 * After init alone, checks the privacy and terms URLs the SDK took from the server. It then opens
 * the privacy page and checks that the started activity's extras carry the privacy URL.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lorneren.openapi.SDKManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PrivacyPagesJobTest extends JobTest {

    @Test
    public void privacyUrlsComeFromInitAndOpen() throws Exception {
        init();
        String privacy = SDKManager.getInstance().getPrivacyUrl();
        // The privacy URL is the server's base URL plus /pages/privacy, so it must come from this
        // session's server.
        assertEquals(host.server.getBaseUrl() + "/pages/privacy", privacy);
        assertTrue(SDKManager.getInstance().getUserAgreementUrl().endsWith("/pages/terms"));
        SDKManager.getInstance().showPrivacyContent();
        UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The extras are matched through their string form, so any extra holding the URL passes.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras().toString().contains(privacy));
    }
}
