package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing 7 (a billing service, not rebuilt; see BillingClient): the consume listener.
 */
public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
