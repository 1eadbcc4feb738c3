package com.solvovia.wsczlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: a Unity game's calls, run against the stand-in server. The app id, key and channel
 * come from the system properties appId, appKey and channelId.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void initAndLogin() throws Exception {
        // The defaults apply when a property is unset.
        String appId = System.getProperty("appId", "10001");
        String appKey = System.getProperty("appKey", "example-sign-key");
        String channelId = System.getProperty("channelId", "1");
        UnityHost host = new UnityHost(appId, appKey);
        System.out.println("stand-in server at " + host.server.getBaseUrl());
        host.sdk.sdk_Init(appId, appKey, channelId, false);
        // the player agrees to the terms on first start
        Dialog terms = ShadowDialog.getLatestDialog();
        // Finds the button by resource name. This throws when no dialog has been shown, since
        // getLatestDialog then gives null.
        terms.findViewById(terms.getContext().getResources().getIdentifier("ew_dialog_btn_4", "id", terms.getContext().getPackageName())).performClick();
        System.out.println("OnInitSdk: " + UnityHost.awaitReply("OnInitSdk"));
        host.sdk.sdk_Login();
        // the system opens the screens the SDK starts: auto login, then the unfinished-purchase check
        for (int i = 0; i < 3 && UnityHost.reply("OnSdkLogin") == null; i++) {
            // Wakes on the reply or on a newly started activity, so launchNext has something to
            // open.
            UnityHost.await(() -> UnityHost.reply("OnSdkLogin") != null
                    || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            UnityHost.launchNext();
        }
        // Prints null when no reply came within the await limit.
        System.out.println("OnSdkLogin: " + UnityHost.awaitReply("OnSdkLogin"));
        host.stop();
    }
}
