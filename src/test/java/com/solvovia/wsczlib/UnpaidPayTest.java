/*
 * Expects a purchase that is not paid to reply with success false and to leave no request recorded
 * under "100016".
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;

public class UnpaidPayTest extends JobTest {

    @Test
    public void cancelledPurchaseFailsWithoutValidation() throws Exception {
        JSONObject reply = pay();
        assertFalse(reply.toString(), reply.getBoolean("success"));
        assertNull(request("100016"));
    }
}
