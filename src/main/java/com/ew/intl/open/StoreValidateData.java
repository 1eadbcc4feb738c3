/*
 * Base bean for the platform's verdict on a store purchase; OstValidateData and SXValidateData
 * extend it and each adds its store's product id field.
 */
package com.ew.intl.open;

/**
 * The platform's check of a store purchase: valid or not, and what was paid. Each store's
 * own data adds the store's product id.
 */
public class StoreValidateData {

    /**
     * Defaults to false, so a result whose flag was never set reads as not valid.
     */
    private boolean success;
    /**
     * Amounts are kept as strings, so no parsing or rounding happens here; price with currency and
     * local price with local currency are two separate pairs.
     */
    private String price;
    private String currency;
    private String localPrice;
    private String localCurrency;
    /**
     * Like every field here, stays null until set.
     */
    private String sdkOrder;
    private String cpProductId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLocalPrice() {
        return localPrice;
    }

    public void setLocalPrice(String localPrice) {
        this.localPrice = localPrice;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    public String getSdkOrder() {
        return sdkOrder;
    }

    public void setSdkOrder(String sdkOrder) {
        this.sdkOrder = sdkOrder;
    }

    public String getCpProductId() {
        return cpProductId;
    }

    public void setCpProductId(String cpProductId) {
        this.cpProductId = cpProductId;
    }
}
