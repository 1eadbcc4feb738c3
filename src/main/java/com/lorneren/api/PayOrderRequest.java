/*
 * Parses a "pay" order reply into AccountInfo2, storing the price, order number, channel product
 * id and currency in the name, code, alias and token fields in that order.
 */
package com.lorneren.api;

import com.lorneren.bean.AccountInfo2;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.LogUtils;

import org.json.JSONObject;

class PayOrderRequest extends BaseApiRequest<AccountInfo2> {

    private static final String TAG = LogUtils.makeTag(PayOrderRequest.class.getName());

    public PayOrderRequest(int currentRetryCount) {
        super(currentRetryCount);
    }

    @Override
    protected String getRequestKey() {
        return TAG;
    }

    @Override
    protected AccountInfo2 parseData(JSONObject data) throws Exception {
        AccountInfo2 accountInfo = new AccountInfo2();

        // The mapping goes by key: code holds superSdkOrderNum and token holds currency, so
        // callers reading these fields get those values.
        accountInfo.setName(JsonUtils.optString(data, "price"));
        accountInfo.setCode(JsonUtils.optString(data, "superSdkOrderNum"));
        accountInfo.setAlias(JsonUtils.optString(data, "channelProductId"));
        accountInfo.setToken(JsonUtils.optString(data, "currency"));

        return accountInfo;
    }

    @Override
    protected String getApiName() {
        return "pay";
    }

}
