/*
 * A mutable holder for the details of one payment: a success flag plus order, product, pricing,
 * receipt, signature, extra and callback strings. It does no parsing or checking, so every string,
 * the amount included, is stored exactly as the caller gives it.
 */
package com.ew.intl.bean;

public class PaymentParams {

    /**
     * Defaults to false, so a params object reads as a failure until setSuccess(true) is called.
     */
    private boolean success;
    private String orderNo;
    private String productCode;
    /**
     * Kept as text, so no rounding or number format is applied here.
     */
    private String amount;
    private String currencyCode;
    private String receipt;
    private String signature;
    private String extra;
    private String callbackUrl;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getSignature() {
        return signature;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getExtra() {
        return extra;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

}
