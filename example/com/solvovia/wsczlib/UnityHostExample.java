package com.solvovia.wsczlib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: a Unity game's calls, run against the stand-in server. The app id, key and channel
 * come from the system properties appId, appKey and channelId.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void initAndLogin() throws Exception {
        String appId = System.getProperty("appId", "10001");
        String appKey = System.getProperty("appKey", "example-sign-key");
        String channelId = System.getProperty("channelId", "1");
        UnityHost host = new UnityHost(appId, appKey);
        System.out.println("stand-in server at " + host.server.getBaseUrl());
        host.sdk.sdk_Init(appId, appKey, channelId, false);
        System.out.println("OnInitSdk: " + UnityHost.awaitReply("OnInitSdk"));
        host.sdk.sdk_Login();
        System.out.println("OnSdkLogin: " + UnityHost.awaitReply("OnSdkLogin"));
        host.stop();
    }
}
