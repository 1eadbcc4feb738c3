/*
 * Order payload of nine string fields that converts to and from a flat JSON object. fromJson
 * parses text into a new instance through the setters, and toJson writes the current fields back.
 * Both methods use the same key constants, so renaming a constant changes reading and writing
 * together. For example, {"Price":"0.99","CPOrder":"A1"} gives price "0.99" and cpOrder "A1"; the
 * other seven fields take whatever JsonUtils.getString returns for absent keys.
 */
package com.ew.intl.open;

import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;

import org.json.JSONObject;

public class HwpLoad {
    private static final String TAG = LogUtils.buildTag(HwpLoad.class.getSimpleName());

    /**
     * JSON keys are case-sensitive, so a lower-case "price" in the input would not match
     * PRICE_KEY.
     */
    private static final String PRICE_KEY = "Price";
    private static final String PRODUCT_NAME_KEY = "ProductName";
    private static final String CP_ORDER_KEY = "CPOrder";
    private static final String SDK_ORDER_KEY = "SDKOrder";
    private static final String CURRENCY_KEY = "Currency";
    private static final String CP_PRODUCT_ID_KEY = "CpProductId";
    private static final String HW_PRODUCT_ID_KEY = "HwProductId";
    private static final String SERVER_ID_KEY = "ServerId";
    private static final String USER_ID_KEY = "UserId";


    private String price;//实际支付价格
    private String productName;//商品名称
    private String cpOrder;//开发者订单号
    private String sdkOrder;//SDK订单号
    private String cpProductId;//商品ID
    private String hwProductId;//华为商品编号
    private String currency;//货币币种
    private String serverId;//游戏区服id
    private String userId;//用户id

    // 解析失败时返回null
    public static HwpLoad fromJson(String json) {
        // The instance is built before the try so the setters can fill it field by field. If an
        // exception is thrown after some setters have run, the partly filled object is dropped
        // rather than returned.
        HwpLoad hwpLoad = new HwpLoad();
        try {
            // Any exception counts as failure here, including malformed text. How a missing key or
            // a non-string value is read is left to JsonUtils.getString.
            JSONObject jsonObject = new JSONObject(json);
            hwpLoad.setPrice(JsonUtils.getString(jsonObject, PRICE_KEY));
            hwpLoad.setProductName(JsonUtils.getString(jsonObject, PRODUCT_NAME_KEY));
            hwpLoad.setCpOrder(JsonUtils.getString(jsonObject, CP_ORDER_KEY));
            hwpLoad.setSdkOrder(JsonUtils.getString(jsonObject, SDK_ORDER_KEY));
            hwpLoad.setCpProductId(JsonUtils.getString(jsonObject, CP_PRODUCT_ID_KEY));
            hwpLoad.setHwProductId(JsonUtils.getString(jsonObject, HW_PRODUCT_ID_KEY));
            hwpLoad.setCurrency(JsonUtils.getString(jsonObject, CURRENCY_KEY));
            hwpLoad.setServerId(JsonUtils.getString(jsonObject, SERVER_ID_KEY));
            hwpLoad.setUserId(JsonUtils.getString(jsonObject, USER_ID_KEY));
        } catch (Exception e) {
            hwpLoad = null;
        }
        return hwpLoad;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public String getCpProductId() {
        return cpProductId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getHwProductId() {
        return hwProductId;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getSdkOrder() {
        return sdkOrder;
    }

    public String getServerId() {
        return serverId;
    }

    public String getUserId() {
        return userId;
    }


    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public void setCpProductId(String cpProductId) {
        this.cpProductId = cpProductId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setHwProductId(String hwProductId) {
        this.hwProductId = hwProductId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSdkOrder(String sdkOrder) {
        this.sdkOrder = sdkOrder;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String toJson() {
        // On Android's org.json, put with a null value removes the key, so unset fields are left
        // out of the output instead of being written as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(PRICE_KEY, this.price);
            jsonObject.put(PRODUCT_NAME_KEY, this.productName);
            jsonObject.put(CP_ORDER_KEY, this.cpOrder);
            jsonObject.put(SDK_ORDER_KEY, this.sdkOrder);
            jsonObject.put(CURRENCY_KEY, this.currency);
            jsonObject.put(CP_PRODUCT_ID_KEY, this.cpProductId);
            jsonObject.put(HW_PRODUCT_ID_KEY, this.hwProductId);
            jsonObject.put(SERVER_ID_KEY, this.serverId);
            jsonObject.put(USER_ID_KEY, this.userId);
        } catch (Exception e) {
        }

        // A JSONException thrown midway is swallowed, so the string holds whatever keys were put
        // before it.
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
