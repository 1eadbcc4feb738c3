/*
 * Logs in as a guest, then switches account four times through rows of the switch screen's list,
 * collecting each resulting openId. Five distinct ids must result, and the server must have
 * received a 100028 request. switchVia drives one switch from start to end and uses methodsSince
 * to check that Unity got exactly a logout and then a switch login after the messages counted at
 * its start.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Switching account through the third-party logins the switch screen lists: the game hears the logout, then the new account. */
public class SwitchAccountJobTest extends JobTest {

    /**
     * Peeks without removing, so the same intent is still there for launchNext or
     * getNextStartedActivity.
     */
    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Confirms the switch, picks the row, hands back a sign-in screen's result, returns Unity's reply. */
    private JSONObject switchVia(int row) throws Exception {
        // Counting messages first lets the checks below look only at what this switch sent.
        int before = UnityPlayer.messages.size();
        sdk.sdk_GameSwitchAccount();
        UnityHost.await(() -> ShadowDialog.getLatestDialog().isShowing() || nextIntent() != null);
        // No screen yet means the confirmation dialog is showing, and its left button confirms the
        // switch.
        if (nextIntent() == null) {
            click(ShadowDialog.getLatestDialog(), "ew_dialog_left_btn");
            UnityHost.await(() -> nextIntent() != null);
        }
        Activity screen = UnityHost.launchNext();
        ListView choices = screen.findViewById(screen.getResources().getIdentifier("ew_list_view", "id", screen.getPackageName()));
        // Taps the row the way a real tap would, passing its view, its position and its id.
        choices.performItemClick(choices.getChildAt(row), row, choices.getItemIdAtPosition(row));
        UnityHost.await(() -> UnityPlayer.messages.size() > before || nextIntent() != null);
        Intent signIn = nextIntent();
        // An intent with no component is an implicit sign-in request. It is taken off the queue,
        // and its own intent is handed back to the switch screen as a RESULT_OK result.
        if (signIn != null && signIn.getComponent() == null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, signIn);
        }
        // Waits for the switch login, closes the switch screen, and then requires the logout and
        // the switch login, in that order, with nothing else.
        UnityHost.await(() -> methodsSince(before).contains("OnSdkSwitchLogin"));
        screen.finish();
        assertEquals(Arrays.asList("OnSdkLogout", "OnSdkSwitchLogin"), methodsSince(before));
        return new JSONObject(UnityHost.reply("OnSdkSwitchLogin"));
    }

    /** The methods Unity received after the first ones, in order. */
    private static List<String> methodsSince(int first) {
        List<String> methods = new ArrayList<>();
        synchronized (UnityPlayer.messages) {
            // Each message is an array whose second element is the method name. Messages from
            // before first are skipped.
            for (String[] message : UnityPlayer.messages.subList(first, UnityPlayer.messages.size())) {
                methods.add(message[1]);
            }
        }
        return methods;
    }

    @Test
    public void eachThirdPartyLoginSwitchesToItsOwnAccount() throws Exception {
        Set<String> accounts = new HashSet<>();
        // The guest's openId is the first of the five expected accounts.
        accounts.add(login().getString("openId"));
        for (int row : new int[]{2, 3, 4, 6}) { // Facebook, Google, LINE, Apple
            accounts.add(switchVia(row).getString("openId"));
        }
        // The set drops repeats, so five means the guest and each of the four rows gave a
        // different account.
        assertEquals(5, accounts.size());
        // request() returns the last request sent under 100028, so this fails if the switches
        // never sent one.
        assertEquals("100028", request("100028").get("protocol"));
    }
}
