/*
 * Logs in, then calls enterCommunity with types 1 and 2 and enterOfficialCenter. Each call must
 * start an activity whose data or extras name the matching page path.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorneren.open.CommunityInfo;
import com.lorneren.openapi.RoleInfo;
import com.lorneren.openapi.SDKManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The community pages and the official site open the links the platform's init gave. */
public class CommunityJobTest extends JobTest {

    private String nextPage() throws Exception {
        UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Taking the intent removes it from the queue, so each call to this helper sees the next
        // page.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Data and extras are joined into one string, so the check passes whichever of the two
        // carries the link.
        return intent.getDataString() + " " + intent.getExtras();
    }

    @Test
    public void communityAndOfficialSiteOpenTheirLinks() throws Exception {
        login();
        SDKManager.getInstance().enterCommunity(host.activity, new CommunityInfo(1, new HashMap<>()));
        assertTrue(nextPage().contains("/pages/facebook"));
        SDKManager.getInstance().enterCommunity(host.activity, new CommunityInfo(2, new HashMap<>()));
        assertTrue(nextPage().contains("/pages/twitter"));
        SDKManager.getInstance().enterOfficialCenter(host.activity, new RoleInfo());
        assertTrue(nextPage().contains("/pages/official"));
    }
}
