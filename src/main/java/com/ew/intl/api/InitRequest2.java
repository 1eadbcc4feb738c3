/*
 * Runs the init call to the init API, with a query suffix built from the channel name and an
 * encryption key taken from a short MD5 of the game key. It reports 3 as its retry limit and
 * returns true from shouldClearSession. The reply's fields are copied into InitData by a fixed
 * key-to-setter mapping, together with a rule map keyed by rule key. On success the data is stored
 * in global data, privacy is marked accepted, logging is toggled and everything is saved.
 */
package com.ew.intl.api;

import com.ew.intl.bean.CustomizeRuleData;
import com.ew.intl.bean.InitData;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.Md5Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class InitRequest2 extends BaseRequest<InitData> {

    private static final String TAG = LogUtils.buildTag(InitRequest2.class.getName());

    public InitRequest2(int callFrom) {
        super(callFrom);
    }

    @Override
    protected InitData parseResponse(JSONObject data) throws Exception {
        InitData retData = new InitData();
        retData.setAppKey(JsonUtils.getString(data, "content"));
        retData.setChannelId(JsonUtils.getString(data, "loginurl"));
        retData.setPlatformId(JsonUtils.getString(data, "businessurl"));
        retData.setPushToken(JsonUtils.getString(data, "reporturl"));
        // Integer fields become booleans by different tests: updateflag when nonzero, logflag when
        // 0, errtype when 1, and loginSwitch and showTrPmFlag when 1. Those last two pass 1 and 0
        // as defaults, so a missing loginSwitch enables Google login.
        retData.setDebugMode(JsonUtils.getInt(data, "updateflag") != 0);
        retData.setServerHost(JsonUtils.getString(data, "tipinfo"));
        retData.setApiHost(JsonUtils.getString(data, "packagename"));
        retData.setCdnUrl(JsonUtils.getString(data, "uaurl"));
        retData.setNoticeUrl(JsonUtils.getString(data, "serviceemail"));
        retData.setRealNameRequired(JsonUtils.getInt(data, "logflag") == 0);
        retData.setThirdLoginEnabled(JsonUtils.getInt(data, "errtype") == 1);
        retData.setGoogleEnabled(JsonUtils.getInt(data, "loginSwitch", 1) == 1);
        retData.setPolicyUrl(JsonUtils.getString(data, "csurl"));
        retData.setTermsUrl(JsonUtils.getString(data, "ofurl"));
        retData.setHelpUrl(JsonUtils.getString(data, "twurl"));
        retData.setForumUrl(JsonUtils.getString(data, "termurl"));
        retData.setReportUrl(JsonUtils.getString(data, "nvinfourl"));
        retData.setGameUrl(JsonUtils.getString(data, "lineurl"));
        retData.setCpUrl(JsonUtils.getString(data, "nvow"));
        retData.setSmsEnabled(JsonUtils.getInt(data, "showTrPmFlag", 0) == 1);
        retData.setBannerUrl(JsonUtils.getString(data, "payprotocol"));
        // servicemsg holds a nested JSON string. If it fails to parse, the exception is swallowed:
        // the customer URL and the custom rules stay unset, and the other fields are still
        // returned. Rules are parsed only after that nested parse succeeds.
        try {
            JSONObject customerMsg = new JSONObject(JsonUtils.getString(data, "servicemsg"));
            retData.setCustomerUrl(JsonUtils.getString(customerMsg, "servicefacebook"));
            retData.setCustomizeRules(parseCustomizeRules(data));
        } catch (Exception e) {
        }
        return retData;
    }


    /**
     * Builds a map from each entry of the customizeRule array, keyed by its key string. A missing
     * or empty array gives an empty map, and when entries share a key only the last one read is
     * kept.
     */
    private Map<String, CustomizeRuleData> parseCustomizeRules(JSONObject data) {
        Map<String, CustomizeRuleData> dataMap = new HashMap<>();
        JSONArray array = JsonUtils.getJsonArray(data, "customizeRule");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                int appId = JsonUtils.getInt(obj, "appId");
                int ruleId = JsonUtils.getInt(obj, "ruleId");
                String key = JsonUtils.getString(obj, "key");
                String value = JsonUtils.getString(obj, "value");
                int type = JsonUtils.getInt(obj, "type");
                CustomizeRuleData item = new CustomizeRuleData(appId, ruleId, key, value, type);
                dataMap.put(key, item);
            }
        }
        return dataMap;
    }

    @Override
    protected String getEncryptKey() {
        return Md5Utils.md5Short(
                DataManager.getInstance().getGlobalData(context).getGameKey());
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected String getApiPath() {
        return "init";
    }

    @Override
    protected int getMaxRetries() {
        return 3;
    }

    @Override
    protected boolean shouldClearSession() {
        return true;
    }

    @Override
    protected void onSuccess(InitData result) {
        // Logging is switched by the flag that was set true when logflag was 0.
        LogUtils.setEnabled(context, result.isRealNameRequired());
        DataManager.getInstance().getGlobalData(context).setInitData(result);
        DataManager.getInstance().getGlobalData(context).setPrivacyAccepted(true);
        DataManager.getInstance().saveGlobalData(context);
        super.onSuccess(result);
    }

    @Override
    protected String getQuerySuffix() {
        return "?requestid=" + DataManager.getInstance().
                getGlobalData(SdkHelper.getCurrentContext()).getChannelName();
    }
}
