/*
 * Runs the "init" call: its cipher key is a short MD5 of the global sign key, its URL carries the
 * app id as requestid, the result is the reply's "content" string, and success stores an
 * activation flag before the callback runs.
 */
package com.lorneren.api;

import com.lorneren.bean.ValueHolder;
import com.lorneren.data.DataManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.Md5Utils;
import com.lorneren.util.PreferenceUtils;

import org.json.JSONObject;

class InitRequest extends BaseApiRequest<ValueHolder> {

    /**
     * Built from the class name and returned as the request key.
     */
    private static final String CACHE_KEY = LogUtils.makeTag(InitRequest.class.getName());

    public InitRequest(int protocol) {
        super(protocol);
    }

    @Override
    protected ValueHolder parseData(JSONObject data) throws Exception {
        ValueHolder holder = new ValueHolder();
        holder.setValue(JsonUtils.optString(data, "content"));
        return holder;
    }

    @Override
    protected String getEncryptKey() {
        // Replaces the user-type key, so this call encrypts with a key derived from the sign key.
        return Md5Utils.md5Short(DataManager.getInstance().getGlobalData(context).getSignKey());
    }

    @Override
    protected String getRequestKey() {
        return CACHE_KEY;
    }

    @Override
    protected String getQuerySuffix() {
        // The URL becomes the server address followed by "?requestid=" and the app id.
        return "?requestid=" + DataManager.getInstance().getGlobalData(SdkUtils.getCurrentContext()).getAppId();
    }

    @Override
    protected void notifySuccess(ValueHolder data) {
        // Written on the request thread before the callback is posted, so the callback already
        // sees the flag.
        PreferenceUtils.put("activation", "1");
        super.notifySuccess(data);
    }

    @Override
    protected String getApiName() {
        return "init";
    }

    @Override
    protected int getMaxRetries() {
        // Allows three doRequest attempts in all, counted by retryCount.
        return 3;
    }

}
