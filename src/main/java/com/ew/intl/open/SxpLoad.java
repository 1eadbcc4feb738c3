/*
 * Plain mutable holder of eight payment values, all strings, with a getter and a setter for each.
 * Nothing is checked or converted, so null, empty or malformed values are stored and returned
 * exactly as given.
 */
package com.ew.intl.open;

/**
 * What a Samsung store payment carries.
 */
public class SxpLoad {

    /**
     * The amount stays text here; any numeric reading or rounding is left to the code that
     * consumes it.
     */
    private String price;
    private String productName;
    /**
     * Two order ids are kept apart, cpOrder and sdkOrder, just as the two product ids below are
     * separate fields.
     */
    private String cpOrder;
    private String sdkOrder;
    private String currency;
    private String cpProductId;
    private String hwProductId;
    private String serverId;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String getSdkOrder() {
        return sdkOrder;
    }

    public void setSdkOrder(String sdkOrder) {
        this.sdkOrder = sdkOrder;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCpProductId() {
        return cpProductId;
    }

    public void setCpProductId(String cpProductId) {
        this.cpProductId = cpProductId;
    }

    public String getHwProductId() {
        return hwProductId;
    }

    public void setHwProductId(String hwProductId) {
        this.hwProductId = hwProductId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
