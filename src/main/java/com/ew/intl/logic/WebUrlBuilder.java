/*
 * Builds the web page URL opened for the game from the policy URL in the init data, fixed query
 * fields and a userinfo field. userinfo is built from the logged-in user, or from the last saved
 * login when no one is logged in, plus server, role and device details. These fields are sorted by
 * key, URL-encoded into a query string and passed with the app key to CryptoUtil.encrypt. Failures
 * fall back quietly: a failed encryption gives an empty userinfo, and any exception while building
 * returns the bare policy URL or an empty string.
 */
package com.ew.intl.logic;

import android.content.Context;
import android.text.TextUtils;

import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.bean.AccountInfo;
import com.ew.intl.bean.EwGameInfo;
import com.ew.intl.bean.GlobalData;
import com.ew.intl.bean.UserData;
import com.ew.intl.data.DataManager;
import com.ew.intl.util.CryptoUtil;
import com.ew.intl.util.DeviceInfo;
import com.ew.intl.util.LanguageUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.StringUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网页 URL 构建工具类
 */
public class WebUrlBuilder {

    private static final String TAG = LogUtils.buildTag("WebManager");

    /**
     * ewInfo may be null, and the server and role fields are then sent empty. Example: a policy
     * URL ending in "/p/" with channel name "c" gives ".../p?appid=c&cv=542&pf=1&userinfo=...",
     * with the trailing slash removed.
     */
    public static String buildUrl(Context context, EwGameInfo ewInfo) {
        GlobalData globalData = DataManager.getInstance().getGlobalData(context);

        String defaultUrl = globalData.getInitData().getPolicyUrl();

        try {
            // 结尾不可带有"/"
            if (defaultUrl.endsWith("/")) {
                defaultUrl = defaultUrl.substring(0, defaultUrl.length() - 1);
            }
            String channelName = globalData.getChannelName();
            return new StringBuilder(defaultUrl)
                    .append("?appid=")
                    .append(channelName)
                    .append("&cv=")
                    .append(542)
                    .append("&pf=1")
                    .append("&userinfo=")
                    .append(buildUserInfo(context, ewInfo))
                    .toString();


        } catch (Exception e) {
            // A null policy URL throws at endsWith and lands here; TextUtils.isEmpty treats null
            // as empty, so "" is returned. If a non-null URL fails later, it comes back with its
            // trailing slash already trimmed.
            return TextUtils.isEmpty(defaultUrl) ? "" : defaultUrl;
        }
    }

    private static String buildUserInfo(Context context, EwGameInfo ewInfo) throws Exception {
        GlobalData globalData = DataManager.getInstance().getGlobalData(context);
        boolean isLogin = DataManager.getInstance().isUserLoggedIn(context);
        UserData userData = globalData.getUserData();

        // A TreeMap keeps the keys in alphabetical order, so the same inputs always give the same
        // query string, and so the same encrypted value, whatever order the puts run in.
        Map<String, String> params = new TreeMap<>();

        if (isLogin) {
            params.put("username", userData.getUserName());
            params.put("openid", userData.getUserId());
            params.put("sessionid", userData.getPhone());
        } else {
            AccountInfo accountInfo = SdkHelper.loadLastLoginUser(context);
            params.put("username", accountInfo == null ? "" : accountInfo.getUsername());
            params.put("openid", accountInfo == null ? "" : accountInfo.getOpenId());
            params.put("sessionid", "");
        }

        params.put("appserverid", ewInfo == null ? "" : ewInfo.getServerId());
        params.put("servername", ewInfo == null ? "" : ewInfo.getServerName());
        params.put("roleid", ewInfo == null ? "" : ewInfo.getRoleId());
        params.put("rolename", ewInfo == null ? "" : ewInfo.getRoleName());
        params.put("iosflag", "0");
        params.put("language", String.valueOf(SdkHelper.getLanguage(context)));
        params.put("countrycode", LanguageUtils.getCountry2());
        params.put("channeltype", ChannelHelper.getConfigValue(context));
        params.put("gamename", DeviceInfo.getInstance().getVersionName());
        params.put("gameversion", DeviceInfo.getInstance().getVersionName());
        params.put("gameversioncode", String.valueOf(DeviceInfo.getInstance().getVersionCode()));
        params.put("sdkversionid", String.valueOf(542));
        params.put("sysversion", DeviceInfo.getInstance().getOsVersion());
        params.put("devicecode", DeviceInfo.getInstance().getUniqueId());
        params.put("adid", SdkHelper.getAdid(context));
        params.put("did", BigDataBehaviourManager.getInstance().getDeviceId());
        params.put("model", DeviceInfo.getInstance().getModel());
        params.put("resolution", "");

        String queryString = toQueryString(params);
        return signParams(queryString, globalData.getInitData().getAppKey());
    }

    /**
     * Joins entries as key=value pairs separated by "&", URL-encoding each non-empty value as
     * UTF-8, so spaces become "+". Null or empty values are written as "key=" so every key stays
     * present. Keys are not encoded. Example: {a="x y", b=""} gives "a=x+y&b=".
     */
    private static String toQueryString(Map<String, String> params) throws Exception {
        if (params == null || params.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append("=");

            if (StringUtils.isEmpty(entry.getValue())) {
                sb.append("");
            } else {
                String realValue = URLEncoder.encode(entry.getValue(), "utf-8");
                sb.append(realValue);
            }

            sb.append("&");
        }

        // Drops the "&" added after the last pair. The map was checked to be non-empty, so at
        // least one pair was written.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * Any exception from CryptoUtil.encrypt becomes an empty string, so the URL is still built
     * with an empty userinfo.
     */
    private static String signParams(String data, String key) {
        try {
            return CryptoUtil.encrypt(data, key);
        } catch (Exception e) {
            return "";
        }
    }

}
