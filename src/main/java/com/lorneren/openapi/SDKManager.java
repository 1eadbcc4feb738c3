/*
 * Serves as the single entry object through which game code reaches the SDK: a lazily created
 * singleton implementing ICpFun. Most methods forward straight to SuperSdkManager.getInstance(),
 * while init, login and pay go through Entrance.getInstance() with a fixed value of 200. The newer
 * callback variants wrap the caller's callback inside the older type the core expects and
 * translate each event. RoleInfo and the public ShareConfig are converted into their
 * com.lorneren.open counterparts before forwarding. Activity lifecycle hooks relay to matching
 * notify methods, except the configuration, saved-state, focus, release and network-dialog hooks,
 * which do nothing.
 */
package com.lorneren.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lorneren.logic.SuperSdkManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.open.AppInfo;
import com.lorneren.open.BindConfig;
import com.lorneren.open.BindListener;
import com.lorneren.open.Callback;
import com.lorneren.open.CollectInfo;
import com.lorneren.open.CommunityInfo;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.PayResult;
import com.lorneren.open.ResultInfo;
import com.lorneren.open.ReviewListener;
import com.lorneren.open.ShareListener;
import com.lorneren.open.SimpleCallback;
import com.lorneren.open.SuperCallback;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;
import com.lorneren.open.UserBindInfo;
import com.lorneren.util.DeviceInfo;

import java.util.List;
import java.util.Map;

/**
 * CP调用接口
 */
@SuppressWarnings("unused")
public class SDKManager implements ICpFun {
    /**
     * volatile makes the reference written inside the synchronized block visible to other threads
     * only once the object is fully constructed, which the unsynchronized first check in
     * getInstance relies on.
     */
    private volatile static SDKManager instance;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private SDKManager() {

    }

    /**
     * Double-checked locking: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static SDKManager getInstance() {
        if (instance == null) {
            synchronized (SDKManager.class) {
                if (instance == null) {
                    instance = new SDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * 手动绑定账号
     */
    @Override
    public void bindAccount(Activity activity, BindConfig config, BindListener listener) {
        // Manual binding runs entirely in bindAccount, and the listener receives the outcome from
        // there.
        SuperSdkManager.getInstance().bindAccount(activity, config, listener);
    }

    @Deprecated
    @Override
    public boolean changeLanguage(Context context, int languageType) {
        // Returns whatever changeLanguage2 reports. The callback overload below turns the same
        // boolean into success or failure events.
        return SuperSdkManager.getInstance().changeLanguage2(context, languageType);
    }

    @Override
    public void changeLanguage(Context context, int languageType, ChangeLanguageCallback callback) {
        // A true result from changeLanguage2 fires onChangeLanguageSuccess, and false fires
        // onChangeLanguageFailed with an ErrorInfo of code -100 and an empty message. With a null
        // callback the language call is still made, but no event is delivered.
        if (SuperSdkManager.getInstance().changeLanguage2(context, languageType)) {
            if (callback != null) {
                callback.onChangeLanguageSuccess();
            }
        } else if (callback != null) {
            callback.onChangeLanguageFailed(new ErrorInfo(-100, ""));
        }
    }

    @Deprecated
    @Override
    public void checkUnhandledOrders(Activity activity, boolean isConsume, final SimpleCallback<ResultInfo<Void>> callback) {
        // Forwards to checkPendingOrders with isConsume and the callback unchanged.
        SuperSdkManager.getInstance().checkPendingOrders(activity, isConsume, callback);

    }

    @Override
    public void el(Context context, boolean isEnabled) {
        // Forwards isEnabled to setNotifyEnabled for the given context.
        SuperSdkManager.getInstance().setNotifyEnabled(context, isEnabled);
    }

    @Override
    public void enterCommunity(Activity activity, CommunityInfo info) {
        SuperSdkManager.getInstance().openCommunity2(activity, info);
    }

    /**
     * 进入客服中心
     */
    @Override
    public void enterCustomerServices(Activity activity, RoleInfo roleInfo) {
        // The RoleInfo is wrapped in a new com.lorneren.open.GameInfo before forwarding, and
        // enterOfficialCenter and enterUserCenter convert it the same way.
        SuperSdkManager.getInstance().openCustomerService(activity, new com.lorneren.open.GameInfo(roleInfo));
    }

    /**
     * 进入官网
     */
    @Override
    public void enterOfficialCenter(Activity activity, RoleInfo roleInfo) {
        SuperSdkManager.getInstance().openOfficial2(activity, new com.lorneren.open.GameInfo(roleInfo));
    }

    /**
     * 弹出应用商店评星弹框
     */
    @Override
    public void enterStoreReview(Activity activity, ReviewListener reviewListener) {
        // The review prompt is requested through requestReview, with the listener passed through
        // unchanged.
        SuperSdkManager.getInstance().requestReview(activity, reviewListener);
    }

    /**
     * 平台用户中心
     */
    @Override
    public void enterUserCenter(final Activity activity, RoleInfo roleInfo) {
        SuperSdkManager.getInstance().enterUserCenter(activity, new com.lorneren.open.GameInfo(roleInfo));
    }

    @Override
    public void exit(final Activity activity, ExitCallback callback) {
        // The exit flow is handled by exitGame, which receives the ExitCallback unchanged.
        SuperSdkManager.getInstance().exitGame(activity, callback);
    }

    @Override
    public String getAdId() {
        // The returned string comes from getChannelId2.
        return SuperSdkManager.getInstance().getChannelId2();
    }

    @Deprecated
    @Override
    public String getAndroidId() {
        return DeviceInfo.getInstance().getAndroidId();
    }

    /**
     * 获取 api 接口版本号
     */
    @Override
    public int getApiVersion() {
        return SuperSdkManager.getInstance().getApiVersion();
    }

    @Override
    @Deprecated
    public String getAppId() {
        return SuperSdkManager.getInstance().getSdkConfigKey();
    }

    @Override
    public AppInfo getAppInfo(Context context) {
        return SuperSdkManager.getInstance().buildAppInfo(context);
    }

    @Override
    public String getAreaId() {
        // The area ID returned here is the value of getSessionId.
        return SuperSdkManager.getInstance().getSessionId();
    }

    /**
     * 账号是否绑定状态
     */
    @Override
    public boolean getBindAccountStatus() {
        // Returns the current result of isAccountBound on each call.
        return SuperSdkManager.getInstance().isAccountBound();
    }

    /**
     * 获取账号绑定信息
     */
    @Override
    public void getBindInfo(Activity activity, SuperCallback<UserBindInfo> loginBindCallback) {
        SuperSdkManager.getInstance().getUserBindInfo(activity, loginBindCallback);
    }

    @Deprecated
    @Override
    public String getBiz() {
        return SuperSdkManager.getInstance().getBizId();
    }

    @Deprecated
    @Override
    public String getChannelId() {
        // Resolves the channel with the context from SdkUtils.getCurrentContext, unlike the
        // overload further down that takes an explicit context.
        return SuperSdkManager.getInstance().getChannelIdAsString(SdkUtils.getCurrentContext());
    }

    @Override
    public String getCountryCode(Context context) {
        return SuperSdkManager.getInstance().getCountryCode(context);
    }

    /**
     * 获取当前游戏设置的语言类型
     */
    @Override
    public int getCurrentLanguage(Context context) {
        // Reads the language from SdkUtils.getLanguage rather than from the core manager.
        return SdkUtils.getLanguage(context);
    }

    /**
     * 获取数据信息
     */
    @Override
    public DataInfo getDataInfo() {
        // DataInfo comes from getDataInfo on the core manager.
        return SuperSdkManager.getInstance().getDataInfo();
    }

    /**
     * 获取设备型号
     */
    @Override
    public String getModel() {
        return DeviceInfo.getInstance().getModel();
    }

    @Deprecated
    @Override
    public String getOAID() {
        // Always returns an empty string, whatever the device.
        return "";
    }

    @Deprecated
    @Override
    public String getPacketId() {
        return SuperSdkManager.getInstance().getDataPacketId();
    }

    @Override
    public String getPrivacyUrl() {
        return SuperSdkManager.getInstance().getPrivacyPolicyUrl();
    }

    @Override
    public void getProductList(Activity activity, List<String> list, QueryProductCallback callback) {
        // Queries the products named in list, and results are delivered to the
        // QueryProductCallback.
        SuperSdkManager.getInstance().queryProducts(activity, list, callback);
    }

    /**
     * SDK 版本号
     */
    @Override
    public int getSDKVersionCode() {
        // Hard-coded value whose digits match getSdkVersionName, 542 for "5.4.2". Neither value is
        // read from build metadata.
        return 542;
    }

    @Deprecated
    @Override
    public String getSdkUniqueId() {
        // Always returns null, so callers must handle a null ID.
        return null;
    }

    /**
     * SDK 版本名称
     */
    @Override
    public String getSdkVersionName() {
        return "5.4.2";
    }

    @Override
    public String getUserAgreementUrl() {
        return SuperSdkManager.getInstance().getUserAgreementUrl2();
    }

    /**
     * 初始化
     */
    @Override
    public void init(final Activity activity, final InitConfig initConfig, final InitCallback callback) {
        // Passes the config and callback to Entrance together with the fixed value 200, the same
        // value that login and pay pass.
        Entrance.getInstance().init(activity, initConfig, 200, callback);

    }

    @Override
    public boolean isFirstOpen(Context context) {
        // The answer comes from isChannelSupported for the given context.
        return SuperSdkManager.getInstance().isChannelSupported(context);
    }

    @Override
    public boolean isSwitchAccountSupported(Context context) {
        // Both support checks query the core manager for the given context on every call.
        return SuperSdkManager.getInstance().hasSwitchAccount2(context);
    }

    @Override
    public boolean isUserCenterSupported(Context context) {
        return SuperSdkManager.getInstance().hasUserCenter2(context);
    }

    /**
     * 激励视频广告预加载
     */
    @Override
    public void loadRewardedAd(Activity activity, RewardVideoInfo rewardVideoInfo, RewardVideoCallback callback) {
        // Preloads through loadRewardedAd2. showRewardedAd passes the same RewardVideoInfo and
        // callback types to showRewardedAd2.
        SuperSdkManager.getInstance().loadRewardedAd2(activity, rewardVideoInfo, callback);
    }

    /**
     * 拉取问卷
     */
    @Override
    public void loadSurveyPage(Activity activity, RoleInfo roleInfo, SurveyCallback callback) {
        // Survey results reach the caller through SurveyCallback. showSurveyPage instead forwards
        // to requestRoleNotice and takes no callback.
        SuperSdkManager.getInstance().requestSurvey(activity, roleInfo, callback);
    }

    @Override
    public void logAppsFlyerEvent(String eventName, Bundle eventValues) {
        // Each event-logging method forwards the name and parameters unchanged to a matching
        // SuperSdkManager method, and the Bundle is not copied here.
        SuperSdkManager.getInstance().trackAppsFlyerEvent(eventName, eventValues);
    }

    @Override
    public void logEvent(String eventName, Bundle params) {
        SuperSdkManager.getInstance().logEvent(eventName, params);
    }

    @Override
    public void logFacebookEvent(String event, Bundle params) {
        SuperSdkManager.getInstance().logFacebookEvent(event, params);
    }

    @Override
    public void logFireBaseEvent(String eventName, Bundle params) {
        SuperSdkManager.getInstance().trackFirebaseEvent(eventName, params);
    }

    /**
     * 登录
     */
    @Override
    @Deprecated
    public void login(final Activity activity, final LoginCallback callback) {
        // On this deprecated path the caller's LoginCallback goes to Entrance as it is, with no
        // null check in this method.
        Entrance.getInstance().login(activity, 200, callback);

    }

    @Override
    public void login(final Activity activity, final LoginCallbackV2 callback) {
        // Adapts LoginCallbackV2 to the LoginCallback that Entrance expects, forwarding each of
        // the five events and dropping them when callback is null.
        Entrance.getInstance().login(activity, 200, new LoginCallback() {
            @Override
            public void onLoginCancel() {
                if (callback != null) {
                    callback.onLoginCancel();
                }
            }

            @Override
            public void onLoginSuccess(UserData userData) {
                if (callback != null) {
                    callback.onLoginSuccess(userData);
                }
            }

            @Override
            public void onLogout() {
                if (callback != null) {
                    callback.onLogout();
                }
            }

            // Failure events arrive on onLoinFailed and are passed on to onLoginFailed with the
            // same ErrorInfo.
            @Override
            public void onLoinFailed(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onLoginFailed(errorInfo);
                }
            }

            @Override
            public void onSwitchAccountSuccess(UserData userData) {
                if (callback != null) {
                    callback.onSwitchAccountSuccess(userData);
                }
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // logout is carried out by switchAccount on the core manager.
        SuperSdkManager.getInstance().switchAccount(activity);
    }

    /**
     * 支付
     */
    @Override
    @Deprecated
    public void pay(final Activity activity, OrderInfo orderInfo, final PaymentCallback callback) {
        // This deprecated path passes the PaymentCallback straight to Entrance.
        Entrance.getInstance().pay(activity, orderInfo, 200, callback);
    }

    /**
     * 支付
     */
    @Override
    public void pay(final Activity activity, OrderInfo orderInfo, final PaymentCallbackV2 callback) {
        // Wraps PaymentCallbackV2. On completion the PayResult is dropped because
        // onPaymentCompleted takes no argument, while failures keep their ErrorInfo.
        Entrance.getInstance().pay(activity, orderInfo, 200, new PaymentCallback() {
            @Override
            public void onPaymentCanceled() {
                if (callback != null) {
                    callback.onPaymentCanceled();
                }
            }

            @Override
            public void onPaymentCompleted(PayResult payResult) {
                if (callback != null) {
                    callback.onPaymentCompleted();
                }
            }

            @Override
            public void onPaymentFailed(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onPaymentFailed(errorInfo);
                }
            }

        });
    }

    @Override
    public void reportBDCustomEvent(Context context, String eventName, Bundle extraData) {
        // The two reportBDCustomEvent overloads differ only in the container for the extra data: a
        // Bundle goes to logEventBundle and a Map goes to logEventMap.
        SuperSdkManager.getInstance().logEventBundle(context, eventName, extraData);
    }

    @Override
    public void reportBDCustomEvent(Context context, String eventName, Map<String, Object> extraData) {
        SuperSdkManager.getInstance().logEventMap(context, eventName, extraData);
    }

    @Override
    public void reportGameInfo(Activity activity, GameInfo params) {
        // GameInfo here is the openapi type, and it is wrapped in a CollectInfo before forwarding.
        SuperSdkManager.getInstance().collectInfo(activity, new CollectInfo(params));
    }

    @Deprecated
    @Override
    public void requestPreRegistrationReward(final Activity activity, OrderInfo orderInfo, boolean isReport, final SuperCallback<Void> superCallback) {
        SuperSdkManager.getInstance().requestPreRegistrationReward(activity, orderInfo, isReport, superCallback);
    }

    @Override
    public void requestPreRegistrationReward(final Activity activity, OrderInfo orderInfo, boolean isReport, final PreRegistrationRewardCallback preRegistrationRewardCallback) {
        // Turns the SuperCallback<Void> result into PreRegistrationRewardCallback events, and a
        // failure message becomes an ErrorInfo with code -100 and that message.
        SuperSdkManager.getInstance().requestPreRegistrationReward(activity, orderInfo, isReport, new SuperCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (preRegistrationRewardCallback != null) {
                    preRegistrationRewardCallback.onRequestPreRegistrationRewardSuccess();
                }
            }

            @Override
            public void onFail(String errorMessage) {
                if (preRegistrationRewardCallback != null) {
                    preRegistrationRewardCallback.onRequestPreRegistrationRewardFailed(new ErrorInfo(-100, errorMessage));
                }
            }
        });
    }

    @Deprecated
    @Override
    public String getChannelId(Context context) {
        // Because String.valueOf wraps the result, a null from getChannelIdAsString comes back as
        // the text "null".
        return String.valueOf(SuperSdkManager.getInstance().getChannelIdAsString(context));
    }

    /**
     * 分享接口
     */
    @Deprecated
    @Override
    public void share(final Activity activity, final com.lorneren.open.ShareConfig shareConfig, final ShareListener shareListener) {
        SuperSdkManager.getInstance().share(activity, shareConfig, shareListener);
    }

    @Override
    public void share(final Activity activity, final ShareConfig shareConfig, final ShareCallback callback) {
        // Converts the public ShareConfig into a com.lorneren.open.ShareConfig and maps the
        // listener's cancel, fail and success events onto ShareCallback. A failure message becomes
        // an ErrorInfo with code -100.
        SuperSdkManager.getInstance().share(activity, new com.lorneren.open.ShareConfig(shareConfig), new ShareListener() {
            @Override
            public void onCancel() {
                callback.onShareCanceled();
            }

            @Override
            public void onFail(String errorMsg) {
                callback.onShareFailed(new ErrorInfo(-100, errorMsg));
            }

            @Override
            public void onSuccess() {
                callback.onShareSuccess();
            }
        });
    }

    /**
     * 展示隐私政策内容
     */
    @Override
    public void showPrivacyContent() {
        SuperSdkManager.getInstance().showPrivacy2();
    }

    /**
     * 展示激励视频广告
     */
    @Override
    public void showRewardedAd(Activity activity, RewardVideoInfo rewardVideoInfo, RewardVideoCallback callback) {
        SuperSdkManager.getInstance().showRewardedAd2(activity, rewardVideoInfo, callback);
    }

    /**
     * 展示问卷
     */
    @Override
    public void showSurveyPage(Activity activity, RoleInfo roleInfo) {
        // Showing is handled by requestRoleNotice, which receives the RoleInfo unchanged.
        SuperSdkManager.getInstance().requestRoleNotice(activity, roleInfo);
    }

    /**
     * 展示用户协议内容
     */
    @Override
    public void showUserAgreementContent() {
        SuperSdkManager.getInstance().showUserAgreement2();
    }

    @Override
    public void translate(Activity activity, TranslationConfig config, final Callback<TranslationResult> listener) {
        // Every result from the SimpleCallback is delivered through listener.onSuccess, and a null
        // listener receives nothing.
        SuperSdkManager.getInstance().translate2(activity, config, new SimpleCallback<TranslationResult>() {
            @Override
            public void callback(TranslationResult result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Each lifecycle hook forwards the activity and its arguments to the corresponding notify
        // method on the core manager.
        SuperSdkManager.getInstance().notifyActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onAppCreate(Context context) {
        // Application-level start: calls SuperSdkManager.init with the given context.
        SuperSdkManager.getInstance().init(context);
    }

    @Override
    public Context onAttachBaseContext(Context context) {
        // Returns the context produced by wrapContext rather than the one passed in.
        return SuperSdkManager.getInstance().wrapContext(context);
    }

    @Override
    public void onBackPressed(Activity activity) {
        SuperSdkManager.getInstance().notifyBackPressed(activity);
    }

    /**
     * Does nothing, so configuration changes are not forwarded.
     */
    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {

    }

    @Override
    public void onCreate(Activity activity) {
        SuperSdkManager.getInstance().notifyCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        SuperSdkManager.getInstance().notifyDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        SuperSdkManager.getInstance().notifyNewIntent(activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        SuperSdkManager.getInstance().notifyPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        SuperSdkManager.getInstance().notifyPermissionResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        SuperSdkManager.getInstance().notifyRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        SuperSdkManager.getInstance().notifyResume(activity);
    }

    /**
     * Does nothing, and the outState bundle is left untouched.
     */
    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onStart(Activity activity) {
        SuperSdkManager.getInstance().notifyStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        SuperSdkManager.getInstance().notifyStop(activity);
    }

    /**
     * Does nothing with focus changes.
     */
    @Override
    public void onWindowFocusChanged(Activity activity, boolean isFocused) {

    }

    @Override
    public void openUrl(Context context, String url, boolean isExternal) {
        // Forwards the URL and the isExternal flag to openUrl unchanged.
        SuperSdkManager.getInstance().openUrl(context, url, isExternal);
    }

    /**
     * Empty, so releasing here does no work.
     */
    @Override
    public void releaseSDK(Activity activity) {

    }

    /**
     * Empty, so no dialog is shown.
     */
    @Deprecated
    @Override
    public void showCheckNetworkDialog(final Activity activity) {

    }

    /**
     * Empty, so the listener is never invoked.
     */
    @Deprecated
    @Override
    public void showCheckNetworkDialog(final Activity activity, DialogInterface.OnClickListener listener) {

    }

}
