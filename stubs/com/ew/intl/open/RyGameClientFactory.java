package com.ew.intl.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Ry game module (an outside module, not in this build), loaded by this name. It
 * answers unpaid: it sells nothing, holds no unconsumed purchase, and a payment is reported to the
 * platform as cancelled, or as paid when a test allowed it through
 * {@link StandInStores#payNextPurchase}; its sign-in is not rebuilt and refuses.
 */
public class RyGameClientFactory implements IRyGameClientFactory {

    @Override
    public IRyGameClient createClient() {
        return new IRyGameClient() {
            @Override
            public void init(String gameId, String cpOrderNo, SimpleCallback<Void> callback) {
                callback.callback(null);
            }

            @Override
            public void setApplication(Application application) {
            }

            @Override
            public void login(String roleId, String roleName, Callback<RyUserData> callback) {
                callback.onError(StandInStores.unavailable("Ry"));
            }

            @Override
            public void queryProductList(Activity activity, List<String> productIdList, SimpleCallback<List<EwSkuDetails>> callback) {
                callback.callback(new ArrayList<EwSkuDetails>());
            }

            @Override
            public void collectRoleInfo(CollectInfo roleInfo) {
            }

            @Override
            public void doZF(Activity activity, ZFConfig zfConfig) {
                StandInStores.reportPayment(activity, zfConfig, "Ry");
            }

            @Override
            public void checkConsumeRecord(Context context, SimpleCallback<Void> callback) {
                callback.callback(null);
            }
        };
    }
}
