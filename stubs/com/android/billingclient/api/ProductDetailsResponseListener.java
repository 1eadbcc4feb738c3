package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing 7 (a billing service, not rebuilt; see BillingClient): the product-details listener.
 */
public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails);
}
