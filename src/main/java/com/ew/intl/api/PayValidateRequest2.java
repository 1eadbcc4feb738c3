/*
 * Validates a payment through the pay API and maps the reply into PaymentResult. Only the path,
 * log tag and parsing are overridden; retries and error handling use the base class defaults.
 */
package com.ew.intl.api;

import com.ew.intl.bean.PaymentResult;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;

import org.json.JSONObject;

public class PayValidateRequest2 extends BaseRequest<PaymentResult>
{

    private static final String TAG = LogUtils.buildTag(PayValidateRequest2.class.getName());

    public PayValidateRequest2(int callFrom)
    {
        super(callFrom);
    }

    @Override
    protected String getLogTag()
    {
        return TAG;
    }

    @Override
    protected String getApiPath() {
        return "pay";
    }

    @Override
    protected PaymentResult parseResponse(JSONObject data) throws Exception {
        PaymentResult retData = new PaymentResult();
        // Success means checkresult equals 1. bill and localbill are divided by 100 with scale
        // argument 2 and stored as strings, and thirdordernum fills the callback URL.
        retData.setSuccess((JsonUtils.getInt(data, "checkresult")) == 1);
        retData.setTransactionId(NumberUtils.divide2(JsonUtils.getString(data, "bill"), "100", 2).toString());
        retData.setOrderNo(JsonUtils.getString(data,"currency"));
        retData.setAmount(NumberUtils.divide2(JsonUtils.getString(data, "localbill"), "100", 2).toString());
        retData.setCurrencyCode(JsonUtils.getString(data,"localcurrency"));
        retData.setMessage(JsonUtils.getString(data,"ordernum"));
        retData.setSignature(JsonUtils.getString(data,"productid"));
        retData.setReceipt(JsonUtils.getString(data,"cpproductid"));
        retData.setCallbackUrl(JsonUtils.getString(data,"thirdordernum"));
        return retData;
    }


}
