/*
 * Payment validation call on the pay path that turns the reply into SXValidateData. A checkresult
 * of 1 marks success, and the data also carries the amounts and currencies for both the base and
 * local price, plus the order and product identifiers.
 */
package com.ew.intl.api;

import com.ew.intl.open.SXValidateData;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;

import org.json.JSONObject;

/**
 * 支付校验请求任务
 */

public class PayValidateRequest extends BaseRequest<SXValidateData> {

    /**
     * 日志标签
     */
    private static final String tag = LogUtils.buildTag(PayValidateRequest.class.getName());

    /**
     * 实例构造
     * @param protocol 协议
     */
    public PayValidateRequest(int protocol) {
        super(protocol);
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    @Override
    protected String getApiPath() {
        return "pay";
    }

    @Override
    protected SXValidateData parseResponse(JSONObject object) throws Exception {
        final SXValidateData response = new SXValidateData();
        final int result = JsonUtils.getInt(object, "checkresult");
        response.setSuccess(1 == result);

        // bill and localbill are each passed as strings to NumberUtils.divide2 with "100" and 2,
        // and the results are stored as text; if divide2 throws, handleResponse reports -100008.
        response.setPrice(
                NumberUtils.divide2(JsonUtils.getString(object, "bill"),
                        "100", 2).toString());
        response.setCurrency(JsonUtils.getString(object, "currency"));

        response.setLocalPrice(
                NumberUtils.divide2(JsonUtils.getString(object, "localbill"),
                        "100", 2).toString());
        response.setLocalCurrency(JsonUtils.getString(object, "localcurrency"));

        response.setSdkOrder(JsonUtils.getString(object, "ordernum"));
        response.setCpProductId(JsonUtils.getString(object, "cpproductid"));
        response.setSamsungProductId(JsonUtils.getString(object, "productid"));

        return response;
    }
}
