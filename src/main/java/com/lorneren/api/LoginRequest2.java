/*
 * Sends the SDK login request and turns its JSON reply into an InnerUserData record. On success
 * the record is set on the global data, the core data is saved and first-open is marked, all
 * before the caller's callback runs. On error the user data is cleared first, then the error is
 * passed on. The key this request reports is a short MD5 of the app's sign key.
 */
package com.lorneren.api;

import com.lorneren.bean.InnerUserData;
import com.lorneren.data.DataManager;
import com.lorneren.logic.DomainConfigManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.open.ErrorInfo;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.Md5Utils;
import com.lorneren.util.LogUtils;

import org.json.JSONObject;

/**
 * Sdk 登录
 */
class LoginRequest2 extends BaseApiRequest<InnerUserData> {

    private static final String TAG = LogUtils.makeTag(LoginRequest2.class.getName());

    public LoginRequest2(int protocol) {
        super(protocol);
    }

    @Override
    protected void notifyError(ErrorInfo info) {
        // Runs before super.notifyError, so by the time the callback hears of the failure the user
        // data has already been cleared.
        DataManager.getInstance().clearUserData(context);
        super.notifyError(info);
    }

    @Override
    protected String getApiName() {
        return "login";
    }

    @Override
    protected String getRequestKey() {
        return TAG;
    }

    @Override
    protected String getEncryptKey() {
        // No user is logged in yet, so the key comes from the app's sign key, as init's does.
        return Md5Utils.md5Short(DataManager.getInstance().getGlobalData(context).getSignKey());
    }

    @Override
    protected void notifySuccess(InnerUserData data) {
        // The user is set before saveCoreData so the save includes it. Both steps come before
        // super.notifySuccess, so the callback can already read the new user from DataManager.
        DataManager.getInstance().getGlobalData(context).setUserData(data);
        DataManager.getInstance().saveCoreData(context);
        SdkUtils.markNotFirstOpen(context);
        super.notifySuccess(data);
    }

    @Override
    protected InnerUserData parseData(JSONObject data) throws Exception {
        InnerUserData userData = new InnerUserData();
        userData.setOpenId(JsonUtils.optString(data, "openid"));
        userData.setNickname(JsonUtils.optString(data, "loginCountryCode"));
        userData.setSessionId(JsonUtils.optString(data, "username"));
        userData.setPhone(JsonUtils.optString(data, "sign"));
        userData.setUserType(JsonUtils.optString(data, "token"));
        userData.setAvatarUrl(JsonUtils.optString(data, "extstr"));
        userData.setRegisterTime(JsonUtils.optLong(data, "timestamp"));
        userData.setEmail(JsonUtils.optString(data, "regCountryCode"));
        userData.setChannelUid(JsonUtils.optString(data, "channeluserid"));
        // Not read from the reply: taken from the domain configuration when the reply is parsed.
        userData.setAreaId(DomainConfigManager.getInstance().getPrimaryUrl());

        return userData;
    }

}
