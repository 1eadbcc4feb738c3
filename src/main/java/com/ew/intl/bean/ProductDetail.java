/*
 * A mutable description of one sellable product: its id, price and currency, display name, type,
 * period, icon URL and description, all kept as strings, plus an enabled flag. Values are stored
 * as given, with no parsing or checks.
 */
package com.ew.intl.bean;

public class ProductDetail {

    private String productId;
    private String currency;
    /**
     * Held as text alongside the currency, so callers do any number handling themselves.
     */
    private String price;
    private String productName;
    private String type;
    private String period;
    private String iconUrl;
    private String description;
    /**
     * Defaults to false, so a detail reads as disabled until setEnabled(true) is called.
     */
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getProductId() {
        return productId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getType() {
        return type;
    }

    public String getPeriod() {
        return period;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getDescription() {
        return description;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
