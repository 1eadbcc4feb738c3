/*
 * Holds a Samsung store payment's order id and purchase id as plain strings, both null until set.
 */
package com.ew.intl.open;

/**
 * A Samsung store payment's outcome.
 */
public class SXPResult {

    private String orderId;
    private String pcsId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPcsId() {
        return pcsId;
    }

    public void setPcsId(String pcsId) {
        this.pcsId = pcsId;
    }
}
