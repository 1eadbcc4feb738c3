/*
 * Mutable holder for a result code, sign, pStr, order, price, product id, currency and purchase
 * token. Each constructor fills a different subset and leaves the rest null, or 0 for resultCode.
 * A reader must therefore know which constructor or setters produced an instance before relying on
 * a getter.
 */
package com.ew.intl.open;

public class HwZfInfo {
    private int resultCode;
    private String sign;
    private String pStr;
    private String hwOrder;
    private String price;
    private String hwProductId;
    private String currency;
    private String purchaseToken;

    public String getCurrency() {
        return currency;
    }

    public String getHwOrder() {
        return hwOrder;
    }

    public String getHwProductId() {
        return hwProductId;
    }

    public String getPrice() {
        return price;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The lower-case p after get follows the field name pStr.
     */
    public String getpStr() {
        return pStr;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setHwOrder(String hwOrder) {
        this.hwOrder = hwOrder;
    }

    public void setHwProductId(String hwProductId) {
        this.hwProductId = hwProductId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setpStr(String pStr) {
        this.pStr = pStr;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Fills only resultCode, sign and pStr; order, product id, price, currency and token stay
     * null.
     */
    public HwZfInfo(int resultCode, String sign, String pStr) {
        this.resultCode = resultCode;
        this.sign = sign;
        this.pStr = pStr;
    }

    /**
     * Sets six values but neither price nor resultCode, which stays 0.
     */
    public HwZfInfo(String hwOrder, String hwProductId, String sign, String currency,String pStr,String purchaseToken) {
        this.hwOrder = hwOrder;
        this.hwProductId = hwProductId;
        this.sign = sign;
        this.currency = currency;
        this.pStr = pStr;
        this.purchaseToken = purchaseToken;
    }

    /**
     * Leaves every field at its default, so the setters must fill it.
     */
    public HwZfInfo() {
    }

    /**
     * Fills only price, product id and currency; sign, pStr, order, token and resultCode stay
     * unset.
     */
    public HwZfInfo(String price, String hwProductId, String currency) {
        this.price = price;
        this.hwProductId = hwProductId;
        this.currency = currency;
    }
}
