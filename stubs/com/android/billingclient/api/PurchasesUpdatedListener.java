package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing 7 (a billing service, not rebuilt; see BillingClient): the purchase-flow listener.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
