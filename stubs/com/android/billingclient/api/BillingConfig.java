package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing 7 (a billing service, not rebuilt; see BillingClient): the store's country.
 */
public final class BillingConfig {

    private final String countryCode;

    BillingConfig(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
