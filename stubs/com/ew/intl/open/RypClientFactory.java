package com.ew.intl.open;

/**
 * Stand-in for the Ry payment module (an outside module, not in this build), loaded by this name.
 * It answers unpaid: the payment it is set up for ends cancelled, unless a test allowed it through
 * {@link StandInStores#payNextPurchase}.
 */
public class RypClientFactory implements IRypClientFactory {

    @Override
    public IRypClient createClient() {
        return new IRypClient() {
            private ZFConfig config;
            private Callback<ZFResult> callback;

            @Override
            public void init(BaseActivity pActivity, ZFConfig config, Callback<ZFResult> pCallback) {
                this.config = config;
                callback = pCallback;
            }

            @Override
            public void doZF() {
                if (StandInStores.takePayment()) {
                    callback.onSuccess(StandInStores.paid(config, StandInStores.newStoreOrder("Ry")));
                } else {
                    callback.onError(StandInStores.cancelled("Ry"));
                }
            }
        };
    }
}
