/*
 * Builds and sends the SDK's server requests: most public methods fill a sorted TreeMap of form
 * fields, add a protocol number and endpoint-specific fields, wrap the map in a BaseRequest
 * subclass built with the same number, attach the caller's callback and call execute.
 * Context-based calls start from the shared device fields of addDeviceParams, and calls made for a
 * signed-in user also get the session fields of addUserParams, both read from DataManager's global
 * data. activate and initSdk also send a timestamp and an MD5 sign from generateSign. The
 * code-based account calls (loginPlatform, loginByVcode, registerByVcode, sendSmsCode,
 * verifyVcode) send only username, code and source fields.
 */
package com.ew.intl.api;

import android.content.Context;
import android.text.TextUtils;

import com.ew.intl.appsflyer.AppsFlyerManager;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.bean.AccountInfo2;
import com.ew.intl.bean.GlobalData;
import com.ew.intl.bean.InitData;
import com.ew.intl.bean.NameValue;
import com.ew.intl.bean.PaymentParams;
import com.ew.intl.bean.PaymentResult;
import com.ew.intl.bean.PlatUserData;
import com.ew.intl.bean.PurchaseOrder;
import com.ew.intl.bean.SdkProductInfo;
import com.ew.intl.bean.SettingItem;
import com.ew.intl.bean.UserData;
import com.ew.intl.bean.ValueHolder;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.CollectInfo;
import com.ew.intl.open.HwpLoad;
import com.ew.intl.open.IWPFactory;
import com.ew.intl.open.OrderData;
import com.ew.intl.open.OstValidateData;
import com.ew.intl.open.SXValidateData;
import com.ew.intl.open.WPData;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.ost.OstPluginManager;
import com.ew.intl.util.BehaviourLogger;
import com.ew.intl.util.DeviceInfo;
import com.ew.intl.util.LanguageUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.Md5Utils;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.reflect.ReflectUtils;
import com.ew.intl.util.task.TaskExecutors;
import com.lorneren.open.TranslationResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * SDK 接口请求
 */
public class ApiRequests {

    private static final String TAG = LogUtils.buildTag("SdkApi");

    /* 签名用的密钥 */
    private static final String API_KEY = "YOUR_API_KEY";
    /**
     * Sent as sdkversionid in every device field set and also written into the sign source between
     * the user key and the timestamp, so changing it changes both the field and every signature.
     */
    private static final int SDK_VERSION = 542;

    /* 通用字段 */
    private static final String APP_ID = "appid";                  // 应用id
    private static final String SDK_VERSION_ID = "sdkversionid";   // sdk版本号
    private static final String PACKET_ID = "packetid";            // 包编号
    private static final String PROTOCOL = "protocol";             // 协议号
    /**
     * Public key; addDeviceParams fills it with "android" plus seven random characters, so each
     * built map carries its own request id.
     */
    public static final String REQ_ID = "reqId";                   // 每次请求的id，格式：android+随机串
    /**
     * Public key; addDeviceParams fills it from BigDataBehaviourManager's device id.
     */
    public static final String DEVICE_ID = "did";                  // 设备号
    private static final String TIMESTAMP = "timestamp";           // 时间戳
    /**
     * addDeviceParams fills this with the global data's language value.
     */
    private static final String GAME_AREA_ID = "gameareaid";
    /**
     * addDeviceParams fills this with the global data's country value.
     */
    private static final String BIZ_CENTER = "bizCenter";
    private static final String GAME_VERSION_CODE = "gameversioncode"; // 游戏版本号(整数)
    private static final String GAME_VERSION = "gameversion";     // 游戏版本号字符串
    private static final String AF_ID = "afid";                    // AppsFlyer ID
    /**
     * Only activate and initSdk put this field; other requests carry no sign.
     */
    private static final String SIGN = "sign";                     // 数据验签

    /* 用户字段 */
    private static final String USER_ID = "userid";                // 玩家id
    /**
     * addUserParams puts the stored user id under openid and the value of getPhone under
     * sessionid.
     */
    private static final String OPEN_ID = "openid";
    private static final String SESSION_ID = "sessionid";

    /* 账号相关参数 */
    private static final String USERNAME = "username";             // 用户名
    private static final String PASSWORD = "password";             // 密码
    /**
     * Same key string as PASSWORD, so either constant addresses the same map entry.
     */
    private static final String PASSWORD2 = "password";
    private static final String TO_LANGUAGE = "tolanguage";        // 目标语言
    private static final String TEXT = "text";
    private static final String OLD_PASSWORD = "oldpassword";      // 旧密码
    private static final String NEW_PASSWORD = "newpassword";      // 新密码
    private static final String VCODE = "vcode";                   // 验证码
    private static final String LANGUAGE = "language";             // 语言代码
    /**
     * Same key string as TOKEN, so a map can hold only one of them.
     */
    private static final String TOKEN_2 = "token";
    private static final String SECRET = "secret";
    private static final String IS_FAST_REG_2 = "isfastreg";       // 是否是快速注册
    private static final String CHANNEL_TYPE = "channeltype";
    private static final String DEVICE_CODE = "devicecode";        // 机器码
    private static final String MODEL = "model";                   // 手机型号
    private static final String PLAT = "plat";
    private static final String SYS_VERSION = "sysversion";        // 系统版本
    private static final String COUNTRY_CODE = "countrycode";      // 国家代码
    private static final String RESOLUTION = "resolution";         // 分辨率
    private static final String MAC = "mac";                       // mac地址
    private static final String IMEI = "imei";
    private static final String IMSI = "imsi";
    /* 支付相关参数 */
    private static final String CURRENCY = "currency";             // 支付币种
    private static final String SUBJECT = "subject";               // 商品名称
    private static final String AD_TYPE = "adtype";
    private static final String GAME_BILL = "gamebill";
    private static final String SERVER_NAME = "servername";        // 游戏服务器名称
    /**
     * createOrder fills this through toCents, so a price of "6.99" is sent as "699";
     * validatePayOrder puts the purchase's real price as it is.
     */
    private static final String PAY_BILL = "paybill";              // 支付金额（单位：分）
    /**
     * createOrder puts its int money argument here as a decimal string.
     */
    private static final String PAY_TYPE = "paytype";              // 支付方式
    private static final String AD_ID = "adid";
    private static final String APP_SERVER_ID = "appserverid";     // 游戏服务器ID
    private static final String ROLE_NAME = "rolename";            // 角色名称
    private static final String LEVEL = "level";
    private static final String VIP_LEVEL = "viplevel";            // VIP等级
    private static final String ROLE_ID = "roleid";                // 角色ID
    private static final String TOKEN = "token";
    private static final String CUSTOM_INFO = "custominfo";
    private static final String PURCHASE_TOKEN = "purchasetoken";
    private static final String PURCHASE_ID = "purchaseid";
    private static final String PACKAGE_NAME = "packagename";      // android包名
    private static final String PRODUCT_ID = "productid";          // 商品id
    private static final String EMAIL = "email";
    private static final String P_TOKEN = "ptoken";
    private static final String TNAME = "tname";
    private static final String TUID = "tuid";
    private static final String TTOKEN = "ttoken";
    private static final String TSECRET = "tsecret";
    private static final String RECEIPT = "receipt";
    private static final String SIGNATURE = "signature";
    private static final String GOOGLE_ORDER_NUM = "googleordernum"; // Google订单号
    private static final String TT_USER_ID = "ttuserid";
    private static final String FB_USER_ID = "fbuserid";
    private static final String ACCOUNT_TYPE = "accounttype";
    private static final String TYPE = "type";
    private static final String CARD_NO = "cardno";
    private static final String CARD_PWD = "cardpwd";
    private static final String ACCESS_TOKEN = "accesstoken";
    /**
     * Every method here that sets this field sends "0".
     */
    private static final String IOS_FLAG = "iosflag";              // 0:android 1:ios
    private static final String SOURCE = "source";                 // 用户来源
    private static final String SOURCE_TYPE = "sourceType";        // 来源类型
    private static final String ORDER_NUM = "ordernum";            // 订单号
    private static final String RESULT = "result";
    private static final String FAIL_MSG = "failmsg";
    private static final String DATA_FLAG = "dataflag";            // 事件类型
    private static final String PROPERTIES = "properties";         // 角色属性信息
    private static final String COMBAT_VALUE = "combatval";        // 角色战斗力
    private static final String EXTEND = "extend";                 // 预留字段
    /**
     * Same key as IOS_FLAG and a duplicate entry in any map.
     */
    private static final String IOS_FLAG2 = "iosflag";
    private static final String INHERITANCE_CODE = "inheritancecode"; // 继承码
    private static final String PLUGIN = "plugin";                 // 支持的插件种类
    private static final String STATUS = "status";
    /**
     * Same key string as IS_FAST_REG_2; login and loginThirdParty set it to "0".
     */
    private static final String IS_FAST_REG = "isfastreg";
    //protocol
    private static final int PAR_TWO_ID = 100025;
    /**
     * Protocol of reportRoleInfo, which sends role details parsed into WPData.
     */
    private static final int LOGIN_ID = 500001;
    private static final int LOGIN_THIRD_PLAT_ID = 100028;     //第三方平台登录
    /**
     * Protocol of queryNotice.
     */
    private static final int SERVICE_LOGIN_ID = 100022;
    /**
     * Protocol of the username and password login.
     */
    private static final int LOGIN_PLAT_ID = 100003;
    private static final int TRANSLATE_ID = 100035;           // 翻译

    /**
     * 激活接口
     */
    public static void activate(Context context, Callback<ValueHolder> callback) {
        // 判断是否需要上报
        boolean isNeedActivate = StringUtils.isEmpty(BehaviourLogger.getString("activation", ""));
        // Returns without running the callback when BehaviourLogger already holds a non-empty
        // "activation" string, so callers must not wait on a reply in that case.
        if (!isNeedActivate) {
            return;
        }
        // The returned instance is not kept; only the call's side effects matter here.
        BigDataBehaviourManager.getInstance();
        long timestamp = System.currentTimeMillis();
        GlobalData data = DataManager.getInstance().getGlobalData(context);
        // Arguments go in as tid = channel name, gameKey, userKey = token, so the signed text is
        // gameKey|API_KEY|channelName|token|542|timestamp.
        String signature = generateSign(
                data.getChannelName(),
                data.getGameKey(),
                data.getToken(),
                API_KEY,
                timestamp);
        Map<String, Object> params = getDeviceParams(context);
        // The same timestamp value goes into both the sign source and this field, so one cannot
        // change without the other.
        params.put(TIMESTAMP, timestamp);
        // The protocol is sent as the string "100001", matching the number handed to InitRequest.
        params.put(PROTOCOL, "100001");
        // addDeviceParams sets no resolution, so this adds it as an empty string.
        params.put(RESOLUTION, "");
        params.put(SIGN, signature);
        BaseRequest<ValueHolder> request = new InitRequest(100001);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 可用插件列表，逗号分隔
     */
    private static String getPluginList() {
        List<String> plugins = new ArrayList<>();
        // "wp" is listed only when ReflectUtils returns a non-null WPFactory instance usable as
        // IWPFactory.
        if (ReflectUtils.newInstance("com.ew.intl.open.WPFactory", IWPFactory.class) != null) {
            plugins.add("wp");
        }
        // "ost" is listed when the OstPluginManager singleton reports itself available.
        if (OstPluginManager.getInstance().isAvailable()) {
            plugins.add("ost");
        }
        // With both plugins this gives "wp,ost"; with none it gives an empty string.
        return TextUtils.join(",", plugins);
    }

    /**
     * Sends only device fields, no session fields, under PAR_TWO_ID and parses the reply with
     * ProductListApi into a product list.
     */
    public static void getProductList(Context context, Callback<List<SdkProductInfo>> callback) {
        Map<String, Object> params = getDeviceParams(context);
        params.put(PROTOCOL, String.valueOf(PAR_TWO_ID));
        BaseRequest<List<SdkProductInfo>> request = new ProductListApi(PAR_TWO_ID);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * Signs like activate but without the activation check, so it runs on every call; it adds
     * iosflag "0" and the plugin list and parses the reply into InitData.
     */
    public static void initSdk(Context context, Callback<InitData> callback) {
        long timestamp = System.currentTimeMillis();
        GlobalData data = DataManager.getInstance().getGlobalData(context);
        String signature = generateSign(
                data.getChannelName(),
                data.getGameKey(),
                data.getToken(),
                API_KEY,
                timestamp);
        Map<String, Object> params = getDeviceParams(context);
        params.put(TIMESTAMP, timestamp);
        params.put(PROTOCOL, "100002");
        params.put(IOS_FLAG, "0");
        // Plugin availability is checked again on each init, so the list reflects the classes
        // present at call time.
        params.put(PLUGIN, getPluginList());
        params.put(SIGN, signature);
        BaseRequest<InitData> request = new InitRequest2(100002);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * Sends device and session fields under protocol 100007; the Void callback gets no payload.
     */
    public static void logout(Context context, Callback<Void> callback) {
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, String.valueOf(100007));
        BaseRequest<Void> request = new LoginCompleteRequest(100007);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * Logs in through an outside account: the outside name, user id, token and secret go under
     * tname, tuid, ttoken and tsecret, on top of device and session fields.
     */
    public static void loginThirdParty(Context context, String source, String userId, String token, String secret, int sourceType, Callback<UserData> callback) {
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, String.valueOf(LOGIN_THIRD_PLAT_ID));
        // The username comes from the user data stored for this context, not from the arguments.
        params.put(USERNAME, DataManager.getInstance().getUserData(context).getUserName());
        params.put(IOS_FLAG, "0");
        params.put(APP_SERVER_ID, "0");
        params.put(IS_FAST_REG, "0");
        params.put(IMSI, "");
        params.put(RESOLUTION, "");
        params.put(TNAME, source);
        params.put(TUID, userId);
        params.put(TTOKEN, token);
        params.put(TSECRET, secret);
        // The int sourceType is sent as a decimal string and also handed to UserLoginRequest
        // below.
        params.put(ACCOUNT_TYPE, String.valueOf(sourceType));
        // The second argument is false here; inheritAccount passes its hidePasswordInLog value in
        // this place.
        BaseRequest<UserData> request = new UserLoginRequest(LOGIN_THIRD_PLAT_ID, false, sourceType);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * The int type is sent as a string and the reply is parsed by LinkInfoRequest into
     * AccountInfo2.
     */
    public static void queryNotice(Context context, int type, Callback<AccountInfo2> callback) {
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, String.valueOf(SERVICE_LOGIN_ID));
        params.put(TYPE, String.valueOf(type));
        BaseRequest<AccountInfo2> request = new LinkInfoRequest(SERVICE_LOGIN_ID);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    public static void login(Context context, String username, String password, Callback<UserData> callback) {
        // Only device fields are used; no session fields are added before this login.
        Map<String, Object> params = getDeviceParams(context);
        params.put(PROTOCOL, String.valueOf(LOGIN_PLAT_ID));
        // Both credentials have their whitespace removed before being placed in the map.
        params.put(USERNAME, StringUtils.removeWhitespace(username));
        params.put(PASSWORD, StringUtils.removeWhitespace(password));
        params.put(IOS_FLAG, "0");
        params.put(APP_SERVER_ID, "0");
        params.put(IS_FAST_REG, "0");
        params.put(IMSI, "");
        params.put(RESOLUTION, "");
        // Passes true and -1; inheritAccount passes -2 and loginThirdParty the caller's sourceType
        // in the last place.
        BaseRequest<UserData> request = new UserLoginRequest(LOGIN_PLAT_ID, true, -1);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 获取产品列表
     */
    public static void queryProducts(Context context, Callback<List<SdkProductInfo>> callback) {
        // Same shape as getProductList but with protocol 100036.
        Map<String, Object> params = getDeviceParams(context);
        params.put(PROTOCOL, String.valueOf(100036));
        BaseRequest<List<SdkProductInfo>> request = new ProductListApi(100036);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 平台账号登录
     *
     * @param username 用户名
     * @param password 密码
     */
    public static void loginPlatform(String username, String password, Callback<PlatUserData> callback) {
        // Builds a bare TreeMap with no device or session fields; the source value is read from
        // the current global data, not from a Context.
        Map<String, Object> params = new TreeMap<>();
        params.put(USERNAME, username);
        params.put(PASSWORD, password);
        params.put(SOURCE, DataManager.getInstance().getCurrentGlobalData().getChannelName());
        // sourceType is put as the Integer 1, while most other fields in this class are strings.
        params.put(SOURCE_TYPE, 1);
        LoginApi request = new LoginApi();
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * Creates an order from the game's config: server and role fields, product name and id, both
     * prices in cents and the currency go on top of device and session fields.
     */
    public static void createOrder(Context context, ZFConfig config, String googlePrice, String currency, int money, Callback<OrderData> callback) {
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, String.valueOf(100005));
        params.put(APP_SERVER_ID, config.getServerId());
        params.put(SERVER_NAME, config.getServerName());
        params.put(ROLE_ID, config.getRoleId());
        params.put(ROLE_NAME, config.getRoleName());
        // The money argument goes under paytype, not under paybill.
        params.put(PAY_TYPE, String.valueOf(money));
        params.put(SUBJECT, config.getProductName());
        // toCents runs before any request is built, so a null or non-numeric price throws here and
        // nothing is sent.
        params.put(PAY_BILL, toCents(config.getPrice()));
        // googlePrice is converted the same way and sent under gamebill.
        params.put(GAME_BILL, toCents(googlePrice));
        params.put(CURRENCY, currency);
        params.put(PRODUCT_ID, config.getProductId());
        // Card number and card password are always sent as empty strings from this method.
        params.put(CARD_NO, "");
        params.put(CARD_PWD, "");
        params.put(IMSI, "");
        // The config's order value travels under custominfo.
        params.put(CUSTOM_INFO, config.getOrder());
        BaseRequest<OrderData> request = new PayOrderRequest(100005);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * Sends username, password and vcode with the channel source through ChangePwdApi; no device
     * or session fields are added.
     */
    public static void loginByVcode(String username, String password, String vcode, Callback<Void> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put(USERNAME, username);
        params.put(PASSWORD, password);
        params.put(VCODE, vcode);
        params.put(SOURCE, DataManager.getInstance().getCurrentGlobalData().getChannelName());
        params.put(SOURCE_TYPE, 1);
        ChangePwdApi request = new ChangePwdApi();
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 校验GP订单
     *
     * @param purchase GP订单
     */
    public static void validatePayOrder(Context context, PurchaseOrder purchase, Callback<PaymentParams> callback, boolean isSubscribe) {
        // Sends the purchase's server id, token, SDK order, store order, product id, receipt JSON
        // and signature for checking; the reply is parsed into PaymentParams.
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, String.valueOf(100016));
        params.put(APP_SERVER_ID, purchase.getServerId());
        params.put(TOKEN, purchase.getToken());
        params.put(ORDER_NUM, purchase.getOrder());
        params.put(GOOGLE_ORDER_NUM, purchase.getGoogleOrder());
        // The real price is put as the purchase returns it, with no toCents step.
        params.put(PAY_BILL, purchase.getRealPrice());
        params.put(PRODUCT_ID, purchase.getGoogleProductId());
        params.put(RECEIPT, purchase.getOriginalJson());
        params.put(SIGNATURE, purchase.getSignature());
        // The app's own package name lets the reply be tied to this install's package.
        params.put(PACKAGE_NAME, context.getPackageName());
        BaseRequest<PaymentParams> request = new PayCheckRequest(100016);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 上报收集的数据
     */
    public static void reportCollectInfo(Context context, CollectInfo collectInfo, Callback<Void> callback) {
        // Reports a collected event: the event type goes under dataflag and the game info under
        // the role fields.
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        GlobalData data = DataManager.getInstance().getGlobalData(context);
        params.put(PROTOCOL, String.valueOf(100023));
        // 应用id
        params.put(APP_ID, data.getChannelName());
        params.put(DATA_FLAG, String.valueOf(collectInfo.getEventType()));
        // All six role values start as empty strings, so when getGameInfo returns null they are
        // sent as "".
        String game_app_id = "";
        String game_app_name = "";
        String game_role_id = "";
        String game_role_name = "";
        String game_role_level = "";
        String game_role_vip = "";
        // getGameInfo is called again for each field; only the first null check guards them.
        if (collectInfo.getGameInfo() != null) {
            game_app_id = collectInfo.getGameInfo().getServerId();
            game_app_name = collectInfo.getGameInfo().getServerName();
            game_role_id = collectInfo.getGameInfo().getRoleId();
            game_role_name = collectInfo.getGameInfo().getRoleName();
            game_role_level = collectInfo.getGameInfo().getLevel();
            game_role_vip = collectInfo.getGameInfo().getVipLevel();
        }
        params.put(APP_SERVER_ID, game_app_id);// 服务器ID
        params.put(SERVER_NAME, game_app_name);// 服务器名称
        params.put(ROLE_ID, game_role_id);// 角色id
        params.put(ROLE_NAME, game_role_name);// 角色名称
        params.put(LEVEL, game_role_level);// 角色等级
        params.put(VIP_LEVEL, game_role_vip);// 角色VIP等级
        params.put(EXTEND, collectInfo.getExtra());// 预留字段
        // The reply is parsed by LoginAckRequest with no payload.
        BaseRequest<Void> request = new LoginAckRequest(100023);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * Binds an outside account to the current user; fields match loginThirdParty's outside ones,
     * but the reply is parsed by AccountInfoRequest into a SettingItem.
     */
    public static void bindThirdParty(Context context, String source, String userId, String token, String secret, int sourceType, Callback<SettingItem> callback) {
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, String.valueOf(100027));
        // The username comes from the stored user data for this context.
        params.put(USERNAME, DataManager.getInstance().getUserData(context).getUserName());
        params.put(TNAME, source);
        params.put(TUID, userId);
        params.put(TTOKEN, token);
        params.put(TSECRET, secret);
        params.put(ACCOUNT_TYPE, String.valueOf(sourceType));
        BaseRequest<SettingItem> request = new AccountInfoRequest(100027);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * Inheritance Account
     *
     * @param context 上下文
     */
    public static void inheritAccount(Context context, String username, String code, boolean hidePasswordInLog, Callback<UserData> callback) {
        // Unlike queryInheritance, the username here is the caller's argument, sent with the
        // inheritance code.
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, String.valueOf(100033));
        params.put(USERNAME, username);
        params.put(INHERITANCE_CODE, code);
        // Passes hidePasswordInLog through and -2 as the last argument.
        BaseRequest<UserData> request = new UserLoginRequest(100033, hidePasswordInLog, -2);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 翻译
     */
    public static void translate(Context context, String text, int toLanguage, Callback<TranslationResult> callback) {
        // Sends the text and the int target language, as a string, under protocol TRANSLATE_ID.
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, String.valueOf(TRANSLATE_ID));
        params.put(TEXT, text);
        params.put(TO_LANGUAGE, String.valueOf(toLanguage));
        BaseRequest<TranslationResult> request = new TranslateRequest(TRANSLATE_ID);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * Add Inheritance
     *
     * @param context 上下文
     */
    public static void queryInheritance(Context context, String gameBase, Callback<NameValue> callback) {
        // The stored username and the gameBase argument, sent as inheritancecode, go under
        // protocol 100034; the reply is a NameValue.
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, String.valueOf(100034));
        params.put(USERNAME, DataManager.getInstance().getUserData(context).getUserName());
        params.put(INHERITANCE_CODE, gameBase);
        BaseRequest<NameValue> request = new InheritanceSetRequest(100034);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 华为商店数据校验
     *
     * @param context       上下文
     * @param purchaseToken 购买token
     * @param load          华为使用参数
     * @param signature     签名
     * @param callback      SDK回调
     */
    public static void validateHwpOrder(Context context, String purchaseToken, HwpLoad load, String signature, Callback<PaymentResult> callback) {
        // Checks a purchase through PayValidateRequest2 under protocol 100037 and returns a
        // PaymentResult.
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, "100037");
        // When load is null the server id, SDK order and product id are all sent as empty strings;
        // the token and signature go as given.
        params.put(APP_SERVER_ID, load == null ? "" : load.getServerId());
        params.put(ORDER_NUM, load == null ? "" : load.getSdkOrder());
        params.put(PURCHASE_TOKEN, purchaseToken);
        params.put(PRODUCT_ID, load == null ? "" : load.getHwProductId());
        params.put(SIGNATURE, signature);
        params.put(PACKAGE_NAME, context.getPackageName());
        final PayValidateRequest2 request = new PayValidateRequest2(100037);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * One Store 商店数据校验
     *
     * @param context         上下文
     * @param productId       商品信息Id
     * @param sdkOrder        SDK订单号
     * @param tid             token
     * @param isRsa           选择执行请求的线程池
     * @param onStoreCallback 回调
     */
    public static void validateOstOrder(Context context, String productId, String sdkOrder, String tid, boolean isRsa, Callback<OstValidateData> onStoreCallback) {
        // Checks a purchase under protocol 100038; productId is sent as a field and also handed to
        // the request object.
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, "100038");
        params.put(PRODUCT_ID, productId);
        params.put(ORDER_NUM, sdkOrder);
        params.put(TOKEN, tid);
        params.put(PACKAGE_NAME, context.getPackageName());
        final OneStoreValidateRequest request = new OneStoreValidateRequest(100038, productId);
        request.addBodyParams(params);
        // isRsa true runs the request on TaskExecutors' direct executor, false on the cached pool;
        // the choice is made before execute.
        request.setWorkExecutor(isRsa ? TaskExecutors.getDirectExecutor() : TaskExecutors.getCachedPool());
        request.setCallback(onStoreCallback).execute();
    }

    /**
     * 上报角色信息接口
     *
     * @param config   游戏上报字段
     * @param callback 回调
     */
    public static void reportRoleInfo(Context context, ZFConfig config, Callback<WPData> callback) {
        // Sends role details under LOGIN_ID (500001): server, role, level, VIP level, combat value
        // and properties.
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, String.valueOf(LOGIN_ID));
        params.put(APP_SERVER_ID, config.getServerId());// 服务器Id
        params.put(SERVER_NAME, config.getServerName());// 服务器名称
        params.put(ROLE_ID, config.getRoleId());// 角色id
        params.put(ROLE_NAME, config.getRoleName());// 角色名称
        params.put(LEVEL, config.getLevel());// 角色等级
        // VIP level, combat value and properties are put as the config returns them.
        params.put(VIP_LEVEL, config.getVipLevel());
        params.put(COMBAT_VALUE, config.getCombatValue());
        params.put(PROPERTIES, config.getProperties());// 属性
        final BaseRequest<WPData> request = new WpDataRequest(LOGIN_ID);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * SX 订单校验
     *
     * @param context       上下文
     * @param orderId       订单号
     * @param productId     商品ID
     * @param purchaseToken 购买id
     * @param callback      回调 处理结果
     */
    public static void validateSxOrder(Context context, String orderId, String productId, String purchaseToken, Callback<SXValidateData> callback) {
        // Checks an order under protocol 100040 through PayValidateRequest into SXValidateData.
        Map<String, Object> params = addUserParams(context, getDeviceParams(context));
        params.put(PROTOCOL, "100040");
        params.put(ORDER_NUM, orderId);
        params.put(PRODUCT_ID, productId);
        // The purchaseToken argument is sent under the purchaseid key, not purchasetoken.
        params.put(PURCHASE_ID, purchaseToken);
        params.put(PACKAGE_NAME, context.getPackageName());
        final PayValidateRequest request = new PayValidateRequest(100040);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 验证码注册
     */
    public static void registerByVcode(String username, String password, String vcode, Callback<PlatUserData> callback) {
        // Registers with username, password and vcode plus the channel source; the reply is parsed
        // by RegisterApi into PlatUserData.
        Map<String, Object> params = new TreeMap<>();
        params.put(USERNAME, username);
        params.put(PASSWORD, password);
        params.put(VCODE, vcode);
        params.put(SOURCE, DataManager.getInstance().getCurrentGlobalData().getChannelName());
        params.put(SOURCE_TYPE, 1);
        RegisterApi request = new RegisterApi();
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 发送验证码
     */
    public static void sendSmsCode(String username, int codeType, Callback<Void> callback) {
        // The code type is not put in the map; it goes only to the SendCodeRequest constructor.
        Map<String, Object> params = new TreeMap<>();
        params.put(USERNAME, username);
        params.put(SOURCE, DataManager.getInstance().getCurrentGlobalData().getChannelName());
        params.put(SOURCE_TYPE, 1);
        SendCodeRequest request = new SendCodeRequest(codeType);
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 验证码验证
     */
    public static void verifyVcode(String username, String vcode, Callback<Void> callback) {
        // Sends username and vcode with the channel source through ChangePwdCheckApi; the Void
        // callback gets no payload.
        Map<String, Object> params = new TreeMap<>();
        params.put(USERNAME, username);
        params.put(VCODE, vcode);
        params.put(SOURCE, DataManager.getInstance().getCurrentGlobalData().getChannelName());
        params.put(SOURCE_TYPE, 1);
        ChangePwdCheckApi request = new ChangePwdCheckApi();
        request.addBodyParams(params);
        request.setCallback(callback).execute();
    }

    /**
     * 元转分
     */
    private static String toCents(String yuan) {
        // Throws NullPointerException on null and NumberFormatException on text that is not a
        // decimal number.
        BigDecimal cents = new BigDecimal(yuan);
        // Multiplies by 100 and rounds half away from zero: "12.345" gives 1234.5, then 1235;
        // "-0.005" gives -1. intValue keeps only the low 32 bits, so amounts past the int range
        // wrap.
        return String.valueOf(cents.multiply(new BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
    }

    /**
     * Both field sets come from SdkHelper's current context, and each call returns a new map with
     * a fresh reqId.
     */
    public static Map<String, Object> getCommonParams() {
        return addUserParams(SdkHelper.getCurrentContext(), getDeviceParams(SdkHelper.getCurrentContext()));
    }

    /**
     * Returns a new TreeMap holding only the three session fields.
     */
    private static Map<String, Object> getUserParams(Context context) {
        return addUserParams(context, null);
    }

    /**
     * A null map gets a new TreeMap; otherwise the given map is changed in place and returned, so
     * callers can chain it after getDeviceParams.
     */
    private static Map<String, Object> addUserParams(Context context, Map<String, Object> params) {
        if (params == null) {
            params = new TreeMap<>();
        }
        GlobalData data = DataManager.getInstance().getGlobalData(context);
        // userid is filled with the decimal string of the user data's last login time.
        params.put(USER_ID, String.valueOf(data.getUserData().getLastLoginTime()));
        params.put(OPEN_ID, data.getUserData().getUserId());
        params.put(SESSION_ID, data.getUserData().getPhone());
        return params;
    }

    /**
     * Always starts a new TreeMap, so each request gets its own field set.
     */
    private static Map<String, Object> getDeviceParams(Context context) {
        return addDeviceParams(context, null);
    }

    /**
     * 设备信息通用
     */
    private static Map<String, Object> addDeviceParams(Context context, Map<String, Object> params) {
        // A null map gets a new TreeMap; a given map has its device keys overwritten.
        if (params == null) {
            params = new TreeMap<>();
        }
        GlobalData data = DataManager.getInstance().getGlobalData(context);
        params.put(APP_ID, data.getChannelName());
        // packetid carries the global token, the same value used as userKey in generateSign.
        params.put(PACKET_ID, data.getToken());
        params.put(GAME_VERSION, DeviceInfo.getInstance().getVersionName());
        params.put(GAME_VERSION_CODE, String.valueOf(DeviceInfo.getInstance().getVersionCode()));
        params.put(SDK_VERSION_ID, String.valueOf(SDK_VERSION));
        params.put(SYS_VERSION, DeviceInfo.getInstance().getOsVersion());
        params.put(PLAT, DeviceInfo.getInstance().getPlat());
        // The language from SdkHelper is sent as a string.
        params.put(LANGUAGE, String.valueOf(SdkHelper.getLanguage(context)));
        params.put(IMEI, "");// 默认为空字符串
        params.put(IMSI, "");// 默认为空字符串
        params.put(MAC, "");// 默认为空字符串
        params.put(MODEL, DeviceInfo.getInstance().getModel());
        params.put(DEVICE_CODE, DeviceInfo.getInstance().getUniqueId());
        params.put(COUNTRY_CODE, LanguageUtils.getCountry2());// 国家码
        // channeltype comes from ChannelHelper's config value for this context.
        params.put(CHANNEL_TYPE, ChannelHelper.getConfigValue(context));
        params.put(AF_ID, AppsFlyerManager.getInstance().getAppsFlyerUid(context));
        // Gives values shaped like "android" followed by seven characters; a new one is made on
        // every call.
        params.put(REQ_ID, "android" + StringUtils.randomString(7));
        params.put(DEVICE_ID, BigDataBehaviourManager.getInstance().getDeviceId());
        // gameareaid takes the global language and bizCenter the global country.
        params.put(GAME_AREA_ID, data.getLanguage());
        params.put(BIZ_CENTER, data.getCountry());
        return params;
    }

    private static String generateSign(String tid, String gameKey, String userKey, String apiKey, long timestamp) {
        // With gameKey "g", apiKey "k", tid "c", userKey "t" and timestamp 1000 the source is
        // "g|k|c|t|542|1000"; tid sits third, not first as in the parameter list.
        String signSrc = gameKey + "|" + apiKey + "|" + tid + "|" + userKey + "|" + SDK_VERSION + "|" + timestamp;
        // Returns the hex MD5 digest of that source text; any change in field order or separator
        // changes the sign.
        return Md5Utils.md5Hex(signSrc);
    }

}
