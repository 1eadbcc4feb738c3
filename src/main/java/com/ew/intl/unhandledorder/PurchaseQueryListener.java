/*
 * Billing connection listener that carries the client, the final callback and the
 * record-validation outcome into the later steps. Once setup finishes, it queries in-app purchases
 * and hands the response to PurchasesResponseHandler.
 */
package com.ew.intl.unhandledorder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.ew.intl.open.Callback;

class PurchaseQueryListener implements BillingClientStateListener {

    final BillingClient client;
    final Callback callback;
    final boolean success;

    PurchaseQueryListener(BillingClient client, Callback callback, boolean success) {
        this.client = client;
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void onBillingSetupFinished(final BillingResult billingResult) {
        // The setup result is not inspected here; a non-OK result from the query is handled by the
        // response handler.
        client.queryPurchasesAsync(BillingClient.ProductType.INAPP, new PurchasesResponseHandler(this));
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
