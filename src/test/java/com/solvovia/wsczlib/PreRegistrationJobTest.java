/*
 * After login, adds a zero-priced pack to both the server and the billing client and records the
 * store as already holding a purchase of it for this package. It then asks the SDK for the
 * pre-registration reward for role 1001 on server 3. The test passes only if the success callback
 * fires.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.lorneren.open.ErrorInfo;
import com.lorneren.openapi.OrderInfo;
import com.lorneren.openapi.PreRegistrationRewardCallback;
import com.lorneren.openapi.RoleInfo;
import com.lorneren.openapi.SDKManager;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class PreRegistrationJobTest extends JobTest {

    @Test
    public void rewardIsClaimedAndValidated() throws Exception {
        login();
        host.server.addProduct("prereg_pack", "com.game.gift.prereg", 0, "USD");
        BillingClient.setProduct("com.game.gift.prereg", "Pre-registration pack", 0, "USD");
        // The purchase is granted for the host's own package name before the reward is requested.
        BillingClient.grantPurchase("com.game.gift.prereg", host.activity.getPackageName());
        RoleInfo role = new RoleInfo();
        role.setRoleId("1001");
        role.setServerId("3");
        OrderInfo order = new OrderInfo();
        order.setOrderNo("CP2001");
        order.setProductId("prereg_pack");
        order.setProductName("Pre-registration pack");
        // Amount "0" matches the zero price given to both the server and the store.
        order.setAmount("0");
        order.setCurrency("USD");
        order.setRoleInfo(role);
        // Both callbacks set this, so the wait also ends on failure, and assertEquals then shows
        // the error text.
        AtomicReference<String> outcome = new AtomicReference<>();
        SDKManager.getInstance().requestPreRegistrationReward(host.activity, order, false, new PreRegistrationRewardCallback() {
            @Override
            public void onRequestPreRegistrationRewardSuccess() {
                outcome.set("rewarded");
            }

            @Override
            public void onRequestPreRegistrationRewardFailed(ErrorInfo errorInfo) {
                outcome.set(errorInfo.toString());
            }
        });
        UnityHost.await(() -> outcome.get() != null);
        assertEquals("rewarded", outcome.get());
    }
}
