package com.ew.intl.open;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Samsung payment module (an outside module, not in this build), loaded by this
 * name. It answers unpaid: it sells nothing, a payment ends cancelled, and there is no purchase to
 * consume, unless a test allowed a payment through {@link StandInStores#payNextPurchase}; its
 * purchase can then be consumed once.
 */
public class SXPClientFactory implements ISXPClientFactory {

    private static final String STORE = "Samsung";

    /** The paid purchases not yet consumed, kept by the store across clients. */
    private static final Set<String> OWNED = ConcurrentHashMap.newKeySet();

    @Override
    public ISXPClient createClient() {
        return new ISXPClient() {
            @Override
            public void init(Application application) {
            }

            @Override
            public void doZF(String productId, SxpLoad sxpLoad, Callback<SXPResult> callback) {
                if (!StandInStores.takePayment()) {
                    callback.onError(StandInStores.cancelled(STORE));
                    return;
                }
                SXPResult result = new SXPResult();
                result.setOrderId(sxpLoad.getSdkOrder());
                result.setPcsId(StandInStores.newStoreOrder(STORE));
                OWNED.add(result.getPcsId());
                callback.onSuccess(result);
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
                if (OWNED.remove(purchaseId)) {
                    callback.onSuccess(sxValidateData);
                } else {
                    callback.onError(StandInStores.cancelled(STORE));
                }
            }
        };
    }
}
