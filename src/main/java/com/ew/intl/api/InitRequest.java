/*
 * Init call: posts to the init path with a requestid query suffix and its own key, and takes the
 * reply's content field as its value. It logs an activation behaviour before handing the value on,
 * and allows up to three attempts.
 */
package com.ew.intl.api;

import android.content.Context;

import com.ew.intl.bean.ValueHolder;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.BehaviourLogger;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.Md5Utils;

import org.json.JSONObject;

/**
 * 初始化请求任务
 */

class InitRequest extends BaseRequest<ValueHolder> {

    /**
     * 日志标签
     */
    private static final String tag = LogUtils.buildTag(InitRequest.class.getName());

    /**
     * 实例构造
     * @param protocol 协议
     */
    public InitRequest(int protocol) {
        super(protocol);
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    @Override
    protected String getApiPath() {
        return "init";
    }

    @Override
    protected String getEncryptKey() {
        // Encrypts with Md5Utils.md5Short of the global game key instead of the base class's app
        // key from the init data.
        final String gameKey = DataManager.getInstance().getGlobalData(context).getGameKey();
        return Md5Utils.md5Short(gameKey);
    }

    @Override
    protected ValueHolder parseResponse(JSONObject object) throws Exception {
        final ValueHolder response = new ValueHolder();
        response.setValue(JsonUtils.getString(object, "content"));
        return response;
    }

    @Override
    protected String getQuerySuffix() {
        final Context context = SdkHelper.getCurrentContext();
        final String sdkUserId = DataManager.getInstance().getGlobalData(context).getChannelName();
        // Appends the global channel name as the requestid parameter to every endpoint URL,
        // including failover ones, because buildUrl adds this suffix each time.
        return "?requestid=" + sdkUserId;
    }

    @Override
    protected void dispatchSuccess(ValueHolder value) {
        BehaviourLogger.save("activation",
                "1");
        super.dispatchSuccess(value);
    }

    @Override
    protected int getMaxRetries() {
        return 3;
    }
}
