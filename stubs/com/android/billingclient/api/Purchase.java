package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing 7 (a billing service, not rebuilt; see BillingClient): a purchase, with the JSON the store signs.
 */
public class Purchase {

    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    private final AccountIdentifiers accountIdentifiers;
    private final String originalJson;

    Purchase(String orderId, String productId, String purchaseToken, AccountIdentifiers accountIdentifiers,
             String packageName) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.accountIdentifiers = accountIdentifiers;
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("packageName", packageName);
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", purchaseToken);
            json.put("obfuscatedAccountId", accountIdentifiers.getObfuscatedAccountId());
            json.put("obfuscatedProfileId", accountIdentifiers.getObfuscatedProfileId());
        } catch (Exception e) {
            // not reached
        }
        this.originalJson = json.toString();
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * Always an empty string, where the real class gives the store's signature of the original
     * JSON.
     */
    public String getSignature() {
        return "";
    }

    public String getDeveloperPayload() {
        return "";
    }
}
