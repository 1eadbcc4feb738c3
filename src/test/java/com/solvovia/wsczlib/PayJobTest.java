/*
 * Tells the billing client to pay the next purchase, runs JobTest's pay flow, and checks both
 * Unity's reply and what the server received.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.json.JSONObject;
import org.junit.Test;

public class PayJobTest extends JobTest {

    @Test
    public void paidPurchaseIsValidatedAndReported() throws Exception {
        BillingClient.payNextPurchase();
        JSONObject reply = pay();
        assertTrue(reply.toString(), reply.getBoolean("success"));
        // The last 100004 request must carry the game's order number and the 499 the product was
        // added with.
        assertEquals("CP1001", request("100004").get("cpordernum"));
        assertEquals("499", request("100004").get("paybill"));
        // The order number sent with 100016 must name an order the server has marked validated.
        assertTrue(host.server.order(request("100016").get("ordernum")).validated);
    }
}
