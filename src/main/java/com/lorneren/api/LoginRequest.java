/*
 * Sends the "login" request and reports success with no payload; parseData ignores the data object
 * and always returns null.
 */
package com.lorneren.api;

import com.lorneren.util.LogUtils;

import org.json.JSONObject;

class LoginRequest extends BaseApiRequest<Void> {

    private static final String TAG = LogUtils.makeTag(LoginRequest.class.getName());

    public LoginRequest(int currentRetryCount) {
        super(currentRetryCount);
    }

    @Override
    protected String getRequestKey() {
        return TAG;
    }

    @Override
    protected Void parseData(JSONObject data) throws Exception {
        // Void can only hold null.
        Void result = null;

        return result;
    }

    @Override
    protected String getApiName() {
        return "login";
    }
}
