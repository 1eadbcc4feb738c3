/*
 * Takes a snapshot of an order for payment from OrderInfo in the constructor. Only the local price
 * and local currency can change later; every other field is final. Role details are copied into a
 * new GameInfo, so a missing RoleInfo gives a GameInfo of nulls rather than a null one.
 */
package com.lorneren.open;

import com.lorneren.openapi.OrderInfo;

/**
 * 支付参数, read from the game's OrderInfo: amount becomes price, orderNo becomes cpOrder and
 * extend becomes extra; extstr, passed through to the pay result, becomes mark.
 */
public class PayConfig {

    private final String price;
    private final String currency;
    private String localPrice;
    private String localCurrency;
    private final String productId;
    private final String productName;
    private final String cpOrder;
    private final String extra;
    private final String sign;
    private final String mark;
    private final GameInfo gameInfo;

    /**
     * orderInfo must not be null; every field is read from it straight away.
     */
    public PayConfig(OrderInfo orderInfo) {
        this.price = orderInfo.getAmount();
        this.currency = orderInfo.getCurrency();
        // Starts from the order's values but can be replaced through the setters below.
        this.localPrice = orderInfo.getLocalPrice();
        this.localCurrency = orderInfo.getLocalCurrency();
        this.productId = orderInfo.getProductId();
        this.productName = orderInfo.getProductName();
        this.cpOrder = orderInfo.getOrderNo();
        this.extra = orderInfo.getExtend();
        this.sign = orderInfo.getSign();
        this.mark = orderInfo.getExtstr();
        // A null role from the order still gives a non-null GameInfo.
        this.gameInfo = new GameInfo(orderInfo.getRoleInfo());
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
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

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public String getExtra() {
        return extra;
    }

    public String getSign() {
        return sign;
    }

    public String getMark() {
        return mark;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }
}
