package com.ew.intl.open;

import android.app.Activity;

/**
 * Stand-in for the OneStore payment module (an outside module, not in this build), loaded by this
 * name. It answers unpaid: a payment ends cancelled, unless a test allowed it through
 * {@link StandInStores#payNextPurchase}, and there are no unfinished purchases.
 */
public class OSTFactory implements IOSTFactory {

    @Override
    public IOstZFClient createClient() {
        return new IOstZFClient() {
            @Override
            public void init(Activity activity) {
            }

            @Override
            public void doZF(ZFConfig zfConfig, Callback<ZFResult> callback) {
                if (StandInStores.takePayment()) {
                    callback.onSuccess(StandInStores.paid(zfConfig, StandInStores.newStoreOrder("OneStore")));
                } else {
                    callback.onError(StandInStores.cancelled("OneStore"));
                }
            }

            @Override
            public void checkRecords(Callback<ZFResult> callback) {
                callback.onSuccess(null);
            }

            @Override
            public boolean hasRecords() {
                return false;
            }

            @Override
            public void endConnection() {
            }
        };
    }
}
