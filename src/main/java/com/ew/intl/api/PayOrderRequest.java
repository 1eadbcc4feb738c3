/*
 * Creates a payment order through the pay API and maps the reply into OrderData: pay URL, method,
 * order number, sign key, parameter string, type id and an optional callback URL.
 */
package com.ew.intl.api;

import com.ew.intl.open.OrderData;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.StringUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

class PayOrderRequest extends BaseRequest<OrderData>
{

    private static final String TAG = LogUtils.buildTag(PayOrderRequest.class.getName());

    public PayOrderRequest(int callFrom)
    {
        super(callFrom);
    }

    @Override
    protected OrderData parseResponse(JSONObject data) throws Exception
    {
        OrderData retData = new OrderData();
        String payUrl = JsonUtils.getString(data,"url");
        // A non-empty url is URL-decoded as UTF-8. If decoding throws, the stack trace is printed
        // and the raw string is kept.
        if (!StringUtils.isEmpty(payUrl)) {
            try {
                payUrl = URLDecoder.decode(payUrl, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        retData.setUrl(payUrl);
        retData.setMethod(JsonUtils.getString(data,"method"));
        retData.setOrder(JsonUtils.getString(data,"ordernum"));
        retData.setSignKey(JsonUtils.getString(data,"signkey"));
        retData.setParam(JsonUtils.getString(data,"parameter"));
        retData.setTypeId(JsonUtils.getString(data,"typeid"));
        // callbackurl is set only when the key is present, so an absent key leaves OrderData's own
        // default.
        if(data.has("callbackurl")){
            retData.setCallback(JsonUtils.getString(data,"callbackurl"));
        }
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
}
