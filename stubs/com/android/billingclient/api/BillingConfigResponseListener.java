package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing 7 (a billing service, not rebuilt; see BillingClient): the billing-config listener.
 */
public interface BillingConfigResponseListener {

    void onBillingConfigResponse(BillingResult billingResult, BillingConfig billingConfig);
}
