/*
 * Parses a reply from the login API into a SettingItem holding username, openid and an account
 * type. On success it sets the matching flag on the cached UserData and saves global data before
 * handing the result to the base class. The type codes are the same ones UserLoginRequest reads
 * from its platform list, so this call updates one flag where a full login recomputes all of them.
 */
package com.ew.intl.api;

import com.ew.intl.bean.SettingItem;
import com.ew.intl.bean.UserData;
import com.ew.intl.data.DataManager;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;

import org.json.JSONObject;

class AccountInfoRequest extends BaseRequest<SettingItem>
{
    private static final String TAG = LogUtils.buildTag(AccountInfoRequest.class.getName());

    public AccountInfoRequest(int callFrom)
    {
        super(callFrom);
    }

    @Override
    protected SettingItem parseResponse(JSONObject data) throws Exception
    {
        SettingItem retData = new SettingItem();
        retData.setName(JsonUtils.getString(data,"username"));
        retData.setValue(JsonUtils.getString(data,"openid"));
        retData.setType(JsonUtils.getInt(data,"accounttype"));
        return retData;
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
    protected void onSuccess(SettingItem result) {
        final UserData userData = DataManager.getInstance().getUserData(context);
        int type = result.getType();
        // mark the newly bound account type on the cached user
        switch (type){
            case 1:
                userData.setFirstLogin(true);
                break;
            case 3:
                userData.setEmailBound(true);
                break;
            case 4:
                userData.setPhoneBound(true);
                break;
            case 7:
                userData.setVerified(true);
                break;
            case 6:
                userData.setGuest(true);
                break;
            case 8:
                userData.setPhoneVerified(true);
                break;
            case 100:
                userData.setBlocked(true);
                break;
            case 5:
                userData.setAgreed(true);
                break;
            case 9:
                userData.setRegistered(true);
                break;
        }
        // Saving and the base callback run for every type. A type with no case, such as 2, changes
        // no flag, and no flag is ever cleared here.
        DataManager.getInstance().saveGlobalData(context);
        super.onSuccess(result);
    }
}
