/*
 * Contract with init on the Application, doZF with a product id and SxpLoad returning an
 * SXPResult, consume checks and product list queries. consumeSXGoods takes a purchase id and an
 * SXValidateData and returns an SXValidateData by Callback.
 */
package com.ew.intl.open;

import android.app.Application;

import java.util.List;

public interface ISXPClient {

    void init(Application application);

    void doZF(String productId, SxpLoad sxpLoad, Callback<SXPResult> callback);

    void checkConsumeRecord(SimpleCallback<Void> callback);

    void querySamsungProductList(List<String> productIdList, SimpleCallback<List<EwSkuDetails>> callback);

    void consumeSXGoods(String purchaseId, SXValidateData sxValidateData, Callback<SXValidateData> callback);
}
