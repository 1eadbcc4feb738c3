/*
 * Holds the pay type, pay method and pay method id that the pay events send as ptype, pmethod and
 * pmethodid. The int constructor stores the numbers as decimal text and leaves the method id
 * empty. Setters return this so calls can be chained. createDefault builds an instance from the
 * order pay type in SdkConfig.
 */
package com.ew.intl.behaviour;

import com.ew.intl.logic.SdkConfig;

public class PayType {
    private String payType = "";
    private String payMethod = "";
    private String payMethodId = "";

    public PayType(int payType, int payMethod) {
        this.payType = String.valueOf(payType);
        this.payMethod = String.valueOf(payMethod);
    }

    /**
     * Returns this so it can be chained, as in new PayType(1, 2).setPayMethodId("x").
     */
    public PayType setPayMethodId(String payMethodId) {
        this.payMethodId = payMethodId;
        return this;
    }

    public PayType setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayMethod() {
        return payMethod;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static PayType createDefault() {
        int payType = SdkConfig.getInstance().getOrderPayType();
        int payMethod = SdkConfig.getInstance().getOrderPayType();
        return new PayType(payType, payMethod);
    }

    /**
     * A null method id reads as "", so pmethodid is never null. The payType and payMethod getters
     * have no such guard.
     */
    public String getPayMethodId() {
        return payMethodId == null ? "" : payMethodId;
    }


    public PayType setPayMethod(String payMethod) {
        this.payMethod = payMethod;
        return this;
    }
}
