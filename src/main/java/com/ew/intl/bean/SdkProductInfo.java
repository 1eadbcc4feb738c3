/*
 * A product record with an id, a name and a price, all passed to the constructor and fixed after
 * that because the fields are final. GlobalData keeps a list of these.
 */
package com.ew.intl.bean;

import java.io.Serializable;

public class SdkProductInfo implements Serializable {

    private static final long VERSION = 1L;

    /**
     * 商品ID
     */
    private final String productId;

    /**
     * 商品名称
     */
    private final String productName;

    /**
     * 商品价格
     */
    private final String price;

    public SdkProductInfo(String productId, String productName, String price) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * The price is a string kept exactly as passed in; nothing here parses it or handles currency.
     */
    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
