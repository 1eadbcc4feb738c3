/*
 * Runs the "init" request and maps its data object into InnerInitData, including an optional list
 * of popup groups. On success it stores the result in the shared global data before passing it on.
 * The encryption key and the requestid query value are both read from that same global data. It
 * returns 3 from getMaxRetries and true from shouldResetServer.
 */
package com.lorneren.api;

import com.lorneren.bean.InnerInitData;
import com.lorneren.bean.PopupData;
import com.lorneren.bean.PopupInfo;
import com.lorneren.bean.PopupMsg;
import com.lorneren.data.DataManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.util.CollectionUtils;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.Md5Utils;

import org.json.JSONArray;
import org.json.JSONObject;

class InitRequest2 extends BaseApiRequest<InnerInitData> {

    private static final String TAG = LogUtils.makeTag(InitRequest2.class.getName());

    public InitRequest2(int currentRetryCount) {
        super(currentRetryCount);
    }

    @Override
    protected String getRequestKey() {
        return TAG;
    }

    @Override
    protected InnerInitData parseData(JSONObject data) throws Exception {
        InnerInitData initData = new InnerInitData();
        // Each setter is fed from the key on its own line, for example the game id from "content"
        // and the app secret from "loginurl". Match a mapping by its key, not by the setter name.
        initData.setGameId(JsonUtils.optString(data, "content"));
        initData.setAppSecret(JsonUtils.optString(data, "loginurl"));
        initData.setHostUrl(JsonUtils.optString(data, "businessurl"));
        // Debug is on when logflag is 0 and off for any other value.
        initData.setDebug(JsonUtils.optInt(data, "logflag") == 0);
        initData.setPollInterval(JsonUtils.optInt(data, "updateflag"));
        initData.setVersionUrl(JsonUtils.optString(data, "tipinfo"));
        initData.setDomainUrl(JsonUtils.optString(data, "packagename"));
        initData.setGlobalUrl(JsonUtils.optString(data, "updateurl"));
        initData.setRetryCount(JsonUtils.optInt(data, "nflag", 0));
        initData.setConfigUrl(JsonUtils.optString(data, "nurl"));
        initData.setTimeout(JsonUtils.optInt(data, "st", 0));
        initData.setLoginUrl(JsonUtils.optString(data, "appid"));
        initData.setPayUrl(JsonUtils.optString(data, "signkey"));
        initData.setLogUrl(JsonUtils.optString(data, "channelextra"));
        initData.setCdnUrl(JsonUtils.optString(data, "merid"));
        initData.setAreaUrl(JsonUtils.optString(data, "gameurl"));
        // Only an ess value of exactly 1 enables the server; a missing key gives the default 0.
        initData.setServerEnabled(JsonUtils.optInt(data, "ess", 0) == 1);

        JSONArray popups = data.optJSONArray("popups");
        // popupData stays unset when the array is missing or empty.
        if (CollectionUtils.isNotEmpty(popups)) {
            PopupData popupData = new PopupData();
            for (int index = 0; index < popups.length(); index++) {
                JSONObject item = popups.optJSONObject(index);

                PopupMsg popupMsg = new PopupMsg();
                // A group is added even when its list is absent or all its entries are dropped, so
                // groups keep their positions.
                popupMsg.setType(JsonUtils.optInt(item, "type"));

                JSONArray list = item.optJSONArray("list");
                if (CollectionUtils.isNotEmpty(list)) {
                    for (int pos = 0; pos < list.length(); pos++) {
                        JSONObject node = list.optJSONObject(pos);
                        // Non-object entries, and entries that PopupInfo.fromJson rejects with
                        // null, are skipped.
                        if (null == node) {
                            continue;
                        }
                        PopupInfo popupInfo = PopupInfo.fromJson(node);
                        if (null == popupInfo) {
                            continue;
                        }
                        popupMsg.addInfo(popupInfo);
                    }
                }
                popupData.addMsg(popupMsg);
            }
            initData.setPopupData(popupData);
        }

        return initData;
    }

    @Override
    protected String getEncryptKey() {
        // The key is Md5Utils.md5Short of the sign key held in global data.
        return Md5Utils.md5Short(DataManager.getInstance().getGlobalData(context).getSignKey());
    }

    @Override
    protected String getQuerySuffix() {
        // Reads the app id through SdkUtils.getCurrentContext rather than the request's context
        // field.
        return "?requestid=" + DataManager.getInstance().getGlobalData(SdkUtils.getCurrentContext()).getAppId();
    }

    @Override
    protected void notifySuccess(InnerInitData data) {
        // Debug mode, init data and the real-name flag are set and saved before
        // super.notifySuccess, so any success listener already sees the stored state.
        LogUtils.setDebugMode(context, data.isDebug());
        DataManager.getInstance().getGlobalData(context).setInitData(data);
        DataManager.getInstance().getGlobalData(context).setRealName(true);
        DataManager.getInstance().saveCoreData(context);
        super.notifySuccess(data);
    }

    @Override
    protected String getApiName() {
        return "init";
    }

    @Override
    protected int getMaxRetries() {
        return 3;
    }

    @Override
    protected boolean shouldResetServer() {
        return true;
    }
}
