/*
 * Static facade, marked deprecated, that maps the older com.lorneren.open call shapes onto the
 * openapi layer. Init, login and pay build openapi request objects from the caller's config. They
 * wrap the caller's listener in an openapi callback that turns UserData into UserInfo and
 * ErrorInfo into its message string, and each of these wrappers skips a null listener. Most other
 * calls go unchanged to the SDKManager singleton, while a listed group (cafe, activity result,
 * server, zone, permission, agreement, ad video, survey and Twitter bind) goes to SuperSdkManager.
 * The on* hooks only forward, so SDKManager sees a lifecycle event only if the host calls the
 * matching method.
 */
package com.lorneren.open;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ew.intl.open.InitConfig;
import com.lorneren.logic.SuperSdkManager;
import com.lorneren.openapi.Entrance;
import com.lorneren.openapi.ExitCallback;
import com.lorneren.openapi.InitCallback;
import com.lorneren.openapi.InitData;
import com.lorneren.openapi.LoginCallback;
import com.lorneren.openapi.OrderInfo;
import com.lorneren.openapi.PaymentCallback;
import com.lorneren.openapi.QueryProductCallback;
import com.lorneren.openapi.RoleInfo;
import com.lorneren.openapi.SDKManager;
import com.lorneren.openapi.UserData;
import com.lorneren.util.permission.PermissionOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SuperSDK 对象
 */
@Deprecated
public class SuperSDK {

    /**
     * Copies UserData field by field into the positional UserInfo constructor, and the fifth
     * argument is always an empty string. The seventeen arguments must keep this exact order. The
     * eight bound flags are adjacent booleans, so a swap would still compile and silently exchange
     * values.
     */
    private static UserInfo toUserInfo(UserData userData) {
        return new UserInfo(userData.getOpenId(),
                            userData.getUsername(),
                            userData.getToken(),
                            userData.getSign(),
                            "",
                            userData.getAreaId(),
                            userData.getAge(),
                            userData.getTimestamp(),
                            userData.isFirstOpen(),
                            userData.isBoundGoogle(),
                            userData.isBoundFacebook(),
                            userData.isBoundTwitter(),
                            userData.isBoundLine(),
                            userData.isBoundApple(),
                            userData.isBoundNaver(),
                            userData.isBoundOneStore(),
                            userData.isBoundPlatAccount());
    }

    /**
     * Builds an openapi InitConfig from app ID, sign key and packet ID, then starts init through
     * Entrance. Success reports the game URL and area ID as an InitResult; failure reports only
     * the error message.
     */
    public static void doInit(Activity activity, InitConfig initConfig, final InitListener initListener) {
        com.lorneren.openapi.InitConfig config = new com.lorneren.openapi.InitConfig(initConfig.getAppId(), initConfig.getSignKey(), initConfig.getPacketId());
        // Env is 0 when debug is on and 1 otherwise; for example isDebug() true gives setEnv(0).
        config.setEnv(!initConfig.isDebug() ? 1 : 0);
        // The callback can fire after this method returns, which is why initListener is final: the
        // anonymous class captures it.
        Entrance.getInstance().init(activity, config, 100, new InitCallback() {
            @Override
            public void onInitFailed(ErrorInfo errorInfo) {
                if (initListener != null) {
                    initListener.onFailed(errorInfo.getErrorMsg());
                }
            }

            @Override
            public void onInitSuccess(InitData initData) {
                if (initListener != null) {
                    InitResult initResult = new InitResult(initData.getGameUrl(),
                                                           initData.getAreaId());
                    initListener.onSuccess(initResult);
                }
            }
        });
    }

    /**
     * Login events map one to one except logout, which the listener receives as onSwitchAccount.
     * Both login success and switch-account success pass through toUserInfo.
     */
    public static void doLogin(Activity activity, final LoginListener loginListener) {
        Entrance.getInstance().login(activity, 100, new LoginCallback() {
            @Override
            public void onLoginCancel() {
                if (loginListener != null) {
                    loginListener.onCancel();
                }
            }

            @Override
            public void onLoinFailed(ErrorInfo errorInfo) {
                if (loginListener != null) {
                    loginListener.onFailed(errorInfo.getErrorMsg());
                }
            }

            @Override
            public void onLoginSuccess(UserData userData) {
                if (loginListener != null) {
                    loginListener.onSuccess(toUserInfo(userData));
                }
            }

            @Override
            public void onLogout() {
                if (loginListener != null) {
                    loginListener.onSwitchAccount();
                }
            }

            @Override
            public void onSwitchAccountSuccess(UserData userData) {
                if (loginListener != null) {
                    loginListener.onSwitchAccountSuccess(toUserInfo(userData));
                }
            }
        });
    }

    /**
     * Copies price, order number, product ID and name, sign, extra, currency and the local price
     * fields from PayConfig into a new OrderInfo, and attaches a RoleInfo built from the game
     * info. It then starts payment. On completion the PayResult goes to the listener unchanged,
     * while failure passes only the error message.
     */
    public static void doPay(Activity activity, PayConfig payConfig, final PayListener payListener) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setAmount(payConfig.getPrice());
        orderInfo.setOrderNo(payConfig.getCpOrder());
        orderInfo.setProductId(payConfig.getProductId());
        orderInfo.setProductName(payConfig.getProductName());
        orderInfo.setSign(payConfig.getSign());
        orderInfo.setExtend(payConfig.getExtra());
        orderInfo.setCurrency(payConfig.getCurrency());
        orderInfo.setLocalPrice(payConfig.getLocalPrice());
        orderInfo.setLocalCurrency(payConfig.getLocalCurrency());
        orderInfo.setRoleInfo(new RoleInfo(payConfig.getGameInfo()));
        Entrance.getInstance().pay(activity, orderInfo, 100, new PaymentCallback() {
            @Override
            public void onPaymentCanceled() {
                if (payListener != null) {
                    payListener.onCancel();
                }
            }

            @Override
            public void onPaymentCompleted(PayResult payResult) {
                if (payListener != null) {
                    payListener.onSuccess(payResult);
                }
            }

            @Override
            public void onPaymentFailed(ErrorInfo errorInfo) {
                if (payListener != null) {
                    payListener.onFail(errorInfo.getErrorMsg());
                }
            }
        });
    }

    /**
     * Both the direct exit event and the exit dialog event reach the listener as onExit, so the
     * caller cannot tell them apart.
     */
    public static void doExit(Activity activity, final ExitListener exitListener) {
        SDKManager.getInstance().exit(activity, new ExitCallback() {
            @Override
            public void onExitGame() {
                if (exitListener != null) {
                    exitListener.onExit();
                }
            }

            @Override
            public void onShowExitDialog() {
                if (exitListener != null) {
                    exitListener.onExit();
                }
            }
        });
    }

    //查询产品信息
    public static void doQueryProductList(Activity activity, List<String> skuList, final ProductQueringListener productQueringListener) {
        // A failed query is reported as an empty ArrayList rather than as an error. An empty
        // result can therefore mean either that no products matched or that the query failed.
        SDKManager.getInstance().getProductList(activity, skuList, new QueryProductCallback() {
            @Override
            public void onQueryFailed(ErrorInfo errorInfo) {
                if (productQueringListener != null) {
                    productQueringListener.onQueryFinished(new ArrayList<ProductInfo>());
                }
            }

            @Override
            public void onQuerySuccess(List<ProductInfo> list) {
                if (productQueringListener != null) {
                    productQueringListener.onQueryFinished(list);
                }
            }
        });
    }

    /**
     * Performs the switch only by calling logout on SDKManager; no new login is started here.
     */
    public static void doSwitchAccount(Activity activity) {
        SDKManager.getInstance().logout(activity);
    }

    /**
     * Config and listener pass through unchanged, with no null check on the listener.
     */
    public static void doBind(Activity activity, BindConfig bindConfig, BindListener bindListener) {
        SDKManager.getInstance().bindAccount(activity, bindConfig, bindListener);
    }

    /**
     * 上报游戏信息
     *
     * @param activity
     * @param collectInfo
     */
    public static void doCollectInfo(Activity activity, CollectInfo collectInfo) {
        // Wraps CollectInfo in an openapi GameInfo before reporting, since SDKManager takes that
        // type.
        SDKManager.getInstance().reportGameInfo(activity, new com.lorneren.openapi.GameInfo(collectInfo));
    }

    /**
     * 进入官方中心
     *
     * @param activity
     * @param gameInfo 角色信息
     */
    public static void openOfficial(Activity activity, GameInfo gameInfo) {
        // The legacy GameInfo is wrapped in an openapi RoleInfo, as doGetCustomService and
        // doEnterUserCenter also do.
        SDKManager.getInstance().enterOfficialCenter(activity, new RoleInfo(gameInfo));
    }

    public static void openCommunity(Activity activity, CommunityInfo communityInfo) {
        SDKManager.getInstance().enterCommunity(activity, communityInfo);
    }

    public static void doGetCustomService(Activity activity, GameInfo gameInfo) {
        SDKManager.getInstance().enterCustomerServices(activity, new RoleInfo(gameInfo));
    }

    /**
     * Takes the com.lorneren.open ShareConfig as is. The openapi ShareConfig is a different type,
     * and ShareConfig's copying constructor converts it into this one.
     */
    public static void doShare(Activity activity, com.lorneren.open.ShareConfig shareConfig, ShareListener shareListener) {
        SDKManager.getInstance().share(activity, shareConfig, shareListener);
    }

    /**
     * 进入评价页面
     *
     * @param activity       当前activity
     * @param reviewListener 回调函数
     */
    public static void gotoReview(Activity activity, ReviewListener reviewListener) {
        SDKManager.getInstance().enterStoreReview(activity, reviewListener);
    }

    /**
     * This and the following query methods up to getModel return SDKManager's answer unchanged and
     * do no local caching.
     */
    public static boolean hasSwitchAccount(Context context) {
        return SDKManager.getInstance().isSwitchAccountSupported(context);
    }

    public static boolean hasUserCenter(Context context) {
        return SDKManager.getInstance().isUserCenterSupported(context);
    }

    public static boolean isFirstOpen(Context context) {
        return SDKManager.getInstance().isFirstOpen(context);
    }

    public static int getCurrentLanguage(Context context) {
        return SDKManager.getInstance().getCurrentLanguage(context);
    }

    public static String getAreaId() {
        return SDKManager.getInstance().getAreaId();
    }

    /**
     * 获取广告 ID
     */
    public static String getAdId() {
        return SDKManager.getInstance().getAdId();
    }

    /**
     * 获取 AndroidID
     */
    public static String getAndroidId() {
        return SDKManager.getInstance().getAndroidId();
    }

    /**
     * 获取API版本
     *
     * @return api版本
     */
    public static int getApiVersion() {
        return SDKManager.getInstance().getApiVersion();
    }

    public static AppInfo getAppInfo(Context context) {
        return SDKManager.getInstance().getAppInfo(context);
    }

    /**
     * 获取联运平台的渠道ID
     *
     * @param context 当前活动的 Activity
     * @return 渠道号
     */
    public static String getChannelId(Context context) {
        return SDKManager.getInstance().getChannelId(context);
    }

    /**
     * 获取国家代码
     *
     * @param context 当前活动的 Activity
     * @return 国家代码，如中国为"CN"
     */
    public static String getCountryCode(Context context) {
        return SDKManager.getInstance().getCountryCode(context);
    }

    /**
     * 获取 SDK 版本号
     *
     * @return sdk version
     */
    public static int getSdkVersionCode() {
        return SDKManager.getInstance().getSDKVersionCode();
    }

    /**
     * @return 隐私地址
     */
    public static String getPrivacyUrl() {
        return SDKManager.getInstance().getPrivacyUrl();
    }

    public static String getUserAgreementUrl() {
        return SDKManager.getInstance().getUserAgreementUrl();
    }

    /**
     * 获取当前用户的绑定信息
     *
     * @param activity 调用此方法的Activity对象
     * @param callback 回调接口
     */
    public static void getCurrentUserBindInfo(Activity activity, SuperCallback<UserBindInfo> callback) {
        // The answer arrives asynchronously through SuperCallback, as a UserBindInfo or a failure
        // message.
        SDKManager.getInstance().getBindInfo(activity, callback);
    }

    public static String getSdkVersionName() {
        return SDKManager.getInstance().getSdkVersionName();
    }

    public static String getModel() {
        return SDKManager.getInstance().getModel();
    }

    /**
     * 打开 cafe 界面
     *
     * @param activity 当前Activity
     */
    public static void launchCafe(Activity activity) {
        // Goes through SuperSdkManager rather than SDKManager, as do the activity result, server,
        // zone, permission, agreement, ad video, survey and Twitter bind calls.
        SuperSdkManager.getInstance().openCafe((Context) activity);
    }

    public static void openUrl(Context context, String url, boolean isFullscreen) {
        SDKManager.getInstance().openUrl(context, url, isFullscreen);
    }

    /**
     * 进入用户中心
     *
     * @param activity 想要进入用户中心的 Activity
     * @param gameInfo 游戏角色信息
     */
    public static void doEnterUserCenter(Activity activity, GameInfo gameInfo) {
        SDKManager.getInstance().enterUserCenter(activity, new RoleInfo(gameInfo));
    }

    public static void el(Context context, boolean isEnable) {
        SDKManager.getInstance().el(context, isEnable);
    }

    /**
     * Each lifecycle forward from here to onNewIntent hands its arguments straight to the
     * SDKManager method of the same name.
     */
    public static void onStart(Activity activity) {
        SDKManager.getInstance().onStart(activity);
    }

    public static void onResume(Activity activity) {
        SDKManager.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        SDKManager.getInstance().onPause(activity);
    }

    public static void onStop(Activity activity) {
        SDKManager.getInstance().onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        SDKManager.getInstance().onDestroy(activity);
    }

    public static void onRestart(Activity activity) {
        SDKManager.getInstance().onRestart(activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        SDKManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static void onBackPressed(Activity activity) {
        SDKManager.getInstance().onBackPressed(activity);
    }

    public static void onCreate(Activity activity) {
        SDKManager.getInstance().onCreate(activity);
    }

    /**
     * Unlike its neighbours, this forward goes to SuperSdkManager and returns its boolean to the
     * caller.
     */
    public static boolean onActivityResult(Activity activity, int requstCode, int code, Intent data) {
        return SuperSdkManager.getInstance().notifyActivityResult(activity, requstCode, code, data);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        SDKManager.getInstance().onNewIntent(activity, intent);
    }

    /*
     * 获取服务器信息
     */

    public static void getServerInfo(Activity activity, SuperCallback<ServerInfo> callback) {
        // Delivers a ServerInfo through the callback; its map keys are zone strings.
        SuperSdkManager.getInstance().getServerInfo(activity, callback);
    }

    /*
     * 切换区域。区域信息获取参考 {@link #getServerInfo(Activity, SuperCallback)}
     */

    public static void switchServer(Activity activity, String serverZone, SuperCallback<Void> callback) {
        // The Void callback carries no data and only signals success or a failure message.
        SuperSdkManager.getInstance().switchZone2(activity, serverZone, callback);
    }

    /*
     * 获取当前区域
     */
    public static String getCurrentZone() {
        // Synchronous read from SuperSdkManager, unlike getServerInfo which answers through a
        // callback.
        return SuperSdkManager.getInstance().getCurrentZone2();
    }

    /**
     * Instance method, unlike the rest of the class, so calling it needs a SuperSDK object. The
     * Map and Bundle forms go to matching SDKManager overloads.
     */
    public void reportBDCustomEvent(Context context, String eventName, Map<String, Object> params) {
        SDKManager.getInstance().reportBDCustomEvent(context, eventName, params);
    }

    public void reportBDCustomEvent(Context context, String eventName, Bundle params) {
        SDKManager.getInstance().reportBDCustomEvent(context, eventName, params);
    }

    /**
     * This and the next two event loggers pass the name and Bundle straight to SDKManager.
     */
    public static void logAFEvent(String eventName, Bundle params) {
        SDKManager.getInstance().logAppsFlyerEvent(eventName, params);
    }

    public static void logFacebookEvent(String eventName, Bundle params) {
        SDKManager.getInstance().logFacebookEvent(eventName, params);
    }

    public static void logFireBaseEvent(String eventName, Bundle params) {
        SDKManager.getInstance().logFireBaseEvent(eventName, params);
    }

    /**
     * 切换语言
     */
    public static boolean changeLanguage(Context context, int language) {
        // Returns SDKManager's boolean result unchanged.
        return SDKManager.getInstance().changeLanguage(context, language);
    }


    /**
     * 当启动游戏时被调用
     *
     * @param context 当前context
     */
    public static void onAppCreate(Context context) {
        SDKManager.getInstance().onAppCreate(context);
    }

    /**
     * Returns whatever Context SDKManager produces for the given base.
     */
    public static Context onAttachBaseContext(Context base) {
        return SDKManager.getInstance().onAttachBaseContext(base);
    }

    /**
     * 请求权限
     *
     * @param context
     * @param permissionOps
     * @param callback
     */
    public static void requestPermission(Context context, PermissionOps permissionOps, PermissionListener callback) {
        // Single-permission and multi-permission requests both go to SuperSdkManager, each with
        // its own listener type.
        SuperSdkManager.getInstance().requestPermission2(context, permissionOps, callback);
    }

    /**
     * 请求多个权限
     *
     * @param context
     * @param permissionOpsList
     * @param callback
     */
    public static void requestPermissions(Context context, List<PermissionOps> permissionOpsList, MultiplePermissionsListener callback) {
        SuperSdkManager.getInstance().requestPermissions2(context, permissionOpsList, callback);
    }

    public static void showFirstEnterGameAgreement(Activity activity, AgreementListener listener) {
        SuperSdkManager.getInstance().showFirstEnterAgreement(activity, listener);
    }

    /**
     * 显示隐私政策页面
     */
    public static void showPrivacy() {
        SDKManager.getInstance().showPrivacyContent();
    }

    public static void showUserAgreement() {
        SDKManager.getInstance().showUserAgreementContent();
    }

    /**
     * Wraps PayConfig through the OrderInfo copying constructor, unlike doPay, which sets each
     * OrderInfo field by hand.
     */
    public static void requestPreRegistrationReward(Activity activity, PayConfig orderInfo, boolean isWifi, SuperCallback<Void> callback) {
        SDKManager.getInstance().requestPreRegistrationReward(activity, new OrderInfo(orderInfo), isWifi, callback);
    }

    /**
     * Deprecated
     *
     * @param activity
     */
    @Deprecated
    public static void loadAdVideo(Activity activity) {
        // The deprecated ad video calls without a version use SuperSdkManager's default video
        // methods. The versioned ones below use loadAdVideo2 and playAdVideo2.
        SuperSdkManager.getInstance().loadDefaultAdVideo(activity);
    }

    /**
     * Deprecated
     *
     * @param activity
     * @param listener
     */
    @Deprecated
    public static void playAdVideo(Activity activity, PlayAdVideoListener listener) {
        SuperSdkManager.getInstance().playDefaultAdVideo(activity, listener);
    }

    public static void setQuestionnaireCallback(SimpleCallback<String> callback) {
        SuperSdkManager.getInstance().setSurveyCallback(callback);
    }

    @Deprecated
    public static void loadAdVideo(Activity activity, String version) {
        SuperSdkManager.getInstance().loadAdVideo2(activity, version);
    }

    @Deprecated
    public static void playAdVideo(Activity activity, String version, PlayAdVideoListener listener) {
        SuperSdkManager.getInstance().playAdVideo2(activity, version, listener);
    }

    /**
     * 检测网络，以及给出相关提示
     *
     * @param activity 当前的activity
     */
    public static void showCheckNetworkDialog(Activity activity) {
        SDKManager.getInstance().showCheckNetworkDialog(activity);
    }

    /**
     * 检测网络，以及给出相关提示
     *
     * @param activity            当前的activity
     * @param continueGameLintner 继续游戏的接听器
     */
    public static void showCheckNetworkDialog(Activity activity, DialogInterface.OnClickListener continueGameLintner) {
        SDKManager.getInstance().showCheckNetworkDialog(activity, continueGameLintner);
    }

    /**
     * 翻译文本，异步返回
     *
     * @param activity 当前的 activity
     * @param config   需要翻译的配置
     * @param callback 回调接听器
     */
    public static void translate(Activity activity, TranslationConfig config, SimpleCallback<TranslationResult> callback) {
        // Adapts the SDKManager Callback into a SimpleCallback. A failure is passed on as
        // callback(null), so null is the only failure signal and the error detail is dropped.
        SDKManager.getInstance().translate(activity, config, new Callback<TranslationResult>(){

            @Override
            public void onSuccess(TranslationResult result) {
                if (callback != null) {
                    callback.callback(result);
                }
            }

            @Override
            public void onFail(ErrorInfo error) {
                if (callback != null) {
                    callback.callback(null);
                }
            }
        });
    }

    /**
     * The Callback passes through to bindTwitter2 unchanged, with no null check.
     */
    public static void bindTwitter(Activity activity, Callback<Void> callback) {
        SuperSdkManager.getInstance().bindTwitter2(activity, callback);
    }

    /**
     * 查询非正常退出的订单
     *
     * @param activity       当前的活动activity
     * @param isForceQuery   是否强制查询
     * @param simpleCallback 回调
     */
    public static void checkUnhandledOrders(Activity activity, boolean isForceQuery, SimpleCallback<ResultInfo<Void>> simpleCallback) {
        // The result comes back as a ResultInfo inside the SimpleCallback.
        SDKManager.getInstance().checkUnhandledOrders(activity, isForceQuery, simpleCallback);
    }

    /**
     * 语言常量
     */
    public static final class language {

        /**
         * 英语
         */
        public static final int ENGLISH = 0x00000001;
        /**
         * 简体中文
         */
        public static final int SIMPLIFIED_CHINESE = 0x00000002;
        /**
         * 繁体中文
         */
        public static final int TRADITIONAL_CHINESE = 0x00000003;
        /**
         * 日语
         */
        public static final int JAPANESE = 0x00000004;
        /**
         * 韩语
         */
        public static final int KOREAN = 0x00000005;
        /**
         * 德语
         */
        public static final int GERMAN = 0x00000006;
        /**
         * 法语
         */
        public static final int FRENCH = 0x00000007;
        /**
         * 泰语
         */
        public static final int THAI = 0x00000008;
        /**
         * 越南语
         */
        public static final int VIETNAMESE = 0x00000009;
        /**
         * 土耳其语
         */
        public static final int TURKISH = 0x0000000A;
        /**
         * 西班牙语
         */
        public static final int SPANISH = 0x0000000B;
        /**
         * 俄语
         */
        public static final int RUSSIAN = 0x0000000C;
        /**
         * 葡萄牙语
         */
        public static final int PORTUGUESE = 0x0000000D;
        /**
         * 印度尼西亚语
         */
        public static final int INDONESIAN = 0x0000000E;

    }

}
