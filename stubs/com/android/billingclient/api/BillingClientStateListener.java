package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing 7 (a billing service, not rebuilt; see BillingClient): the connection listener.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
