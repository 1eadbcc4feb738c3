package com.ew.intl.logic;

import static org.junit.Assert.assertEquals;

import com.ew.intl.open.PayListener;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.open.ZFResult;
import com.solvovia.wsczlib.JobTest;
import com.solvovia.wsczlib.UnityHost;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The gates in front of a platform payment: init, login, a config, one payment at a time. */
public class ChannelHelperPayGateTest extends JobTest {

    /**
     * Listener callbacks and the test thread both touch this list; a copy-on-write list lets the
     * test poll size() while callbacks add to it.
     */
    private final List<String> failures = new CopyOnWriteArrayList<>();

    /** Pays and waits for the refusal; a payment that goes on is not waited for. */
    private void pay(ZFConfig config, boolean refused) throws Exception {
        // The count taken before the call lets the wait below react only to this call's refusal.
        int before = failures.size();
        ChannelHelper.getInstance().pay(host.activity, config, new PayListener() {
            @Override
            public void onSuccess(ZFResult result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(String msg) {
                failures.add(msg);
            }
        });
        // Only refused calls are waited for; a payment let through is left running.
        if (refused) {
            UnityHost.await(() -> failures.size() > before);
        }
    }

    private static ZFConfig gems() {
        ZFConfig config = new ZFConfig();
        config.setProductId("com.game.gem1");
        config.setPrice("4.99");
        config.setCurrency("USD");
        config.setServerId("3");
        config.setRoleId("1001");
        return config;
    }

    @Test
    public void paymentIsRefusedUntilEachGateIsPassed() throws Exception {
        // Each gate is checked in this order: init, then login, then the config.
        pay(gems(), true);
        assertEquals("The SDK is not initialized", failures.get(0));
        init();
        pay(gems(), true);
        assertEquals("Not logged in", failures.get(1));
        autoLogin();
        // A null config is refused only once init and login have passed.
        pay(null, true);
        assertEquals(host.activity.getString(host.activity.getResources().getIdentifier("ew_error_param_wrong", "string", host.activity.getPackageName())), failures.get(2));
        // This payment passes every gate and stays in progress for the calls below.
        pay(gems(), false);
        pay(gems(), true);
        String duplicated = host.activity.getString(host.activity.getResources().getIdentifier("ew_error_order_duplicated", "string", host.activity.getPackageName()));
        assertEquals(duplicated, failures.get(failures.size() - 1));
        // The refusal leaves the first payment in progress, so a third call is refused too.
        pay(gems(), true);
        // The last two entries must both be the duplicate-order refusal.
        assertEquals(Arrays.asList(duplicated, duplicated), failures.subList(failures.size() - 2, failures.size()));
    }
}
