/*
 * A stored record of one in-app purchase, holding order and product ids, prices and currencies,
 * the purchase token, the original JSON and signature, a try counter and a consumed flag. toJson
 * writes every field into a JSON string under fixed capitalized keys, and fromJson reads that
 * string back, so the two must keep the same key set. Because toJson also raises tryTimes, the
 * count in each stored string equals the number of serializations made so far, counting those of
 * the earlier objects it was read from.
 */
package com.ew.intl.bean;

import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;

import org.json.JSONObject;

public class PurchaseOrder {
    private static final String TAG = LogUtils.buildTag("k");

    /**
     * Keys are case-sensitive, so renaming any of them makes strings written earlier lose that
     * field when read back.
     */
    private static final String PRICE_KEY = "Price";
    private static final String REAL_PRICE_KEY = "RealPrice";
    private static final String PRODUCT_NAME_KEY = "ProductName";
    private static final String ORDER_KEY = "Order";
    private static final String GOOGLE_ORDER_KEY = "GoogleOrder";
    private static final String CURRENCY_KEY = "Currency";
    private static final String REAL_CURRENCY_KEY = "RealCurrency";
    private static final String TOKEN_KEY = "Token";
    private static final String CP_PRODUCT_ID_KEY = "CpProductId";
    private static final String GOOGLE_PRODUCT_ID_KEY = "GoogleProductId";
    private static final String SERVER_ID_KEY = "ServerId";
    private static final String TRY_TIMES_KEY = "TryTimes";
    private static final String ORIGINAL_JSON_KEY = "OriginalJson";
    private static final String SIGNATURE_KEY = "Signature";
    private static final String CONSUMED_KEY = "Consumed";

    private String price;
    private String currency;
    private String realPrice;
    private String realCurrency;
    private String productName;
    private String order;
    private String googleOrder;
    private String token;
    private String cpProductId;
    private String googleProductId;
    private String serverId;
    /**
     * Starts at 0 on a new order; only toJson and setTryTimes change it.
     */
    private int tryTimes = 0;
    private String originalJson;
    private String signature;
    /**
     * False until setConsumed(true); fromJson passes false as the fallback when the key is absent.
     */
    private boolean consumed;

    public String getCpProductId() {
        return cpProductId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGoogleOrder() {
        return googleOrder;
    }

    public String getOrder() {
        return order;
    }

    public String getPrice() {
        return price;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getToken() {
        return token;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void setCpProductId(String cpProductId) {
        this.cpProductId = cpProductId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGoogleOrder(String googleOrder) {
        this.googleOrder = googleOrder;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGoogleProductId() {
        return googleProductId;
    }

    public void setGoogleProductId(String googleProductId) {
        this.googleProductId = googleProductId;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getProductName() {
        return productName;
    }

    public String getRealCurrency() {
        return realCurrency;
    }

    public void setRealCurrency(String realCurrency) {
        this.realCurrency = realCurrency;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    // Every serialization counts as one more try.
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so any field still null is left
            // out of the output instead of being written as null.
            json.put(PRICE_KEY, price);
            json.put(CURRENCY_KEY, currency);
            json.put(REAL_PRICE_KEY, realPrice);
            json.put(REAL_CURRENCY_KEY, realCurrency);
            json.put(PRODUCT_NAME_KEY, productName);
            json.put(ORDER_KEY, order);
            json.put(GOOGLE_ORDER_KEY, googleOrder);
            json.put(TOKEN_KEY, token);
            json.put(CP_PRODUCT_ID_KEY, cpProductId);
            json.put(GOOGLE_PRODUCT_ID_KEY, googleProductId);
            json.put(SERVER_ID_KEY, serverId);
            json.put(ORIGINAL_JSON_KEY, originalJson);
            json.put(SIGNATURE_KEY, signature);
            // The pre-increment runs before the value is written: a new order writes TryTimes 1
            // and its field becomes 1, and a second call writes 2. Any call raises the count, even
            // one made only to log or compare the order. If a put above throws, the increment is
            // skipped.
            json.put(TRY_TIMES_KEY, ++tryTimes);
            json.put(CONSUMED_KEY, consumed);
        } catch (Exception ignored) {
        }

        // Errors from put are swallowed, so the returned string may hold only the fields written
        // before the failure.
        return json.toString();
    }

    public static PurchaseOrder fromJson(String json) {
        // The JSONObject constructor throws on null or malformed input, and any exception here
        // makes the method return null instead of a half-filled order.
        PurchaseOrder order = new PurchaseOrder();
        try {
            JSONObject jsonObject = new JSONObject(json);
            order.setPrice(JsonUtils.getString(jsonObject, PRICE_KEY));
            order.setCurrency(JsonUtils.getString(jsonObject, CURRENCY_KEY));
            order.setRealPrice(JsonUtils.getString(jsonObject, REAL_PRICE_KEY));
            order.setRealCurrency(JsonUtils.getString(jsonObject, REAL_CURRENCY_KEY));
            order.setProductName(JsonUtils.getString(jsonObject, PRODUCT_NAME_KEY));
            order.setOrder(JsonUtils.getString(jsonObject, ORDER_KEY));
            order.setGoogleOrder(JsonUtils.getString(jsonObject, GOOGLE_ORDER_KEY));
            order.setCpProductId(JsonUtils.getString(jsonObject, CP_PRODUCT_ID_KEY));
            order.setGoogleProductId(JsonUtils.getString(jsonObject, GOOGLE_PRODUCT_ID_KEY));
            order.setToken(JsonUtils.getString(jsonObject, TOKEN_KEY));
            order.setServerId(JsonUtils.getString(jsonObject, SERVER_ID_KEY));
            order.setOriginalJson(JsonUtils.getString(jsonObject, ORIGINAL_JSON_KEY));
            order.setSignature(JsonUtils.getString(jsonObject, SIGNATURE_KEY));
            // Restores the stored count without incrementing it; the next toJson adds one.
            order.setTryTimes(JsonUtils.getInt(jsonObject, TRY_TIMES_KEY));
            order.setConsumed(JsonUtils.getBoolean(jsonObject, CONSUMED_KEY, false));
        } catch (Exception ignored) {
            order = null;
        }

        return order;
    }
}
