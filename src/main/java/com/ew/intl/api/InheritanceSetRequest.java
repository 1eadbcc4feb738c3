/*
 * Requests an inheritance code from the login API and parses username and inheritancecode into a
 * NameValue. On success the code becomes the cached user's login hint, and the user is put back
 * into global data and saved. On error an empty server message is replaced by a localized
 * fallback.
 */
package com.ew.intl.api;

import android.text.TextUtils;

import com.ew.intl.bean.NameValue;
import com.ew.intl.bean.UserData;
import com.ew.intl.data.DataManager;
import com.ew.intl.open.ExError;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ResourceUtil;

import org.json.JSONObject;

class InheritanceSetRequest extends BaseRequest<NameValue>
{

    private static final String TAG = LogUtils.buildTag(InheritanceSetRequest.class.getName());

    public InheritanceSetRequest(int callFrom)
    {
        super(callFrom);
    }

    @Override
    protected NameValue parseResponse(JSONObject data) throws Exception
    {
        NameValue retData = new NameValue();
        retData.setKey(JsonUtils.getString(data,"username"));
        retData.setValue(JsonUtils.getString(data,"inheritancecode"));
        return retData;
    }

    @Override
    protected void dispatchError(ExError error) {
        // Only an empty or null message is replaced. The error code is kept, so callers still see
        // the server's code, now with readable text.
        if(TextUtils.isEmpty(error.getMsg()))
            error = new ExError(error.getCode(),
                    ResourceUtil.getString(context,"ew_error_inheritance_set_fail"));
        super.dispatchError(error);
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
    protected void onSuccess(NameValue result) {
        final UserData userData = DataManager.getInstance().getUserData(context);
        userData.setLoginHint(result.getValue());
        // The user is set back into global data before saving, so the saved global data holds the
        // new hint.
        DataManager.getInstance().getGlobalData(context).setUserData(userData);
        DataManager.getInstance().saveGlobalData(context);
        super.onSuccess(result);
    }
}
