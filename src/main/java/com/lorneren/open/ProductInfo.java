/*
 * Mutable description of one product as ProductQueringListener receives it in a list. Setters fill
 * it with no checks. Prices come as several Strings, a raw price, a display price, and a local
 * price with its own currency, plus one numeric amount.
 */
package com.lorneren.open;

/**
 * 商品信息
 */
public class ProductInfo {

    private String productId;
    private String price;
    /**
     * Shown to the player as it is; price is kept separately for other uses.
     */
    private String displayPrice;
    private String currency;
    /**
     * Paired with localCurrency, apart from price and currency.
     */
    private String localPrice;
    private String localCurrency;
    private String description;
    /**
     * A long, unlike the String prices, so it can be compared as a number; 0 until set.
     */
    private long priceAmountMicros;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }
}
