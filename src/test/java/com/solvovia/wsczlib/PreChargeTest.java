package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.ew.intl.google.GooglePayActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** With the platform's pre-charge step on, a payment first offers the charge page in a dialog. */
public class PreChargeTest extends JobTest {

    @Test
    public void preChargeDialogCancelsChargesOrGoesOnToTheStore() throws Exception {
        host.server.preCharge = true;
        login();
        host.server.addProduct("gem_1", "com.game.gem1", 499, "USD");
        BillingClient.setProduct("com.game.gem1", "Gems", 4990000, "USD");

        // closing the dialog cancels the payment
        click(preChargeDialog(), "ew_close_btn");
        JSONObject reply = new JSONObject(UnityHost.awaitReply("OnSdkPay"));
        assertFalse(reply.getBoolean("success"));
        assertEquals("User Cancel", reply.getString("errMsg"));
        // The server id 3 comes from the third dash-separated field of the role string passed to
        // skd_Pay.
        assertEquals("3", request("500001").get("appserverid"));

        // the charge page is finished when it reaches the callback URL; the game is not answered
        click(preChargeDialog(), "ew_second_btn");
        WebView page = (WebView) view(shownDialog("ew_web_view"), "ew_web_view");
        // The page URL carries the app id, server id 3 and role id 1001, the first field of the
        // role string.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(host.server.getBaseUrl() + "/pages/cz?appid=10001&serverid=3&roleid=1001&sign="));
        // Robolectric loads no pages, so reaching the callback URL is played through the page's
        // client.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, host.server.getBaseUrl() + "/pages/cz-done?ok=1");
        click(shownDialog("ew_dialog_right_btn"), "ew_dialog_right_btn");
        // Runs pending main-thread work, so an OnSdkPay sent late would be there before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(UnityHost.reply("OnSdkPay"));

        // the first button goes on to the store
        click(preChargeDialog(), "ew_first_btn");
        UnityHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Only the queued intent is checked; the store screen is never launched.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GooglePayActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts a payment once the last one's guard has passed, and returns its pre-charge dialog. */
    private Dialog preChargeDialog() throws Exception {
        // Six seconds of main-looper time passes the last payment's guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(200); // the guard is released on a pool thread
        // Old replies are cleared, so this payment's result is not mixed up with the last one.
        UnityPlayer.messages.clear();
        sdk.skd_Pay("CP1001", "1001-Bob-3-S3-25-2", "gem_1", "Gems", 1, 4.99f, "ext", "sig");
        Dialog dialog = shownDialog("ew_first_btn");
        assertNotNull(dialog);
        return dialog;
    }
}
