package com.ew.intl.open;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Samsung game module (an outside module, not in this build), loaded by this name.
 * It answers unpaid: it sells nothing, holds no unconsumed purchase, and a payment is reported to
 * the platform as cancelled, or as paid when a test allowed it through
 * {@link StandInStores#payNextPurchase}.
 */
public class SXGameClientFactory implements ISXGameClientFactory {

    @Override
    public ISXGameClient createClient() {
        return new ISXGameClient() {
            @Override
            public void init(Application application) {
            }

            @Override
            public void queryProductList(Activity activity, List<String> productIdList, SimpleCallback<List<EwSkuDetails>> callback) {
                callback.callback(new ArrayList<EwSkuDetails>());
            }

            @Override
            public void checkConsumeRecord(SimpleCallback<Void> callback) {
                callback.callback(null);
            }

            @Override
            public void doZF(Activity activity, ZFConfig zfConfig) {
                StandInStores.reportPayment(activity, zfConfig, "Samsung");
            }
        };
    }
}
