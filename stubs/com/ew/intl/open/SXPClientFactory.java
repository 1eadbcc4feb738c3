package com.ew.intl.open;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Samsung payment module (an outside module, not in this build), loaded by this
 * name. It answers unpaid: it sells nothing, a payment ends cancelled, and there is no purchase to
 * consume.
 */
public class SXPClientFactory implements ISXPClientFactory {

    private static final String STORE = "Samsung";

    @Override
    public ISXPClient createClient() {
        return new ISXPClient() {
            @Override
            public void init(Application application) {
            }

            @Override
            public void doZF(String productId, SxpLoad sxpLoad, Callback<SXPResult> callback) {
                callback.onError(StandInStores.cancelled(STORE));
            }

            @Override
            public void checkConsumeRecord(SimpleCallback<Void> callback) {
                callback.callback(null);
            }

            @Override
            public void querySamsungProductList(List<String> productIdList, SimpleCallback<List<EwSkuDetails>> callback) {
                callback.callback(new ArrayList<EwSkuDetails>());
            }

            @Override
            public void consumeSXGoods(String purchaseId, SXValidateData sxValidateData, Callback<SXValidateData> callback) {
                callback.onError(StandInStores.cancelled(STORE));
            }
        };
    }
}
