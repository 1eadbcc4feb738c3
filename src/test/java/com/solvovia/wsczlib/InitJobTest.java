/*
 * Runs JobTest's first-start init and checks that Unity's reply reports success, that the SDK
 * counts as inited, and that the host activity is its main activity.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertTrue;

import com.ew.intl.logic.SdkHelper;

import org.json.JSONObject;
import org.junit.Test;

public class InitJobTest extends JobTest {

    @Test
    public void initReportsSuccessToUnity() throws Exception {
        JSONObject reply = init();
        assertTrue(reply.toString(), reply.getBoolean("success"));
        assertTrue(sdk.sdk_isInited());
        assertTrue(SdkHelper.isMainActivity(host.activity));
    }
}
