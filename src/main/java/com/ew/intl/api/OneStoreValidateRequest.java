/*
 * Validates a OneStore purchase through the pay API and parses the check result, prices,
 * currencies, order number and product ids into OstValidateData. On success, the product id given
 * to the constructor replaces the one the server returned.
 */
package com.ew.intl.api;

import com.ew.intl.open.OstValidateData;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;

import org.json.JSONObject;

class OneStoreValidateRequest extends BaseRequest<OstValidateData>
{

    private static final String TAG = LogUtils.buildTag(OneStoreValidateRequest.class.getName());

    private final String productId;

    public OneStoreValidateRequest(int callFrom, String productId)
    {
        super(callFrom);
        this.productId = productId;
    }

    @Override
    protected OstValidateData parseResponse(JSONObject data) throws Exception
    {
        OstValidateData retData = new OstValidateData();
        retData.setSuccess(JsonUtils.getInt(data,"checkresult")==1);
        // bill and localbill are read as strings and divided by 100 with 2 passed as the scale, so
        // 199 gives 1.99. checkresult counts as success only when it is exactly 1.
        retData.setPrice(NumberUtils.divide2(JsonUtils.getString(data, "bill"), "100", 2).toString());
        retData.setCurrency(JsonUtils.getString(data,"currency"));
        retData.setLocalPrice(NumberUtils.divide2(JsonUtils.getString(data, "localbill"), "100", 2).toString());
        retData.setLocalCurrency(JsonUtils.getString(data,"localcurrency"));
        retData.setSdkOrder(JsonUtils.getString(data,"ordernum"));
        retData.setOneStoreProductId(JsonUtils.getString(data,"productid"));
        retData.setCpProductId(JsonUtils.getString(data,"cpproductid"));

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
    protected void onSuccess(OstValidateData result)
    {
        result.setOneStoreProductId(productId);
        super.onSuccess(result);
    }
}
