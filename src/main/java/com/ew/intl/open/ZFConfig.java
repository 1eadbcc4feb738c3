/*
 * Carries fifteen text fields of a payment across Android parcels. Setters fill it, writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds an object by reading them back in
 * that same order through the protected constructor. Numbers such as price, level and combat value
 * stay strings, so no parsing or checking happens here.
 */
package com.ew.intl.open;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付参数: the product, the role that pays, and the order.
 */
public class ZFConfig implements Parcelable {

    private String price;
    private String currency;
    private String productId;
    private String productName;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String level;
    private String vipLevel;
    private String combatValue;
    private String properties;
    private String order;
    private String extra;
    private String mark;

    /**
     * Used when a config is built through setters; the parcel constructor is the one CREATOR
     * calls.
     */
    public ZFConfig() {
    }

    /**
     * Reads must match writeToParcel one for one. With nothing but strings in the parcel, a
     * swapped or missing line shifts values without any error; for example, currency would land in
     * price.
     */
    protected ZFConfig(Parcel in) {
        // Null fields survive the round trip, since Parcel writes null strings and readString
        // returns null for them.
        price = in.readString();
        currency = in.readString();
        productId = in.readString();
        productName = in.readString();
        serverId = in.readString();
        serverName = in.readString();
        roleId = in.readString();
        roleName = in.readString();
        level = in.readString();
        vipLevel = in.readString();
        combatValue = in.readString();
        properties = in.readString();
        order = in.readString();
        extra = in.readString();
        mark = in.readString();
    }

    /**
     * Getters and setters store and return values as given, with no validation.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCombatValue() {
        return combatValue;
    }

    public void setCombatValue(String combatValue) {
        this.combatValue = combatValue;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    @Override
    public int describeContents() {
        // 0, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout that the constructor reads back. A new field needs a
        // write here and a read there at the same position. The flags are not consulted.
        dest.writeString(price);
        dest.writeString(currency);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(serverId);
        dest.writeString(serverName);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(level);
        dest.writeString(vipLevel);
        dest.writeString(combatValue);
        dest.writeString(properties);
        dest.writeString(order);
        dest.writeString(extra);
        dest.writeString(mark);
    }

    /**
     * Android looks this field up by name to unparcel the class, so it has to stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<ZFConfig> CREATOR = new Creator<ZFConfig>() {
        @Override
        public ZFConfig createFromParcel(Parcel in) {
            return new ZFConfig(in);
        }

        @Override
        public ZFConfig[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new ZFConfig[size];
        }
    };
}
