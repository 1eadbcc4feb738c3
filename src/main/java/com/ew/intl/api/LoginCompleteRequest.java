/*
 * Calls the login API without parsing the reply. On success it first marks terms accepted in
 * global data, then logs the user out through DataManager, and only then passes the null result to
 * the base callback.
 */
package com.ew.intl.api;

import com.ew.intl.data.DataManager;
import com.ew.intl.util.LogUtils;

import org.json.JSONObject;

class LoginCompleteRequest extends BaseRequest<Void>
{
    private static final String TAG = LogUtils.buildTag(LoginCompleteRequest.class.getName());

    public LoginCompleteRequest(int callFrom)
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
        return "login";
    }

    @Override
    protected void onSuccess(Void result) {
        DataManager.getInstance().getGlobalData(context).setTermsAccepted(true);
        DataManager.getInstance().logout(context);
        super.onSuccess(result);
    }

    @Override
    protected Void parseResponse(JSONObject data) throws Exception {
        return null;
    }
}
