/*
 * Shared base for login and register that turns the response data into a PlatUserData.
 */
package com.ew.intl.api;

import com.ew.intl.bean.PlatUserData;
import com.ew.intl.util.JsonUtils;

import org.json.JSONObject;

abstract class UserApi extends PlatRequest<PlatUserData> {
    @Override
    protected PlatUserData parseData(String data) throws Exception {
        JSONObject jsonObject = new JSONObject(data);
        PlatUserData platUserData = new PlatUserData();
        // The "username" field goes into the user id, and the "token" field into the user name.
        platUserData.setUserId(JsonUtils.getString(jsonObject,"username"));
        platUserData.setUserName(JsonUtils.getString(jsonObject,"token"));
        return platUserData;
    }
}
