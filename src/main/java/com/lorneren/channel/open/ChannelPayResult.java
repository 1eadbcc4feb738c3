/*
 * Mutable result a channel fills after a successful purchase. It has the same price, order,
 * product id, currency and mark fields as the request, without product name, extra or game info.
 */
package com.lorneren.channel.open;

/**
 * 描述 支付结果数据
 */
public class ChannelPayResult {
    /**
     * No constructor is declared, so all five fields are null until their setters run, and
     * toString then prints 'null' for each.
     */
    private String price;
    private String order;
    private String productId;
    private String currency;
    private String mark;

    public String getCurrency() {
        return currency;
    }

    public String getMark() {
        return mark;
    }

    public String getOrder() {
        return order;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "ChannelPayResult{" +
                "price='" + price + '\'' +
                ", order='" + order + '\'' +
                ", productId='" + productId + '\'' +
                ", currency='" + currency + '\'' +
                ", mark='" + mark + '\'' +
                '}';
    }
}
