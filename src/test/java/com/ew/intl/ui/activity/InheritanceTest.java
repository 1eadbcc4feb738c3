/*
 * Sets an inheritance code on a guest account through InheritanceSettingActivity, reads the shown
 * ID back from the clipboard, then logs in with that ID and code through InheritanceLoginActivity.
 * Finally it clears the Unity messages and runs auto-login again. The test server's account record
 * and its latest 100033 request are checked at each stage.
 */
package com.ew.intl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.solvovia.wsczlib.JobTest;
import com.solvovia.wsczlib.UnityHost;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The inheritance code: set on one device's account, then used with the ID shown to log in to it, and again at the next start. */
public class InheritanceTest extends JobTest {

    private static void type(Activity activity, String id, String text) {
        ((EditText) find(activity, id)).setText(text);
    }

    /**
     * Reads the message of the most recent dialog, where the setting form reports its validation
     * errors.
     */
    private static String dialogMessage() {
        return ((TextView) view(ShadowDialog.getLatestDialog(), "ew_dialog_message")).getText().toString();
    }

    @Test
    public void codeIsCheckedSetAndLogsIn() throws Exception {
        // The username is kept so that the request made by the final auto-login can be compared
        // with it.
        String openId = login().getString("openId").substring(1);
        String username = host.server.account(openId).username;

        InheritanceSettingActivity.start(host.activity);
        Activity setting = UnityHost.launchNext();
        type(setting, "ew_code_et", "abc123");
        // A confirmation that differs by one character must bring up the mismatch dialog.
        type(setting, "ew_code_confirm_et", "abc124");
        click(setting, "ew_submit_btn");
        assertEquals("Error inheritance different", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        type(setting, "ew_code_confirm_et", "abc123");
        click(setting, "ew_submit_btn");
        // The dialog showing before submit is kept, so the wait ends only when a new one appears;
        // the server's stored code is checked after that.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(UnityHost.await(() -> ShadowDialog.getLatestDialog() != before));
        assertEquals("abc123", host.server.account(openId).inheritanceCode);

        click(setting, "ew_id_copy_btn");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the ID on the clipboard, and the ID label need only contain it, not
        // equal it.
        String shownId = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(((TextView) find(setting, "ew_id_tv")).getText().toString().contains(shownId));

        InheritanceLoginActivity.start(host.activity, false);
        // Waits until the login screen's start has been queued before launching it.
        UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity loginScreen = UnityHost.launchNext();
        type(loginScreen, "ew_id_et", shownId);
        type(loginScreen, "ew_code_et", "abc123");
        click(loginScreen, "ew_submit_btn");
        assertTrue(UnityHost.await(loginScreen::isFinishing));
        // The login request sends the ID that the setting screen showed as its username.
        assertEquals(shownId, request("100033").get("username"));

        // the next start logs the same account in by itself, with the code it saved
        UnityPlayer.messages.clear();
        // Auto-login's openId is the server id prefixed with S, and its request carries the saved
        // code without the form being used.
        assertEquals("S" + openId, autoLogin().getString("openId"));
        assertEquals(username, request("100033").get("username"));
        assertEquals("abc123", request("100033").get("inheritancecode"));
    }
}
