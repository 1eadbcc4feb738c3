package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing 7 (a billing service, not rebuilt; see BillingClient): the older product type.
 */
public class SkuDetails {

    private final ProductDetails details;

    /**
     * Wraps a ProductDetails, where the real class is built from a JSON string and can throw
     * JSONException.
     */
    public SkuDetails(ProductDetails details) {
        this.details = details;
    }

    public String getSku() {
        return details.getProductId();
    }

    public String getType() {
        return details.getProductType();
    }

    public String getPrice() {
        return details.getOneTimePurchaseOfferDetails().getFormattedPrice();
    }

    public String getTitle() {
        return details.getTitle();
    }

    public String getDescription() {
        return details.getDescription();
    }

    public String getPriceCurrencyCode() {
        return details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
    }

    public long getPriceAmountMicros() {
        return details.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
    }
}
