package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SwitchAccountJobTest extends JobTest {

    @Test
    public void switchingToFacebookLogsInAnotherAccount() throws Exception {
        JSONObject first = login();
        sdk.sdk_GameSwitchAccount();
        UnityHost.await(() -> ShadowDialog.getLatestDialog().isShowing());
        view(ShadowDialog.getLatestDialog(), "ew_dialog_left_btn").performClick();
        UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity screen = UnityHost.launchNext();
        ListView choices = screen.findViewById(screen.getResources().getIdentifier("ew_list_view", "id", screen.getPackageName()));
        choices.performItemClick(choices.getChildAt(2), 2, choices.getItemIdAtPosition(2));
        JSONObject second = new JSONObject(UnityHost.awaitReply("OnSdkSwitchLogin"));
        assertNotEquals(first.getString("openId"), second.getString("openId"));
        assertEquals("100028", request("100028").get("protocol"));
    }
}
