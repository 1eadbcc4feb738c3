/*
 * Completes one store purchase first, then pays twice through the store module's own pay entry
 * with the same config. The first time the store is not told to take the payment, so the reply
 * must be a failure. After payNextPurchase, the second reply must be a success.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ew.intl.open.StandInStores;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.ost.OstPluginManager;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;

/** A store module's own pay screen answers the game's pay listener, paid only when the store took the payment. */
public class StorePayTest extends JobTest {

    @Test
    public void oneStorePaymentIsReportedPaidOnlyWhenTheStoreTookIt() throws Exception {
        // pay() logs in and completes one purchase before the module's own payments start.
        pay();
        ZFConfig config = new ZFConfig();
        config.setProductId("gem_1");
        config.setPrice("4.99");
        config.setCurrency("USD");
        config.setServerId("S3");
        config.setOrder("CP1002");
        JSONObject cancelled = oneStorePay(config);
        assertFalse(cancelled.toString(), cancelled.getBoolean("success"));
        StandInStores.payNextPurchase();
        JSONObject paid = oneStorePay(config);
        assertTrue(paid.toString(), paid.getBoolean("success"));
    }

    private JSONObject oneStorePay(ZFConfig config) throws Exception {
        // Cleared first so the reply awaited below can only come from this payment.
        UnityPlayer.messages.clear();
        OstPluginManager.getInstance().startZf(host.activity, config);
        // startZf starts the module's pay screen, which launchNext brings up. Its result dialog is
        // then confirmed before the reply is read.
        UnityHost.launchNext();
        click(shownDialog("ew_dialog_right_btn"), "ew_dialog_right_btn");
        return new JSONObject(UnityHost.awaitReply("OnSdkPay"));
    }
}
