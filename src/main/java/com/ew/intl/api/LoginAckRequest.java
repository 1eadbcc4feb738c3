/*
 * Sends a login API request whose reply data is ignored: parseResponse returns null, and errors,
 * success handling and every other setting come from BaseRequest.
 */
package com.ew.intl.api;

import com.ew.intl.util.LogUtils;

import org.json.JSONObject;

class LoginAckRequest extends BaseRequest<Void>
{
    private static final String TAG = LogUtils.buildTag(LoginAckRequest.class.getName());

    public LoginAckRequest(int callFrom)
    {
        super(callFrom);
    }

    @Override
    protected Void parseResponse(JSONObject data) throws Exception
    {
        return null;
    }

    @Override
    protected String getLogTag()
    {
        return TAG;
    }

    @Override
    protected String getApiPath() {
        return "login";
    }
}
