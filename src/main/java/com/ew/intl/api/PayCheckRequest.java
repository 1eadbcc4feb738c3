/*
 * Checks a payment through the pay API and maps the reply into PaymentParams, reporting 3 as its
 * retry limit and 2 as its retry delay in seconds. Success means checkresult equals 1.
 */
package com.ew.intl.api;

import com.ew.intl.bean.PaymentParams;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;

import org.json.JSONObject;

class PayCheckRequest extends BaseRequest<PaymentParams>
{

    private static final String TAG = LogUtils.buildTag(PayCheckRequest.class.getName());

    public PayCheckRequest(int callFrom)
    {
        super(callFrom);
    }

    @Override
    protected PaymentParams parseResponse(JSONObject data) throws Exception
    {
        PaymentParams retData = new PaymentParams();
        retData.setSuccess((JsonUtils.getInt(data, "checkresult")) == 1);
        // The two amounts are bill and localbill divided by 100 with scale argument 2 and stored
        // as strings, so 1250 becomes 12.50. The other keys are copied as strings into the setters
        // below.
        retData.setOrderNo(NumberUtils.divide2(JsonUtils.getString(data, "bill"), "100", 2).toString());
        retData.setProductCode(JsonUtils.getString(data,"currency"));
        retData.setAmount(NumberUtils.divide2(JsonUtils.getString(data, "localbill"), "100", 2).toString());
        retData.setCurrencyCode(JsonUtils.getString(data,"localcurrency"));
        retData.setSignature(JsonUtils.getString(data,"productid"));
        retData.setReceipt(JsonUtils.getString(data,"cpproductid"));
        retData.setExtra(JsonUtils.getString(data,"ordernum"));
        retData.setCallbackUrl(JsonUtils.getString(data,"googleordernum"));

        return retData;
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
    protected int getMaxRetries()
    {
        return 3;
    }

    @Override
    protected int getRetryDelaySeconds()
    {
        return 2;
    }
}
