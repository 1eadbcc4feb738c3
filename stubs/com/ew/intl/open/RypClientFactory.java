package com.ew.intl.open;

/**
 * Stand-in for the Ry payment module (an outside module, not in this build), loaded by this name.
 * It answers unpaid: the payment it is set up for ends cancelled.
 */
public class RypClientFactory implements IRypClientFactory {

    @Override
    public IRypClient createClient() {
        return new IRypClient() {
            private Callback<ZFResult> callback;

            @Override
            public void init(BaseActivity pActivity, ZFConfig config, Callback<ZFResult> pCallback) {
                callback = pCallback;
            }

            @Override
            public void doZF() {
                callback.onError(StandInStores.cancelled("Ry"));
            }
        };
    }
}
