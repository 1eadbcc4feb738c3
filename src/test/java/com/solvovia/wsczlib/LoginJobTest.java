/*
 * Logs in as a guest and checks Unity's OnSdkLogin reply against the server's record for that
 * account.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ew.intl.logic.SdkHelper;

import org.json.JSONObject;
import org.junit.Test;

public class LoginJobTest extends JobTest {

    @Test
    public void guestLoginGivesUnityTheAggregatorAccount() throws Exception {
        JSONObject reply = login();
        assertTrue(reply.toString(), reply.getBoolean("success"));
        // Drops the first character of openId to get the platform id the server's accounts are
        // keyed by. For example, "x123" gives "123".
        String platformId = reply.getString("openId").substring(1);
        assertEquals(host.server.account(platformId).username, reply.getString("userName"));
        assertNotNull(UnityHost.reply("OnGetDataInfo"));
        // Login must also have sent OnGetDataInfo and cleared the first-open flag.
        assertFalse(SdkHelper.isFirstOpen(host.activity));
    }
}
