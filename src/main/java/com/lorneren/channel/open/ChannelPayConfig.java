/*
 * Mutable bean that carries one purchase request to a channel: price, product, order, currency,
 * extra, mark and the game info. It can be filled field by field after the no-argument
 * constructor, or in one call to the eight-argument constructor, and toString prints all of it.
 */
package com.lorneren.channel.open;

import com.lorneren.open.GameInfo;

/**
 * 描述 传递给渠道的对象
 */
public class ChannelPayConfig {

    private String price;
    private String productId;
    private String productName;
    private String order;
    private String currency;
    private String extra;
    private String mark;
    private GameInfo gameInfo;

    /**
     * Leaves every field null; the setters return void, so each must be called as its own
     * statement.
     */
    public ChannelPayConfig() {
    }

    public String getCurrency() {
        return currency;
    }

    public String getExtra() {
        return extra;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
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

    public String getProductName() {
        return productName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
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

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and a null one shows as 'null'; gameInfo is
        // appended through its own toString, or as null.
        return "ChannelPayConfig{" +
                "price='" + price + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", order='" + order + '\'' +
                ", currency='" + currency + '\'' +
                ", extra='" + extra + '\'' +
                ", mark='" + mark + '\'' +
                ", gameInfo=" + gameInfo +
                '}';
    }

    /**
     * Argument order is price, productId, productName, order, currency, extra, mark, gameInfo; the
     * first seven are all String, so a swapped pair compiles and silently lands in the wrong
     * field.
     */
    public ChannelPayConfig(String price, String productId, String productName, String order, String currency, String extra, String mark, GameInfo gameInfo) {
        this.price = price;
        this.productId = productId;
        this.productName = productName;
        this.order = order;
        this.currency = currency;
        this.extra = extra;
        this.mark = mark;
        this.gameInfo = gameInfo;
    }
}
