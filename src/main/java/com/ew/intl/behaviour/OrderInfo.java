/*
 * Holds an order's amount, product id and order id as strings, plus a PayType. Fields start as
 * empty strings, and every new instance gets a PayType built from the SDK config default. The
 * behaviour manager reads these values to fill the order and pay events.
 */
package com.ew.intl.behaviour;

/**
 * 订单信息
 */
@SuppressWarnings("ALL")
public class OrderInfo {
    private String amount = "";
    private String productId = "";
    private String orderId = "";

    /**
     * createDefault reads SdkConfig each time an OrderInfo is constructed.
     */
    private PayType payType = PayType.createDefault();


    /**
     * The arguments are stored exactly as given, so null values replace the empty-string defaults.
     */
    public OrderInfo(String amount, String productId, String orderId) {
        this.amount = amount;
        this.productId = productId;
        this.orderId = orderId;
    }

    public OrderInfo() {

    }

    public String getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }
}
