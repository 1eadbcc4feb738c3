/*
 * A mutable holder for the outcome of one payment: a success flag, a transaction id and a message,
 * plus order, amount, currency, receipt, signature and callback strings. Nothing is checked or
 * parsed; values come out exactly as they went in.
 */
package com.ew.intl.bean;

public class PaymentResult {

    /**
     * False until setSuccess(true), so a result that is never filled in reads as a failure.
     */
    private boolean success;
    private String transactionId;
    private String orderNo;
    /**
     * The amount stays a string, so its precision and format are whatever the caller stored.
     */
    private String amount;
    private String currencyCode;
    private String receipt;
    private String message;
    private String signature;
    private String callbackUrl;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

}
