/*
 * Mutable bean for the values delivered by IOstZFClient success callbacks: currency, price,
 * product id, the two order ids, a mark, and the role and server fields. OstActivity hands it to
 * PaymentManager.handleResult, while OstRecordValidateActivity does not read it. Every value is a
 * plain string with no parsing or checks, so price keeps whatever text the producer set and unset
 * fields stay null.
 */
package com.ew.intl.open;

public class ZFResult {
    private String currency;
    private String price;
    private String productId;
    private String googleOrder;
    private String cpOrder;
    private String mark;

    public String getCpOrder() {
        return cpOrder;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGoogleOrder() {
        return googleOrder;
    }

    public String getMark() {
        return mark;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * setCpOrder.
     *
     * @param cpOrder cpOrder
     */
    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    /**
     * setCurrency.
     *
     * @param currency currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * setGoogleOrder.
     *
     * @param googleOrder googleOrder
     */
    public void setGoogleOrder(String googleOrder) {
        this.googleOrder = googleOrder;
    }

    /**
     * setMark
     *
     * @param mark mark
     */
    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * setPrice.
     *
     * @param price price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * setProductId
     *
     * @param productId productId
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Returns the Object default, so none of the fields, including the role and server ids, appear
     * in log output.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 游戏中的角色id
     */
    private String roleId;

    /**
     * 游戏中的区或服 id
     */
    private String serverId;

    /**
     * 游戏中的区或服名称
     */
    private String serverName;

    /**
     * The role and server fields are declared after toString but are part of the same bean; no
     * setter here fills them from the order fields, so each group is set on its own.
     */
    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
