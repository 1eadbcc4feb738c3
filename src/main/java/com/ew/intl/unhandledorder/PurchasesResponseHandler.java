/*
 * Decides the outcome of the purchase query. A null or non-OK result closes the client and reports
 * error -3002 with the described result. An empty list closes the client and reports the earlier
 * record-validation outcome. Otherwise every purchase is consumed through GooglePayManager, and
 * ConsumeCallback then closes the client and reports.
 */
package com.ew.intl.unhandledorder;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.ew.intl.google.GooglePayManager;
import com.ew.intl.open.ExError;
import com.ew.intl.util.CollectionUtil;

import java.util.List;

class PurchasesResponseHandler implements PurchasesResponseListener {

    final PurchaseQueryListener queryListener;

    PurchasesResponseHandler(PurchaseQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (!GoogleBillingChecker.isOk(billingResult)) {
            // 出现错误
            GoogleBillingChecker.closeClient(queryListener.client);
            if (queryListener.callback != null) {
                queryListener.callback.onError(new ExError(-3002, GoogleBillingChecker.describeResult(billingResult)));
            }
            return;
        }
        if (CollectionUtil.isEmpty(list)) {
            // 没有未处理订单
            GoogleBillingChecker.closeClient(queryListener.client);
            if (queryListener.callback != null) {
                // With no purchases, the result is true only if stored records were validated. For
                // example, no stored records and no purchases reports false.
                queryListener.callback.onSuccess(queryListener.success);
            }
            return;
        }
        // 处理查询到的购买
        GooglePayManager.consumeAll(queryListener.client, list, new ConsumeCallback(this));
    }
}
