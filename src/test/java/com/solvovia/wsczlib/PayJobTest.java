package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.android.billingclient.api.BillingClient;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PayJobTest extends JobTest {

    private JSONObject pay() throws Exception {
        login();
        host.server.addProduct("gem_1", "com.game.gem1", 499, "USD");
        BillingClient.setProduct("com.game.gem1", "Gems", 4990000, "USD");
        sdk.skd_Pay("CP1001", "1001-Bob-3-S3-25-2", "gem_1", "Gems", 1, 4.99f, "ext", "sig");
        UnityHost.await(() -> false);
        UnityHost.launchNext();
        UnityHost.await(() -> false);
        Dialog result = ShadowDialog.getLatestDialog();
        view(result, "ew_dialog_right_btn").performClick();
        return new JSONObject(UnityHost.awaitReply("OnSdkPay"));
    }

    @Test
    public void paidPurchaseIsValidatedAndReported() throws Exception {
        BillingClient.payNextPurchase();
        JSONObject reply = pay();
        assertTrue(reply.toString(), reply.getBoolean("success"));
        assertEquals("CP1001", request("100004").get("cpordernum"));
        assertTrue(host.server.order(request("100016").get("ordernum")).validated);
    }
}
