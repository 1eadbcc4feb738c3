/*
 * Loads the SDK's settings once into a process-wide singleton and serves them through plain
 * getters. The first getInstance call, holding the class lock, creates the object and fills every
 * field. Integers, strings and booleans are read by key through ManifestUtils. The five event-name
 * prefixes come from a JSON text file at DataConfig.CacheDirs.BASE_CONFIG_PATH. One boolean
 * records whether a marker file EwLogFlag.bin exists in the app's external files directory.
 * Because the constructor is private, getInstance is the only way to reach the getters, and after
 * the volatile loaded flag is set only setRyCpId changes a value.
 */
package com.ew.intl.logic;

import android.content.Context;
import android.util.Log;

import com.ew.intl.data.DataConfig;
import com.ew.intl.util.FileUtil;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ManifestUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * SDK 配置管理
 *
 */
public class SdkConfig {

    /**
     * Log tag used only by parseEventPrefixes, when the prefix file cannot be read or parsed.
     */
    private static final String tag = LogUtils.buildTag("SDKConfigs");

    /* ***************************
     *
     *      基础配置
     *
     * ***************************
     */

    // **************  AF_EVENT_NAME
    private String afEventPrefix;
    // **************  FB_EVENT_NAME
    private String fbEventPrefix;
    // **************  FIREBASE_EVENT_NAME
    private String firebaseEventPrefix;
    // **************  HW_EVENT_NAME
    private String hwEventPrefix;
    // *************** E_EVENT_NAME
    private String eEventPrefix;
    //  **************** EEVENT_APP_KEY
    private String eEventAppKey;
    //  **************** EEVENT_APP_SEC
    private String eEventAppSec;
    // **************  RY APP_ID
    private String ryAppId;
    // **************  RY CP_ID
    private String ryCpId;

    /**
     * Private, so the only object is the one getInstance builds and fills; no caller can create an
     * unfilled copy.
     */
    private SdkConfig() {

    }

    /**
     * Assigned a fresh object inside the synchronized block before any field is written. It is not
     * volatile, so other threads see its filled fields through the volatile write to loaded that
     * follows the loading, not through this field.
     */
    private static SdkConfig instance;

    /**
     * Double-check flag, read without the lock on every getInstance call and set to true only as
     * the last loading step. Nothing in this class resets it to false, so loading runs at most
     * once per loaded class.
     */
    private static volatile boolean loaded;

    /**
     * Comes from EW_GOOGLE_LOGIN_TYPE with fallback 0; nothing in this class interprets the value.
     */
    public int getGoogleLoginType() {
        return googleLoginType;
    }

    public String getGooglePayKey() {
        return googlePayKey;
    }

    public String getGooglePublisherId() {
        return googlePublisherId;
    }

    public String getRyAppId() {
        return ryAppId;
    }

    public String getRyCpId() {
        return ryCpId;
    }

    public String getHwEventPrefix() {
        return hwEventPrefix;
    }

    public String getKakaoAppKey() {
        return kakaoAppKey;
    }

    public String getCafeClientId() {
        return cafeClientId;
    }

    public String getCafeClientSecret() {
        return cafeClientSecret;
    }

    public String getCafeId() {
        return cafeId;
    }

    public String getLineChannelId() {
        return lineChannelId;
    }

    public String getLineChannelSecret() {
        return lineChannelSecret;
    }

    public String getNaverClientId() {
        return naverClientId;
    }

    public String getNaverClientSecret() {
        return naverClientSecret;
    }

    public String getNaverLoungeId() {
        return naverLoungeId;
    }

    /**
     * Comes from EW_ORDER_PAY_TYPE with fallback 4. Among the integer settings, only this one,
     * defaultLanguage (1) and urlAreaId (-1) have a non-zero fallback.
     */
    public int getOrderPayType() {
        return orderPayType;
    }

    public String getTwitterConsumerKey() {
        return twitterConsumerKey;
    }

    public String getTwitterConsumerSecret() {
        return twitterConsumerSecret;
    }

    /**
     * Comes from EW_URL_AREA_ID with fallback -1, the only negative fallback among the integer
     * settings.
     */
    public int getUrlAreaId() {
        return urlAreaId;
    }

    public boolean isAdLoadingCancelable() {
        return adLoadingCancelable;
    }

    public boolean isChangeLanguageOnAppCreate() {
        return changeLanguageOnAppCreate;
    }

    public boolean isEnableAdFun() {
        return enableAdFun;
    }

    public boolean isEnableAppleLogin() {
        return enableAppleLogin;
    }

    public boolean isEnableCafeVideoRecord() {
        return enableCafeVideoRecord;
    }

    public boolean isEnableCheckUserAgreement() {
        return enableCheckUserAgreement;
    }

    /**
     * Unlike the other flags, this one comes from no key: it is true only when the EwLogFlag.bin
     * marker file existed at load time. It has no link to isEnableSwitchAccount.
     */
    public boolean isEnableSwitchAccountFlag() {
        return enableSwitchAccountFlag;
    }

    public boolean isEnableWebCustomService() {
        return enableWebCustomService;
    }

    public boolean isEnableFacebookLogin() {
        return enableFacebookLogin;
    }

    public boolean isEnableGoogleLogin() {
        return enableGoogleLogin;
    }

    /**
     * The only setter. It overwrites, on the shared instance, the EW_RY_CP_ID value read during
     * loading, so later getRyCpId callers see the new value. The instance exists only after
     * loading has finished, so a value set here is never overwritten by the stored one.
     */
    public void setRyCpId(String val) {
        ryCpId = val;
    }

    public boolean isEnableRy() {
        return enableRy;
    }

    public String getAdjustKey() {
        return adjustKey;
    }

    public boolean isEnableHw() {
        return enableHw;
    }

    public boolean isEnableInheritanceCode() {
        return enableInheritanceCode;
    }

    public boolean isEnableLineLogin() {
        return enableLineLogin;
    }

    public boolean isEnableNaverLogin() {
        return enableNaverLogin;
    }

    public boolean isEnableOst() {
        return enableOst;
    }

    public boolean isEnableOstp() {
        return enableOstp;
    }

    public boolean isEnablePayBackPress() {
        return enablePayBackPress;
    }

    public boolean isEnablePlatAccountLogin() {
        return enablePlatAccountLogin;
    }

    public boolean isEnableSx() {
        return enableSx;
    }

    /**
     * Comes from ENABLE_SWITCH_ACCOUNT with fallback true; it is independent of
     * isEnableSwitchAccountFlag.
     */
    public boolean isEnableSwitchAccount() {
        return enableSwitchAccount;
    }

    public boolean isEnableTt() {
        return enableTt;
    }

    public boolean isEnableTwitterLogin() {
        return enableTwitterLogin;
    }

    public boolean isEnableUserAgreement() {
        return enableUserAgreement;
    }

    /**
     * Comes from EW_ENABLE_WEB_VIEW_DEBUG with fallback false.
     */
    public boolean isEnableWebViewDebug() {
        return enableWebViewDebug;
    }

    public boolean isShowAdGdprDialog() {
        return showAdGdprDialog;
    }

    public boolean isShowAdLoading() {
        return showAdLoading;
    }

    public boolean isShowAdVideoTipsDialog() {
        return showAdVideoTipsDialog;
    }

    public boolean isShowInitFailDialog() {
        return showInitFailDialog;
    }

    public boolean isShowSdkInitLoading() {
        return showSdkInitLoading;
    }

    public boolean isShowInitPermissionBeforeDialog() {
        return showInitPermissionBeforeDialog;
    }

    public boolean isShowSdkLoginLoading() {
        return showSdkLoginLoading;
    }

    public boolean isShowSdkPayLoading() {
        return showSdkPayLoading;
    }

    public boolean isShowPayTipsDialog() {
        return showPayTipsDialog;
    }

    public boolean isShowValidateLoading() {
        return showValidateLoading;
    }

    public boolean isSupportMultiLanguage() {
        return supportMultiLanguage;
    }

    /**
     * Filled from EW_ORDER_PAY_TYPE. Like every field in this class, it holds its Java default (0,
     * null or false) only until getInstance finishes loading.
     */
    private int orderPayType;
    /**
     * Comes from EW_CHANNEL_ID with fallback 0.
     */
    private int channelId;

    /**
     * 获取渠道ID
     */
    public int getChannelId() {
        return channelId;
    }

    /**
     * 获取默认语言, 默认值为 1
     */
    public int getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * 获取获取设备唯一码类型
     */
    public int getDeviceCodeType() {
        return deviceCodeType;
    }

    /**
     * e事件APP key
     */
    public String getEEventAppKey() {
        return eEventAppKey;
    }

    /**
     * e事件APP 秘钥
     */
    public String getEEventAppSec() {
        return eEventAppSec;
    }

    /**
     * E事件名称前缀
     */
    public String getEEventPrefix() {
        return eEventPrefix;
    }

    /**
     * FB事件名称前缀
     */
    public String getFbEventPrefix() {
        return fbEventPrefix;
    }

    /**
     * firebase 事件名称前缀
     */
    public String getFirebaseEventPrefix() {
        return firebaseEventPrefix;
    }

    /**
     * AF事件名称前缀
     */
    public String getAfEventPrefix() {
        return afEventPrefix;
    }

    public String getApplovinAdUnitId() {
        return applovinAdUnitId;
    }

    public String getApplovinBannerAdUnitId() {
        return applovinBannerAdUnitId;
    }

    public String getApplovinInterstitialAdUnitId() {
        return applovinInterstitialAdUnitId;
    }

    public String getApplovinSdkKey() {
        return applovinSdkKey;
    }

    public String getAdmobBannerAdUnitId() {
        return admobBannerAdUnitId;
    }

    public String getGoogleAdmobAppId() {
        return googleAdmobAppId;
    }

    public String getAdmobInterstitialAdUnitId() {
        return admobInterstitialAdUnitId;
    }

    public String getAdmobRewardAdUnitId() {
        return admobRewardAdUnitId;
    }

    public String getAdmobTestDevice() {
        return admobTestDevice;
    }

    public String getGoogleAndroidClientId() {
        return googleAndroidClientId;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    /**
     * Delegates to Object.toString, so the text holds the class name and hash code rather than any
     * loaded setting; logging the instance prints no configured values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * 获得adjust充值成功事件ID
     */
    public String getAdjustEventTokenPurchaseSuccess() {
        return adjustEventTokenPurchaseSuccess;
    }

    /**
     * Passing null makes the first load take its context from SdkHelper.getCurrentContext(). Once
     * loading is done, this returns the existing instance without needing any context.
     */
    public static SdkConfig getInstance() {
        return getInstance(null);
    }

    /**
     * Double-checked lazy loading. For example, two threads call this at startup and both see
     * loaded as false. One takes the lock and fills the instance while the other blocks. The
     * second then sees loaded as true and returns the same object. The context is used only during
     * that first load, and any context passed on later calls is ignored.
     */
    public static SdkConfig getInstance(Context context) {
        // Fast path without the lock: after loading, one volatile read is the whole cost of a
        // call.
        if (!loaded) {
            synchronized (SdkConfig.class) {
                // Checks again under the lock, so a thread that waited while another loaded does
                // not build a second instance and replace the first.
                if (!loaded) {
                    instance = new SdkConfig();
            // The field loading runs inside the synchronized block, and the loaded flag is set
            // only after every field is filled, so other threads wait for a complete instance.
            if (null == context) {
                // Reached only when the argument is null during the first load; the fallback
                // context then serves every lookup below, including the external-files check.
                context = SdkHelper.getCurrentContext();
            }
            //通用
            instance.orderPayType = ManifestUtils.getMetaInt(context, "EW_ORDER_PAY_TYPE", 4);
            instance.channelId = ManifestUtils.getMetaInt(context, "EW_CHANNEL_ID", 0);
            instance.defaultLanguage = ManifestUtils.getMetaInt(context, "EW_DEFAULT_LANGUAGE", 1);
            instance.urlAreaId = ManifestUtils.getMetaInt(context, "EW_URL_AREA_ID", -1);
            instance.deviceCodeType = ManifestUtils.getMetaInt(context, "EW_DEVICE_CODE_TYPE", 0);
            //谷歌账号
            instance.googleLoginType = ManifestUtils.getMetaInt(context, "EW_GOOGLE_LOGIN_TYPE", 0);
            instance.googleClientId = ManifestUtils.getMetaString(context, "GOOGLE_CLIENT_ID");
            instance.googleAndroidClientId = ManifestUtils.getMetaString(context, "GOOGLE_ANDROID_CLIENT_ID");
            instance.googlePayKey = ManifestUtils.getMetaString(context, "GOOGLE_PAY_KEY");
            instance.googlePublisherId = ManifestUtils.getMetaString(context, "EW_GOOGLE_PUBLISHER_ID");
            //广告配置
            instance.googleAdmobAppId = ManifestUtils.getMetaString(context, "com.google.android.gms.ads.APPLICATION_ID");
            instance.admobBannerAdUnitId = ManifestUtils.getMetaString(context, "EW_ADMOB_BANNER_AD_UNIT_ID");
            instance.admobRewardAdUnitId = ManifestUtils.getMetaString(context, "EW_ADMOB_REWARD_AD_UNIT_ID");
            instance.admobInterstitialAdUnitId = ManifestUtils.getMetaString(context, "EW_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            instance.admobTestDevice = ManifestUtils.getMetaString(context, "EW_ADMOB_TEST_DEVICE");
            //Twitter
            instance.twitterConsumerKey = ManifestUtils.getMetaString(context, "TWITTER_CONSUMER_KEY");
            instance.twitterConsumerSecret = ManifestUtils.getMetaString(context, "TWITTER_CONSUMER_SECRET");
            //ADJUST
            instance.adjustKey = ManifestUtils.getMetaString(context, "EW_ADJUST_KEY");
            instance.adjustEventTokenPurchaseSuccess = ManifestUtils.getMetaString(context, "EW_ADJUST_EVENT_TOKEN_PURCHASE_SUCCESS");
            //applovin
            instance.applovinSdkKey = ManifestUtils.getMetaString(context, "applovin.sdk.key");
            instance.applovinAdUnitId = ManifestUtils.getMetaString(context, "APPLOVIN_AD_UNIT_ID");
            instance.applovinBannerAdUnitId = ManifestUtils.getMetaString(context, "APPLOVIN_BANNER_AD_UNIT_ID");
            instance.applovinInterstitialAdUnitId = ManifestUtils.getMetaString(context, "APPLOVIN_INTERSTITIAL_AD_UNIT_ID");
            //CAFE
            instance.cafeId = ManifestUtils.getMetaString(context, "EW_CAFE_ID");
            instance.cafeClientId = ManifestUtils.getMetaString(context, "EW_CAFE_CLIENT_ID");
            instance.cafeClientSecret = ManifestUtils.getMetaString(context, "EW_CAFE_CLIENT_SECRET");
            //KAKAO
            instance.kakaoAppKey = ManifestUtils.getMetaString(context, "EW_KAKAO_APP_KEY");
            //SDK 初始化加载框
            instance.showSdkInitLoading = ManifestUtils.getMetaBoolean(context, "SHOW_SDK_INIT_LOADING", false);
            //SDK 登录加载框
            instance.showSdkLoginLoading = ManifestUtils.getMetaBoolean(context, "SHOW_SDK_LOGIN_LOADING", false);
            //SDK 初始化失败弹框
            instance.showInitFailDialog = ManifestUtils.getMetaBoolean(context, "SHOW_INIT_FAIL_DIALOG", false);
            //SDK 支付加载框
            instance.showSdkPayLoading = ManifestUtils.getMetaBoolean(context, "SHOW_SDK_PAY_LOADING", true);
            //SDK 支付提示弹框
            instance.showPayTipsDialog = ManifestUtils.getMetaBoolean(context, "SHOW_PAY_TIPS_DIALOG", true);
            //SDK 验证加载框
            instance.showValidateLoading = ManifestUtils.getMetaBoolean(context, "SHOW_VALIDATE_LOADING", true);
            //SDK 广告播放 提示弹框
            instance.showAdVideoTipsDialog = ManifestUtils.getMetaBoolean(context, "SHOW_AD_VIDEO_TIPS_DIALOG", true);
            //SDK 广告加载框
            instance.showAdLoading = ManifestUtils.getMetaBoolean(context, "SHOW_AD_LOADING", true);
            //SDK 广告同意GDPR 提示弹框
            instance.showAdGdprDialog = ManifestUtils.getMetaBoolean(context, "SHOW_AD_GDPR_DIALOG", true);
            //广告是否可以取消
            instance.adLoadingCancelable = ManifestUtils.getMetaBoolean(context, "AD_LOADING_CANCELABLE", true);
            // 初始化展示权限提示框
            instance.showInitPermissionBeforeDialog = ManifestUtils.getMetaBoolean(context, "SHOW_INIT_PERMISSION_BEFORE_DIALOG", true);
            //于app启动时，切换语言
            instance.changeLanguageOnAppCreate = ManifestUtils.getMetaBoolean(context, "CHANGE_LANGUAGE_ON_APP_CREATE", false);
            //支持多语言
            instance.supportMultiLanguage = ManifestUtils.getMetaBoolean(context, "SUPPORT_MULTI_LANGUAGE", false);
            //是否展示网页客服
            instance.enableWebCustomService = ManifestUtils.getMetaBoolean(context, "ENABLE_WEB_CUSTOM_SERVICE", true);
            //是否启用切换账号
            instance.enableSwitchAccount = ManifestUtils.getMetaBoolean(context, "ENABLE_SWITCH_ACCOUNT", true);
            //是否支持支付界面物理按钮返回
            instance.enablePayBackPress = ManifestUtils.getMetaBoolean(context, "ENABLE_PAY_BACK_PRESS", false);
            //是否启用游戏传承码
            instance.enableInheritanceCode = ManifestUtils.getMetaBoolean(context, "ENABLE_INHERITANCE_CODE", false);
            //是否显示用户协议
            instance.enableUserAgreement = ManifestUtils.getMetaBoolean(context, "ENABLE_USER_AGREEMENT", true);
            //是否检测用户是否同意协议
            instance.enableCheckUserAgreement = ManifestUtils.getMetaBoolean(context, "ENABLE_CHECK_USER_AGREEMENT", false);
            //支持twitter 登陆
            instance.enableTwitterLogin = ManifestUtils.getMetaBoolean(context, "ENABLE_TWITTER_LOGIN", false);
            //支持line 登陆
            instance.enableLineLogin = ManifestUtils.getMetaBoolean(context, "ENABLE_LINE_LOGIN", false);
            //支持facebook 登陆
            instance.enableFacebookLogin = ManifestUtils.getMetaBoolean(context, "ENABLE_FACEBOOK_LOGIN", true);
            //支持google 登陆
            instance.enableGoogleLogin = ManifestUtils.getMetaBoolean(context, "ENABLE_GOOGLE_LOGIN", true);
            //支持 apple 登陆
            instance.enableAppleLogin = ManifestUtils.getMetaBoolean(context, "ENABLE_APPLE_LOGIN", false);
            // 支持naver 登陆
            instance.enableNaverLogin = ManifestUtils.getMetaBoolean(context, "ENABLE_NAVER_LOGIN", false);
            // 启用 ost
            instance.enableOst = ManifestUtils.getMetaBoolean(context, "ENABLE_OST", false);
            // *************** ENABLE_PLAT_ACCOUNT_LOGIN
            instance.enablePlatAccountLogin = ManifestUtils.getMetaBoolean(context, "ENABLE_PLAT_ACCOUNT_LOGIN", true);
            //LINE
            instance.lineChannelId = ManifestUtils.getMetaString(context, "LINE_CHANNEL_ID");
            // LINE and NAVER IDs are read whatever ENABLE_LINE_LOGIN and ENABLE_NAVER_LOGIN hold;
            // here flags and IDs are read independently and neither depends on the other.
            instance.lineChannelSecret = ManifestUtils.getMetaString(context, "LINE_CHANNEL_SECRET");
            //NAVER
            instance.naverClientId = ManifestUtils.getMetaString(context, "NAVER_CLIENT_ID");
            instance.naverClientSecret = ManifestUtils.getMetaString(context, "NAVER_CLIENT_SECRET");
            instance.naverLoungeId = ManifestUtils.getMetaString(context, "NAVER_LOUNGE_ID");
            // ********************* ENABLE_AD_FUN
            instance.enableAdFun = ManifestUtils.getMetaBoolean(context, "ENABLE_AD_FUN", false);
            // **************  ENABLE_WEB_DEBUG
            instance.enableWebViewDebug = ManifestUtils.getMetaBoolean(context, "EW_ENABLE_WEB_VIEW_DEBUG", false);
            // **************  ENABLE OSTP
            instance.enableOstp = ManifestUtils.getMetaBoolean(context, "EW_ENABLE_OSTP", false);
            // **************  ENABLE HW
            instance.enableHw = ManifestUtils.getMetaBoolean(context, "EW_ENABLE_HW", false);
            // **************   ENABLE TT
            instance.enableTt = ManifestUtils.getMetaBoolean(context, "EW_ENABLE_TT", false);
            // **************   ENABLE RY
            instance.enableRy = ManifestUtils.getMetaBoolean(context, "EW_ENABLE_RY", false);
            // **************   ENABLE SX
            instance.enableSx = ManifestUtils.getMetaBoolean(context, "EW_ENABLE_SX", false);
            // **************  ENABLE_CAFE_VIDEO_RECORD
            instance.enableCafeVideoRecord = ManifestUtils.getMetaBoolean(context, "EW_ENABLE_CAFE_VIDEO_RECORD", false);
            // 外部存储中的日志标记文件
            instance.enableSwitchAccountFlag = isEwLogEnabled(context);
            // These four string reads come after the boolean block but fill the e-event and RY
            // fields declared at the top of the class. getRyCpId returns this value until
            // setRyCpId replaces it.
            instance.eEventAppKey = ManifestUtils.getMetaString(context, "EW_E_EVENT_APP_KEY");
            instance.eEventAppSec = ManifestUtils.getMetaString(context, "EW_E_EVENT_APP_SEC");
            instance.ryAppId = ManifestUtils.getMetaString(context, "EW_RY_APP_ID");
            instance.ryCpId = ManifestUtils.getMetaString(context, "EW_RY_CP_ID");
            // Must run after instance is assigned, because parseEventPrefixes writes directly into
            // the static instance field instead of taking the object as an argument.
            parseEventPrefixes(context);
                    // Set last, so the lock-free check in other threads reports true only once
                    // every field, prefixes included, is filled. Setting it earlier would let
                    // callers receive a partly loaded object.
                    loaded = true;
                }
            }
        }
        // Returns the same object on every call after the first load.
        return instance;
    }

    /**
     * Fills the five event-name prefixes from a JSON text file. Any exception, such as text that
     * is not a JSON object, is caught and logged, so loading carries on. For example, invalid JSON
     * makes the JSONObject constructor throw before any assignment, so all five prefixes stay null
     * on the new instance.
     */
    private static void parseEventPrefixes(Context context) {
        String eventData = FileUtil.readFileText(context, DataConfig.CacheDirs.BASE_CONFIG_PATH);
        try {
            JSONObject jsonObject = new JSONObject(eventData);
            // Keys are read one at a time. If one lookup throws, the prefixes assigned before it
            // keep their values and the ones after it stay null.
            instance.afEventPrefix = JsonUtils.getString(jsonObject, "afEventPrefix");
            instance.fbEventPrefix = JsonUtils.getString(jsonObject, "fbEventPrefix");
            instance.firebaseEventPrefix = JsonUtils.getString(jsonObject, "firebaseEventPrefix");
            instance.hwEventPrefix = JsonUtils.getString(jsonObject, "hwEventPrefix");
            instance.eEventPrefix = JsonUtils.getString(jsonObject, "eEventPrefix");

        } catch (Exception e) {
            // Only a warning is logged. The exception never reaches getInstance, so loaded is
            // still set and the file is not read again for this instance.
            Log.w(tag, "setupBaseConfig error: " + e);
        }
    }

    /**
     * Reports whether the marker file EwLogFlag.bin exists directly in the app's external files
     * directory; the result fills enableSwitchAccountFlag. Any exception, for example from a null
     * context, gives false instead of breaking the load.
     */
    private static boolean isEwLogEnabled(Context context) {
        try {
            // An empty type string names no subdirectory, so the marker is looked for at the top
            // of the app's external files directory.
            File externalFilesDir = context.getExternalFilesDir("");
            File ewLogFile = new File(externalFilesDir, "EwLogFlag.bin");
            return FileUtil.isFileExists(ewLogFile);
        } catch (Exception e) {
            // Any failure counts as the flag being off, the same result as a missing file.
            return false;
        }
    }

    // *************** 谷歌登录类型
    private int googleLoginType;
    // ***************  谷歌客户端ID
    private String googleClientId;
    // ***************   GOOGLE ANDROID 客户端ID
    private String googleAndroidClientId;
    // *************** 谷歌购买密钥
    private String googlePayKey;
    // *************** 谷歌PublisherId
    private String googlePublisherId;
    // ****************   ADMOB APP ID
    private String googleAdmobAppId;
    // *************** BANNER ID
    private String admobBannerAdUnitId;
    // **************   奖励广告ID
    private String admobRewardAdUnitId;
    // **************   插页广告ID
    private String admobInterstitialAdUnitId;
    // **************   测试设备ID
    private String admobTestDevice;
    // **************   TWITTER 客户key
    private String twitterConsumerKey;
    // ****************  TWITTER 密钥
    private String twitterConsumerSecret;
    // *****************  adjust app key
    private String adjustKey;
    // ********************* ADJUST 充值完成事件ID
    private String adjustEventTokenPurchaseSuccess;
    // *************** applovin sdk key
    private String applovinSdkKey;
    // *************** applovin 广告ID
    private String applovinAdUnitId;
    // *************** BANNER ID
    private String applovinBannerAdUnitId;
    // *************** 插页广告ID
    private String applovinInterstitialAdUnitId;
    // **************** line channel Id
    private String lineChannelId;
    // **************** line channel secret
    private String lineChannelSecret;
    // *****************   三方咖啡ID
    private String cafeId;
    // ******************** 三方咖啡客户端ID
    private String cafeClientId;
    // *****************  三方咖啡 客户端密钥
    private String cafeClientSecret;
    // **************** KAKAO app key
    private String kakaoAppKey;

    /**
     * The boolean settings below have mixed fallbacks. Init loading, login loading, the init-fail
     * dialog, changing language on app create and multi-language default to false. The pay,
     * validate and ad prompts default to true.
     */
    private boolean showSdkInitLoading;

    private boolean showSdkLoginLoading;

    private boolean showInitFailDialog;

    private boolean showSdkPayLoading;

    private boolean showPayTipsDialog;

    private boolean showValidateLoading;

    private boolean showAdVideoTipsDialog;

    private boolean showAdLoading;

    private boolean showAdGdprDialog;

    /**
     * Comes from AD_LOADING_CANCELABLE with fallback true, and is returned by
     * isAdLoadingCancelable.
     */
    private boolean adLoadingCancelable;

    /**
     * Comes from SHOW_INIT_PERMISSION_BEFORE_DIALOG with fallback true.
     */
    private boolean showInitPermissionBeforeDialog;
    // **************** 在app 启动时，立即切换语言
    private boolean changeLanguageOnAppCreate;
    // *************** 支持多语言
    private boolean supportMultiLanguage;
    // *************** 是否展示网页客服
    private boolean enableWebCustomService;
    // ******************  是否启用切换账号
    private boolean enableSwitchAccount;
    // **************   是否支持支付界面物理按钮返回
    private boolean enablePayBackPress;
    // *****************   是否启用传承码功能
    private boolean enableInheritanceCode;
    // ***************  显示用户协议
    private boolean enableUserAgreement;
    // ***************** 是否检测用户已同意协议
    private boolean enableCheckUserAgreement;
    // **********************  支持 twitter登陆
    private boolean enableTwitterLogin;
    // ******************* 支持 line登陆
    private boolean enableLineLogin;
    // *************** 支持 facebook 登陆
    private boolean enableFacebookLogin;
    // ************* 支持谷歌登陆
    private boolean enableGoogleLogin;
    // ***************  支持 apple 登陆
    private boolean enableAppleLogin;
    // ******************* 支持 naver登陆
    private boolean enableNaverLogin;
    // **************** 启用 ost
    private boolean enableOst;
    // *************** ENABLE_PLAT_ACCOUNT_LOGIN
    private boolean enablePlatAccountLogin;
    // ***************** NAVER 应用ID
    private String naverClientId;
    // ************ NAVER 接口密钥
    private String naverClientSecret;
    // ****************  naver lounge id
    private String naverLoungeId;
    // ****************  启动广告功能 启用
    private boolean enableAdFun;
    // ********************** WebView 调试
    private boolean enableWebViewDebug;
    // *****************  OST 平台
    private boolean enableOstp;
    // *****************   huawei
    private boolean enableHw;
    // *****************  tt
    private boolean enableTt;
    // *****************   RY
    private boolean enableRy;
    // *****************  SX
    private boolean enableSx;
    // *****************  启用咖啡视频录制
    private boolean enableCafeVideoRecord;
    // *****************  日志标记文件 EwLogFlag.bin 是否存在
    private boolean enableSwitchAccountFlag;
    // **************   LANGUAGE_MAPPING_ID 默认语言，为映射ID
    private int defaultLanguage;
    // **************  URL 配置文件加载地区ID
    private int urlAreaId;
    // ****************  获取设备唯一码类型
    private int deviceCodeType;



}
