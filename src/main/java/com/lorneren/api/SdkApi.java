/*
 * Builds and sends the SDK's server requests: activation, initialization, server list, login,
 * pre-order payment, role data upload, sharing, product price queries and the survey list. Most
 * public methods start from buildParams, which fills a key-sorted TreeMap with app, device,
 * version, language and area fields. Each then adds the fields for its own protocol number, hands
 * the map to a BaseApiRequest subclass built with that same number, and calls execute with the
 * caller's callback. Activation and initialization also add a timestamp and an MD5 sign from
 * buildSign. Everything reads GlobalData and user data through the DataManager singleton, so pay
 * and fetchRoleInfo need a logged-in user.
 */
package com.lorneren.api;

import android.content.Context;
import android.text.TextUtils;

import com.lorneren.bigdata.behaviour.BehaviourManager;
import com.lorneren.bigdata.event.BigDataEventManager;
import com.lorneren.bean.AccountInfo2;
import com.lorneren.bean.ExtraInfo;
import com.lorneren.bean.GlobalData;
import com.lorneren.bean.InnerInitData;
import com.lorneren.bean.InnerUserData;
import com.lorneren.bean.QuestionnaireData;
import com.lorneren.bean.ServerData;
import com.lorneren.bean.SkuDetail;
import com.lorneren.bean.ValueHolder;
import com.lorneren.channel.open.ChannelUserInfo;
import com.lorneren.data.DataManager;
import com.lorneren.logic.SdkConfig;
import com.lorneren.logic.SdkUtils;
import com.lorneren.logic.SuperSdkManager;
import com.lorneren.net.RequestMethod;
import com.lorneren.open.CollectInfo;
import com.lorneren.open.PayConfig;
import com.lorneren.open.ShareConfig;
import com.lorneren.openapi.RoleInfo;
import com.lorneren.util.AppUtils;
import com.lorneren.util.BigDecimalUtils;
import com.lorneren.util.DeviceInfo;
import com.lorneren.util.LanguageUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.Md5Utils;
import com.lorneren.util.MainThreadExecutor;
import com.lorneren.util.PreferenceUtils;
import com.lorneren.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SdkApi {

    private static final String TAG = LogUtils.makeTag("SDKApi");
    private static final String SDK_VERSION_ID = "sdkversionid";
    private static final String SDK_VERSION_NAME = "sdkversionname";

    private static final String IMEI = "imei";
    private static final String IMSI = "imsi";
    private static final String MAC = "mac";
    private static final String MODEL = "model";
    private static final String RESOLUTION = "resolution";
    public static final String DEVICE_ID = "did";
    /**
     * Public, like DEVICE_ID and DEVICE_CODE_TYPE, so other classes can use the same key names.
     */
    public final static String REQ_ID = "reqId";
    private static final String DEVICE_CODE = "devicecode";
    public static final String DEVICE_CODE_TYPE = "deviceCodeType";
    private static final String COUNTRY = "country";
    private static final String COUNTRY_CODE = "countrycode";
    private static final String AD_ID = "adid";
    private static final String TIME_COST = "timecost";
    private static final String API_VER = "apiver";
    private static final String APP_ID = "appid";

    // activation params
    private static final String APP_SECRET = "<APP_SECRET>";
    private static final String SIGN = "sign";
    /**
     * Used by activate, initialize and login. TIME is not used in the shown methods.
     */
    private static final String TIMESTAMP = "timestamp";
    private static final String TIME = "time";

    private static final String GAME_AREA_ID = "gameareaid";
    private static final String BIZ_CENTER = "bizCenter";
    private static final String SHA1_KEY = "sha1Key";
    private static final String LANGUAGE = "language";

    private static final String SERVER_NAME = "servername";
    private static final String ROLE_ID = "roleid";
    private static final String DEVICE_CODE_CAMEL = "deviceCode";
    private static final String PAY_TYPE = "paytype";
    private static final String PAY_BILL = "paybill";
    private static final String CURRENCY = "currency";
    private static final String ORDER_NUM = "ordernum";
    private static final String CUSTOM_INFO = "custominfo";
    private static final String ROLE_NAME = "rolename";
    private static final String CP_ORDER_NUM = "cpordernum";
    private static final String LOCAL_PRICE = "localprice";
    private static final String LOCAL_CURRENCY = "localcurrency";
    private static final String PRODUCT_ID = "productid";
    private static final String SUBJECT = "subject";
    /**
     * Same key as SIGN. In pay it carries the signature supplied in PayConfig rather than a
     * buildSign result.
     */
    private static final String PAY_SIGN = "sign";

    private static final String APP_SERVER_ID = "appserverid";
    private static final String USER_NAME = "username";
    private static final String NICK_NAME = "nickname";
    private static final String OPEN_ID = "openid";
    private static final String DATA_FLAG = "dataflag";
    private static final String LEVEL = "level";
    private static final String EXTEND = "extend";
    private static final String EXT_STR = "extstr";
    private static final String AGE = "age";
    private static final String FIRST_OPEN = "firstopen";
    /**
     * In login this key carries the app version from the global data.
     */
    private static final String P_TOKEN = "ptoken";
    private static final String TOKEN = "token";

    // upload role params
    private static final String APP_ID_CAMEL = "appId";
    /**
     * The camelCase keys are used only by getServerList and fetchRoleInfo. The protocol-numbered
     * requests use the lower-case keys above.
     */
    private static final String OPEN_ID_CAMEL = "openId";
    private static final String SERVER_ID_CAMEL = "serverId";
    private static final String SERVER_NAME_CAMEL = "serverName";
    private static final String ROLE_ID_CAMEL = "roleId";
    private static final String ROLE_NAME_CAMEL = "roleName";
    private static final String ROLE_LEVEL_CAMEL = "roleLevel";

    private static final String SHARE_PLATFORM = "shareplatform";
    private static final String TITLE = "title";
    private static final String SHARE_TAG = "tag";
    private static final String PROTOCOL = "protocol";
    private static final String TEXT = "text";
    private static final String PACKET_ID = "packetid";
    private static final String IMAGE_URL = "imageurl";
    private static final String TYPE = "type";
    private static final String CP_ID = "cpid";
    private static final String SHARE_URL = "shareurl";
    private static final String PACKAGE_NAME = "packagename";
    private static final String STATUS = "status";

    private static final String PRODUCT_IDS = "productids";
    private static final String CHANNEL_APP_ID = "channelappid";

    private static final String PLAT = "plat";
    private static final String GAME_VERSION = "gameversion";
    private static final String GAME_VERSION_CODE = "gameversioncode";
    private static final String SYS_VERSION = "sysversion";
    private static final String SYS_VERSION_CODE = "sysversioncode";
    private static final String IOS_FLAG = "iosflag";

    /**
     * sdk 激活
     */
    public static void activate(final Context context, final ApiCallback<ValueHolder> callback) {
        // A non-empty "activation" preference means activation is already done. The method then
        // returns without invoking the callback at all.
        if (!StringUtils.isEmpty(PreferenceUtils.getString("activation", ""))) {
            LogUtils.logError(TAG, "activate: 设备已激活,无需再次激活");
            return;
        }
        // Behaviour tracking hears of the start only after the early return has been passed.
        BehaviourManager.getInstance().onActiveStart();
        // One timestamp goes into both the body and the sign, so the two always agree.
        final long timestamp = System.currentTimeMillis();
        GlobalData data = DataManager.getInstance().getGlobalData(context);
        // 获取网络请求参数
        final Map<String, Object> params = buildParams(context);
        params.put(TIMESTAMP, timestamp);
        // The protocol number is sent as a string and is also passed to the InitRequest
        // constructor; the two must match.
        params.put(PROTOCOL, String.valueOf(100001));
        // The global sign key fills buildSign's apiToken slot, and the packet id fills its
        // packageName slot.
        params.put(SIGN, buildSign(data.getAppId(), data.getSignKey(), data.getPacketId(), APP_SECRET, timestamp));
        BaseApiRequest<ValueHolder> request = new InitRequest(100001);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * sdk 初始化接口
     */
    public static void initialize(final Context context, final ApiCallback<InnerInitData> callback) {
        final long timestamp = System.currentTimeMillis();
        GlobalData data = DataManager.getInstance().getGlobalData(context);
        // 获取网络请求参数
        Map<String, Object> params = buildParams(context);
        // 数字签名认证
        params.put(TIMESTAMP, timestamp);
        params.put(PROTOCOL, String.valueOf(100002));
        params.put(IOS_FLAG, "0");
        params.put(SIGN, buildSign(data.getAppId(), data.getSignKey(), data.getPacketId(), APP_SECRET, timestamp));
        // Whatever getSignatureSha1 returns is hashed again with MD5 and sent as hex.
        params.put(SHA1_KEY, Md5Utils.md5Hex(AppUtils.getSignatureSha1(context)));
        // Appending "" turns the device code type into a string, like the other fields.
        params.put(DEVICE_CODE_TYPE, SdkConfig.getInstance().getDeviceCodeType() + "");
        // Uses InitRequest2, whose result type is InnerInitData, unlike the ValueHolder result of
        // activate's InitRequest.
        BaseApiRequest<InnerInitData> request = new InitRequest2(100002);
        request.addBodyParams(params);
        request.setCallback(callback).execute();

    }

    /**
     * 获取区服信息
     */
    public static void getServerList(Context context, final ApiCallback<ServerData> callback) {
        // Skips buildParams and sends only three camelCase fields. The TreeMap keeps them sorted
        // by key.
        final Map<String, Object> params = new TreeMap<>();
        params.put(COUNTRY, LanguageUtils.getLocalCountry());
        params.put(DEVICE_CODE_CAMEL, DeviceInfo.getInstance().getDeviceCode());
        params.put(APP_ID_CAMEL, DataManager.getInstance().getGlobalData().getAppId());
        AreaRequest request = new AreaRequest();
        ((BaseApiRequest) request).addBodyParams(params);
        ((BaseApiRequest) request).setCallback(callback).execute();
    }

    /**
     * Returns a new map that holds only the openid field.
     */
    private static Map<String, Object> buildUserParams(Context context) {
        return appendUserParams(context, null);
    }

    /**
     * Puts openid into the given map, or into a new TreeMap when params is null, and returns that
     * same map. With no stored user the openid is an empty string, so collectData and share still
     * send the key.
     */
    private static Map<String, Object> appendUserParams(Context context, Map<String, Object> params) {
        if (params == null) {
            params = new TreeMap<>();
        }
        InnerUserData userData = DataManager.getInstance().getGlobalData(context).getUserData();
        params.put(OPEN_ID, userData == null ? "" : userData.getOpenId());
        return params;
    }

    /**
     * Sends the channel login result to the server. Unlike activate and initialize it adds no
     * sign, and its timestamp is the channel info's value as a string.
     */
    public static void login(final Context context, ChannelUserInfo info, final ApiCallback<InnerUserData> callback) {
        // 获取网络请求参数
        final Map<String, Object> params = buildParams(context);
        params.put(PROTOCOL, String.valueOf(100003));
        params.put(USER_NAME, info.getUsername());
        params.put(NICK_NAME, info.getNickname());
        params.put(OPEN_ID, info.getOpenId()); // here channel openId needed
        params.put(TOKEN, info.getToken());
        params.put(EXT_STR, info.getExtra());
        // Always sent as "-1".
        params.put(AGE, "-1");
        // Encoded as "1" or "0".
        params.put(FIRST_OPEN, info.isFirstOpen() ? "1" : "0");
        params.put(TIMESTAMP, String.valueOf(info.getTimestamp()));
        params.put(P_TOKEN, DataManager.getInstance().getGlobalData().getAppVersion());
        BaseApiRequest<InnerUserData> request2 = new LoginRequest2(100003);
        request2.addBodyParams(params);
        request2.setCallback(callback).execute();
    }


    /**
     * 预下单接口
     */
    public static void pay(final Context context, final PayConfig payConfig, final ApiCallback<AccountInfo2> callback) {
        // 获取网络请求参数
        final Map<String, Object> params = buildParams(context);
        params.put(PROTOCOL, String.valueOf(100004));
        // The result is used without a null check, so pay needs a logged-in user.
        InnerUserData userData = DataManager.getInstance().getInnerUserData(context);
        params.put(OPEN_ID, userData.getOpenId());
        // Both prices go out in minor units through toMinorUnits; an empty price is sent as an
        // empty string.
        params.put(PAY_BILL, toMinorUnits(payConfig.getPrice())); // cent
        params.put(CURRENCY, payConfig.getCurrency());
        params.put(LOCAL_PRICE, toMinorUnits(payConfig.getLocalPrice())); // cent
        params.put(LOCAL_CURRENCY, payConfig.getLocalCurrency());
        params.put(PRODUCT_ID, payConfig.getProductId());
        params.put(SUBJECT, payConfig.getProductName());
        params.put(CP_ORDER_NUM, payConfig.getCpOrder());
        // Reads the pay type through SdkConfig.load(context), where initialize uses
        // SdkConfig.getInstance().
        params.put(PAY_TYPE, String.valueOf(SdkConfig.load(context).getPayType()));
        params.put(APP_SERVER_ID, payConfig.getGameInfo().getServerId());
        params.put(SERVER_NAME, payConfig.getGameInfo().getServerName());
        params.put(ROLE_ID, payConfig.getGameInfo().getRoleId());
        params.put(ROLE_NAME, payConfig.getGameInfo().getRoleName());
        params.put(EXT_STR, payConfig.getExtra());
        params.put(SIGN, payConfig.getSign());
        BaseApiRequest<AccountInfo2> request3 = new PayOrderRequest(100004);
        request3.addBodyParams(params);
        request3.setCallback(callback).execute();
    }

    /**
     * Turns a decimal price string into whole minor units. Null or empty input gives "". Otherwise
     * the price is multiplied by 100 at scale 0 and taken as an int, so "12.5" gives "1250".
     */
    private static String toMinorUnits(String majorUnits) {
        if (TextUtils.isEmpty(majorUnits)) {
            return "";
        }
        // intValue keeps only the int range, so results must stay at or below 2147483647 minor
        // units.
        return String.valueOf(BigDecimalUtils.multiply3(majorUnits, String.valueOf(100), 0).intValue());
    }

    /**
     * 上传角色日志
     */
    public static void collectData(final Context context, CollectInfo info, final ApiCallback<Void> callback) {
        // The stored user's openid is added on top of the common params.
        final Map<String, Object> params = appendUserParams(context, buildParams(context));
        params.put(PROTOCOL, String.valueOf(100005));
        params.put(DATA_FLAG, String.valueOf(info.getEventType()));
        params.put(APP_SERVER_ID, info.getGameInfo().getServerId());
        params.put(SERVER_NAME, info.getGameInfo().getServerName());
        params.put(ROLE_ID, info.getGameInfo().getRoleId());
        params.put(ROLE_NAME, info.getGameInfo().getRoleName());
        params.put(LEVEL, info.getGameInfo().getRoleLevel());
        params.put(EXTEND, info.getExtra());
        // The response goes to a LoginRequest typed to Void, so the callback gets no parsed data.
        BaseApiRequest<Void> request = new LoginRequest(100005);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 游戏分享功能
     */
    public static void share(final Context context, final ShareConfig shareConfig, final ApiCallback<ExtraInfo> callback) {
        // 获取网络请求参数
        final Map<String, Object> params = appendUserParams(context, buildParams(context));
        params.put(PROTOCOL, String.valueOf(100006));
        // The type and platform are sent as strings.
        params.put(TYPE, String.valueOf(shareConfig.getType()));
        params.put(SHARE_PLATFORM, String.valueOf(shareConfig.getPlatform()));
        params.put(TITLE, shareConfig.getTitle());
        params.put(SHARE_TAG, shareConfig.getTag());
        params.put(TEXT, shareConfig.getText());
        params.put(IMAGE_URL, shareConfig.getImgUrl());
        params.put(SHARE_URL, shareConfig.getShareUrl());
        BaseApiRequest<ExtraInfo> request = new ShareRequest(100006);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 获取商品价格
     */
    public static void queryProducts(final Context context, final String productIdList, final ApiCallback<Map<String, SkuDetail>> callback) {
        // 获取网络请求参数
        final Map<String, Object> params = buildParams(context);
        params.put(PROTOCOL, String.valueOf(100007));
        // The caller's product id list goes out as one string, unchanged.
        params.put(PRODUCT_IDS, productIdList);
        BaseApiRequest<Map<String, SkuDetail>> request = new GoodsPriceRequest(100007);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 调查问卷列表接口
     */
    public static void fetchRoleInfo(Context context, RoleInfo roleInfo, ApiCallback<QuestionnaireData> callback) {
        // 获取网络请求参数
        final Map<String, Object> params = new HashMap<>();
        params.put(APP_ID_CAMEL, DataManager.getInstance().getGlobalData().getAppId());
        // The user data is used without a null check, so a user must be logged in.
        params.put(OPEN_ID_CAMEL, DataManager.getInstance().getInnerUserData(context).getOpenId());
        params.put(SERVER_ID_CAMEL, roleInfo.getServerId());
        params.put(SERVER_NAME_CAMEL, roleInfo.getServerName());
        params.put(ROLE_ID_CAMEL, roleInfo.getRoleId());
        params.put(ROLE_NAME_CAMEL, roleInfo.getRoleName());
        params.put(ROLE_LEVEL_CAMEL, roleInfo.getRoleLevel());
        BaseApiRequest<QuestionnaireData> request = new SurveyListRequest(RequestMethod.GET);
        request.addQueryParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 建设默认参数
     */
    private static Map<String, Object> buildParams(Context context) {
        return appendCommonParams(context, null);
    }

    /**
     * Writes the shared fields into params, or into a new TreeMap when it is null, and returns
     * that same map. Any entry with the same key is overwritten. Callers add their own fields
     * afterwards, so theirs win on a clash.
     */
    private static Map<String, Object> appendCommonParams(Context context, Map<String, Object> params) {
        if (params == null) {
            params = new TreeMap<>();
        }
        GlobalData data = DataManager.getInstance().getGlobalData(context);
        params.put(APP_ID, data.getAppId());
        params.put(PACKET_ID, data.getPacketId());
        params.put(GAME_VERSION, DeviceInfo.getInstance().getGameVersion());
        params.put(GAME_VERSION_CODE, String.valueOf(DeviceInfo.getInstance().getGameVersionCode()));
        // The numeric SDK version matches the 542 that buildSign puts into the signed string.
        params.put(SDK_VERSION_ID, String.valueOf(542));
        params.put(SDK_VERSION_NAME, "5.4.2");
        params.put(SYS_VERSION_CODE, String.valueOf(DeviceInfo.getInstance().getSysVersionCode()));
        params.put(SYS_VERSION, DeviceInfo.getInstance().getSysVersion());
        params.put(PLAT, DeviceInfo.getInstance().getPlatform());
        params.put(LANGUAGE, String.valueOf(SdkUtils.getLanguage(context)));
        // 目前获取都是 ""
        params.put(IMEI, "");
        params.put(IMSI, "");
        params.put(MAC, "");
        params.put(MODEL, DeviceInfo.getInstance().getModel());
        params.put(RESOLUTION, "");

        params.put(DEVICE_CODE, DeviceInfo.getInstance().getDeviceCode());
        // The channel id, as a string, goes under the "cpid" key.
        params.put(CP_ID, SuperSdkManager.getInstance().getChannelIdAsString(context));
        // The same local country value that getServerList sends under "country".
        params.put(COUNTRY_CODE, LanguageUtils.getLocalCountry());
        params.put(API_VER, String.valueOf(data.getApiVersion()));
        // A new id for each call: "android" followed by StringUtils.randomString(7).
        params.put(REQ_ID, "android" + StringUtils.randomString(7));
        params.put(DEVICE_ID, BigDataEventManager.getInstance().getDid());
        // The two area keys are sent only when area info is set. Before that they are absent, not
        // empty.
        if (data.getAreaInfo() != null) {
            params.put(GAME_AREA_ID, data.getAreaInfo().getGameAreaId());
            params.put(BIZ_CENTER, data.getAreaInfo().getBizCenter());
        }
        return params;
    }

    /**
     * Returns the MD5 hex of apiToken|secret|appid|packageName|542|timeStamp, in that order. For
     * example, token "k", secret "s", appid "1", package "p" and timestamp 1000 give the input
     * "k|s|1|p|542|1000". The order and the separator must match what the server expects.
     */
    private static String buildSign(String appid, String apiToken, String packageName, String secret, long timeStamp) {
        StringBuilder builder = new StringBuilder();
        builder.append(apiToken).append("|").append(secret)
                .append("|").append(appid).append("|")
                .append(packageName).append("|").append(542)
                .append("|").append(timeStamp);
        return Md5Utils.md5Hex(builder.toString());
    }

    /**
     * Always goes through MainThreadExecutor.
     */
    private static void runAsync(Runnable runnable) {
        runTask(runnable, true);
    }

    /**
     * A null runnable is ignored. When shouldUseWorker is true the task is handed to
     * MainThreadExecutor; otherwise it runs at once on the calling thread.
     */
    private static void runTask(Runnable runnable, boolean shouldUseWorker) {
        if (runnable == null)
            return;
        if (shouldUseWorker) {
            MainThreadExecutor.getInstance().execute(runnable);
        } else {
            runnable.run();
        }
    }

}
