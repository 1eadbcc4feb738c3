/*
 * Mutable result of a payment as handed to PayListener.onSuccess: the price, the game's order
 * number, the product and the currency. Every field is a String and stays null until its setter
 * runs.
 */
package com.lorneren.open;

/**
 * 支付结果
 */
public class PayResult {

    private String price;
    private String cpOrder;
    private String productId;
    private String currency;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
