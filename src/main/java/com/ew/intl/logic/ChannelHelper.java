/*
 * Connects the game to the SDK's channel, ad, analytics and payment managers. It handles
 * initialization, login, payment, agreement dialogs and event fan-out, and exists as a single
 * lazily created instance. Initialization runs init() → initSdkInternal on a worker thread →
 * startInit → onInitDataReceived → callbackInitSuccess, which sets initSuccess. That flag,
 * together with accepted privacy terms, gates login, pay, getWpInfo and openCuho through
 * isSdkReady. Listeners for init, login and pay are kept in fields, and the callback methods post
 * each listener call to the main thread. The volatile paying flag, checked and set under payLock,
 * rejects a second pay() while one is marked in flight; it is cleared by the pay callbacks, by
 * onDestroy and by a 5-second timer.
 */
package com.ew.intl.logic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ew.intl.ad.AdManager;
import com.ew.intl.ad.open.IyaRewardedAdConfig;
import com.ew.intl.api.ApiRequests;
import com.ew.intl.appsflyer.AppsFlyerManager;
import com.ew.intl.bean.CheckListData;
import com.ew.intl.bean.EwGameInfo;
import com.ew.intl.bean.GlobalData;
import com.ew.intl.bean.InitData;
import com.ew.intl.bean.ThirdLoginConfig;
import com.ew.intl.bean.UserData;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.cafe.CafeManager;
import com.ew.intl.unhandledorder.UnhandledOrderManager;
import com.ew.intl.data.DataManager;
import com.ew.intl.facebook.FacebookManager;
import com.ew.intl.firebase.FirebaseAnalyticsManager;
import com.ew.intl.google.GooglePayManager2;
import com.ew.intl.google.GoogleSignInManager;
import com.ew.intl.hw.HwGameClientBridge;
import com.ew.intl.line.LineManager;
import com.ew.intl.naver.NaverGameManager;
import com.ew.intl.open.BindInfo;
import com.ew.intl.open.Callback;
import com.ew.intl.open.Callback2;
import com.ew.intl.open.CollectInfo;
import com.ew.intl.open.EwReviewListener;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.ExError;
import com.ew.intl.open.ExitListener;
import com.ew.intl.open.IPcsFactory;
import com.ew.intl.open.IPcsHandler;
import com.ew.intl.open.IWPFactory;
import com.ew.intl.open.InitConfig;
import com.ew.intl.open.InitListener;
import com.ew.intl.open.InitResult;
import com.ew.intl.open.LoginListener;
import com.ew.intl.open.PayListener;
import com.ew.intl.open.Result;
import com.ew.intl.open.ShareListener;
import com.ew.intl.open.SimpleCallback;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;
import com.ew.intl.open.UserInfo;
import com.ew.intl.open.WPClient;
import com.ew.intl.open.WPData;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.open.ZFResult;
import com.ew.intl.ost.OstPluginManager;
import com.ew.intl.recharge.RyManager;
import com.ew.intl.sm.SXGameManager;
import com.ew.intl.tt.TtSdkManager;
import com.ew.intl.ui.activity.AutoLoginActivity;
import com.ew.intl.ui.activity.CommonWebActivity;
import com.ew.intl.ui.activity.SwitchAccountActivity;
import com.ew.intl.ui.activity.UserCenterActivity;
import com.ew.intl.ui.view.DialogAction;
import com.ew.intl.ui.view.LoadingManager;
import com.ew.intl.ui.view.SDKCheckListDialog;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.ui.view.SDKDmaDialog;
import com.ew.intl.ui.view.SDKMultiBtnDialog;
import com.ew.intl.ui.view.SDKMultiCheckDialog;
import com.ew.intl.util.AppUtils;
import com.ew.intl.util.LanguageUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.ThreadPool;
import com.ew.intl.util.ThreadPool2;
import com.ew.intl.util.reflect.ReflectUtil;
import com.lorneren.channel.open.ChannelAdListener;
import com.lorneren.open.ErrorInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered by init() as an application-wide lifecycle observer. Of those callbacks, only the
 * created and save-state hooks do work, and they carry initSuccess across recreation of the main
 * activity.
 */
public class ChannelHelper implements Application.ActivityLifecycleCallbacks {
    static final String TAG = LogUtils.buildTag("Core");

    /**
     * Lazily created by getInstance and never replaced afterwards.
     */
    private static ChannelHelper instance;

    /**
     * Zero-length array used only as the monitor for the check-and-set of paying in pay(); being
     * private, no code outside this class can lock on it.
     */
    private static final byte[] payLock = new byte[0];

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private ChannelHelper() {

    }

    /**
     * The first null check avoids taking the class lock once the instance exists. The second
     * check, made inside the lock, makes two threads that both saw null create only one instance.
     */
    public static ChannelHelper getInstance() {
        if (instance == null) {
            synchronized (ChannelHelper.class) {
                if (instance == null) {
                    instance = new ChannelHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Last activity passed to init() or login(). It hosts login-failure dialogs and the
     * switch-account message, and is handed to AppsFlyer in callbackInitSuccess through
     * getActivity.
     */
    private Activity activity;

    /**
     * Set to true only inside payLock in pay(). It is cleared by callbackPaySuccess,
     * callbackPayCancel, callbackPayFailed, onDestroy and the 5-second timer. It is volatile so
     * the timer and callback threads see changes without holding the lock.
     */
    private volatile boolean paying = false;

    /**
     * Assigned in init() before the config is validated, so even the parameter-error failure
     * reaches this listener.
     */
    private InitListener initListener;

    /**
     * Listener of the latest pay() that passed the duplicate check; notifyPayFailed,
     * notifyPayCancel and callbackPaySuccess all report to it.
     */
    private PayListener payListener;
    /**
     * Assigned only after login() passes the readiness check. While it is null, login callbacks
     * are dropped and callbackSwitchAccountSuccess shows an exit message instead.
     */
    private LoginListener loginListener;
    /**
     * Last known server and role. It is read and written only through the synchronized
     * getGameInfo, setGameInfo and clearGameInfo, which share this instance's monitor.
     */
    private EwGameInfo gameInfo;
    /**
     * Becomes true in callbackInitSuccess or when restored from saved state in onActivityCreated;
     * no code here sets it back to false.
     */
    private boolean initSuccess;

    /**
     * Uses SdkHelper's current context, not the stored activity, for the methods that take no
     * context parameter.
     */
    private Context getContext(){
        return SdkHelper.getCurrentContext();
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    /**
     * These four channel checks pick the store backend in onLoginSuccess and queryProducts. They
     * are tested in the order Ost, Hw, Ry, Sx, with Google billing as the fallback when none is
     * set. isRyChannel also selects the init path in onInitDataReceived.
     */
    private boolean isOstChannel() {
        return SdkHelper.isOstEnabled();
    }

    private boolean isHwChannel() {
        return SdkHelper.isHwEnabled();
    }

    private boolean isRyChannel(){
        return SdkHelper.isRyEnabled();
    }

    private boolean isSxChannel(){
        return SdkHelper.isSxEnabled();
    }

    /**
     * Forwards the restart to AdManager only; the same pattern holds for onStart, onStop, onPause,
     * onResume and onBackPressed below.
     */
    public void onRestart(Activity activity) {
        LogUtils.logInfo(TAG, "onRestart");
        AdManager.getInstance().onRestart(activity);
    }

    /**
     * Does nothing when no customer-service URL is configured. URLs without the Facebook prefix
     * open at once in CommonWebActivity. The rest are tried through the Facebook app's
     * facewebmodal deep link, on the main thread.
     */
    public void openServiceLink(final Activity activity) {
        String customerServiceUrl = DataManager.getInstance().getInitData(activity).getCustomerUrl();
        if (StringUtils.isEmpty(customerServiceUrl)) {
            return;
        }
        if (!customerServiceUrl.startsWith("https://www.facebook")) {
            CommonWebActivity.start(activity, null, customerServiceUrl, true);
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final String url = customerServiceUrl;
                try {
                    // getApplicationInfo throws when the package is not installed, and the catch
                    // below turns that into the web fallback; an installed but disabled app takes
                    // the else branch.
                    if (activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                        LogUtils.logInfo(TAG, "gotoFacebookWeb by FacebookApp: %s", url);
                        // The page URL is appended after href= without encoding.
                        Uri uri = Uri.parse("fb://facewebmodal/f?href=" + url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } else {
                        CommonWebActivity.start(activity, null, url, true);
                    }
                } catch (Exception e) {
                    // Any failure while checking the app or starting the deep link opens the same
                    // URL in the in-app web page instead.
                    CommonWebActivity.start(activity, null, url, true);
                }
            }
        });
    }

    /**
     * Requires the privacy terms to have been accepted and a non-empty game URL. Unlike
     * openServiceLink, it hands an ACTION_VIEW intent to SdkHelper.startIntent rather than opening
     * the in-app web activity.
     */
    public void openDataLink(final Activity activity) {
        GlobalData global = DataManager.getInstance().getGlobalData(activity);
        if (!global.isPrivacyAccepted()) {
            return;
        }
        String dataUrl = global.getInitData().getGameUrl();
        if (TextUtils.isEmpty(dataUrl)) return;
        Uri uri = Uri.parse(dataUrl);
        SdkHelper.startIntent(activity, new Intent(Intent.ACTION_VIEW, uri), true);
    }

    /**
     * Restores initSuccess when the main activity is recreated. The key is written only after a
     * successful init, so in practice this can only turn the flag on. A first launch, which has a
     * null bundle, leaves the flag unchanged.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!SdkHelper.isMainActivity(activity)) return;
        if (savedInstanceState == null) return;
        if (savedInstanceState.containsKey("CW_IS_INIT_SUCCESS")) {
            initSuccess = savedInstanceState.getBoolean("CW_IS_INIT_SUCCESS");
        }
    }

    public void onActivityStarted(Activity activity) {
        // there is no need to implement
    }

    public void onActivityResumed(Activity activity) {
        // there is no need to implement
    }

    public void onActivityPaused(Activity activity) {
        // there is no need to implement
    }

    public void onActivityStopped(Activity activity) {
        // there is no need to implement
    }

    /**
     * Writes the flag only for the main activity and only once init has succeeded, so false is
     * never saved.
     */
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (!initSuccess || !SdkHelper.isMainActivity(activity)) return;
        outState.putBoolean("CW_IS_INIT_SUCCESS", initSuccess);
    }

    public void onActivityDestroyed(Activity activity) {
        // there is no need to implement
    }

    /**
     * Requires accepted privacy terms and a non-empty cpUrl. The URL is encoded as UTF-8 and
     * passed as the url parameter of the naversearchapp in-app browser scheme. If an exception is
     * thrown while building or starting that intent, the raw URL opens in CommonWebActivity
     * instead.
     */
    public void openNaverSearchLink(final Activity activity) {
        GlobalData global = DataManager.getInstance().getGlobalData(activity);
        if (!global.isPrivacyAccepted()) {
            return;
        }
        String cpUrl = global.getInitData().getCpUrl();
        if (TextUtils.isEmpty(cpUrl)) return;
        try {
            Uri uri = Uri.parse("naversearchapp://inappbrowser?url=" + URLEncoder.encode(cpUrl, "UTF-8") + "&target=new&version=6");
            SdkHelper.startIntent(activity, new Intent(Intent.ACTION_VIEW, uri), true);
        } catch (Exception e) {
            CommonWebActivity.start(activity, null, cpUrl, false);
        }
    }

    /**
     * Needs both initSuccess from callbackInitSuccess and the privacy acceptance stored in
     * GlobalData; login, pay, getWpInfo and openCuho refuse to proceed until both hold.
     */
    public boolean isSdkReady() {
        return initSuccess && DataManager.getInstance().getGlobalData(getContext()).isPrivacyAccepted();
    }

    /**
     * Opens the cdnUrl from InitData, the same value returned by getPrivacyUrl and put into
     * InitResult as the privacy URL. openUserAgreement does the same with forumUrl.
     */
    public void openPrivacyPolicy() {
        CommonWebActivity.start(getContext(), null, DataManager.getInstance().getInitData(getContext()).getCdnUrl(), false);
    }

    public void openUserAgreement() {
        CommonWebActivity.start(getContext(), null, DataManager.getInstance().getInitData(getContext()).getForumUrl(), false);
    }

    /**
     * First init stage, run on the worker thread from initSdkInternal. On success it continues
     * through AdManager.init to onInitDataReceived. On failure it either shows the retry dialog or
     * reports the failure, depending on SdkConfig. It is also the retry target of
     * showInitErrorDialog, so it can run several times while saveInitConfig runs once per init()
     * call.
     */
    private void startInit(final Activity activity) {
        // 如果需要显示初始化环节的进度条
        if (SdkConfig.getInstance(activity).isShowSdkInitLoading()) {
            LoadingManager.getInstance().show(activity);
        }
        // Paired with reportInitEnd or reportInitError in the callback below, so each start report
        // is followed by exactly one outcome report.
        BigDataBehaviourManager.getInstance().reportInitStart();
        Initializer.init(activity, new Callback<InitData>() {
            @Override
            public void onSuccess(InitData initData) {
                LogUtils.logInfo(TAG, "initSDK: success");
                // 第一层初始化 成功
                BigDataBehaviourManager.getInstance().reportInitEnd();
                // 检查多域名
                DomainConfigManager.getInstance().refresh(false);
                // 隐藏进度条
                LoadingManager.getInstance().hide();
                // 三方登录的配置
                DataManager.getInstance().getGlobalData(activity).setThirdLoginConfig(ThirdLoginConfig.create(initData.isGoogleEnabled()));
                // On this path, onInitDataReceived runs only after AdManager.init calls back, so
                // init success is not reported before the ad manager has finished; the rewarded ad
                // load starts just before that.
                AdManager.getInstance().init(activity, new SimpleCallback<Void>() {
                    @Override
                    public void callback(Void param) {
                        AdManager.getInstance().loadRewardedAd(activity, new IyaRewardedAdConfig());
                        // 进入下一阶段的初始化
                        onInitDataReceived(activity, initData);
                    }
                });
            }

            @Override
            public void onError(final ExError error) {
                LogUtils.logFatal(TAG, "initSDK: error: " + error);
                BigDataBehaviourManager.getInstance().reportInitError(error);
                // The loading indicator is hidden on both outcomes, so a retry from the error
                // dialog begins with it hidden; startInit shows it again if configured.
                LoadingManager.getInstance().hide();
                // 第一层初始化 失败
                if (SdkConfig.getInstance(getContext()).isShowInitFailDialog()) showInitErrorDialog(activity, error);
                else callbackInitFailed(error.getMsg());
            }
        });
    }

    public void onNaverPause(Activity activity) {
        NaverGameManager.getInstance().startHome(activity);
    }

    /**
     * Calls Initializer.initAndTrack with no callback. It runs on the worker thread between saving
     * the config and startInit.
     */
    private void showNotice(Activity activity) {
        Initializer.initAndTrack(activity, null);
    }

    /**
     * Registers for lifecycle callbacks and records the main activity name before the config is
     * checked, so both happen even when initConfig is null. A null config reports the parameter
     * error to BigDataBehaviourManager and to the listener, and stops there.
     */
    public void init(Activity activity, InitConfig initConfig, InitListener initListener) {
        // 保存Activity的引用
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        this.activity = activity;
        SdkHelper.saveMainActivityName(activity);
        this.initListener = initListener;
        if (initConfig == null) {
            BigDataBehaviourManager.getInstance().reportException("EwInit Failed", ResourceUtil.getString(getContext(), "ew_error_param_wrong"));
            callbackInitFailed(ResourceUtil.getString(getContext(), "ew_error_param_wrong"));
            return;
        }
        // (异步)开始初始化流程
        initSdkInternal(activity, initConfig);
    }

    /**
     * Clearing paying here lets a payment left pending when the activity is destroyed stop
     * blocking the next pay(), without waiting for the timer.
     */
    public void onDestroy(Activity activity) {
        LogUtils.logInfo(TAG, "onDestroy");
        paying = false;
        AdManager.getInstance().onDestroy(activity);
    }

    public void onNaverStop(Activity activity) {
        NaverGameManager.getInstance().startSorry(activity);
    }

    public void onStart(Activity activity) {
        LogUtils.logInfo(TAG, "onStart");
        AdManager.getInstance().onStart(activity);
    }

    public void onStop(Activity activity) {
        LogUtils.logInfo(TAG, "onStop");
        AdManager.getInstance().onStop(activity);
    }

    /**
     * Requires privacy acceptance, which is checked against the SDK's current context. The URL
     * itself is built from the given context and game info by WebUrlBuilder.
     */
    public void openPromotion(Context context, EwGameInfo info) {
        if (!DataManager.getInstance().getGlobalData(getContext()).isPrivacyAccepted()) {
            return;
        }
        CommonWebActivity.start(context, null, WebUrlBuilder.buildUrl(context, info), true);
    }

    /**
     * The info argument is not used; it always opens the terms URL from InitData.
     */
    public void openWebPage(Context context, EwGameInfo info) {
        CommonWebActivity.start(context, null, DataManager.getInstance().getInitData(context).getTermsUrl(), false);
    }

    /**
     * Returns the channel id from SdkConfig as a decimal string; for example, 1203 becomes "1203".
     */
    public static String getConfigValue(Context context) {
        return String.valueOf(SdkConfig.getInstance(context).getChannelId());
    }

    /**
     * Requires accepted privacy terms and a non-empty help URL, then opens it through
     * SdkHelper.startIntent, like openDataLink.
     */
    public void openSupportPage(final Activity activity) {
        GlobalData global = DataManager.getInstance().getGlobalData(activity);
        if (!global.isPrivacyAccepted()) {
            return;
        }
        String customUrl = global.getInitData().getHelpUrl();
        if (TextUtils.isEmpty(customUrl)) return;
        Uri uri = Uri.parse(customUrl);
        SdkHelper.startIntent(activity, new Intent(Intent.ACTION_VIEW, uri), true);
    }

    /**
     * Ignored when no user is logged in. If UserManager.isThirdPartyLoginAllowed holds for the
     * stored user, SwitchAccountActivity opens directly; otherwise a warning must be confirmed
     * first. Both paths pass 2 to SwitchAccountActivity.start.
     */
    public void showSwitchAccountDialog(final Activity activity) {
        if (!DataManager.getInstance().isUserLoggedIn(activity)) {
            // 未登录则直接忽略本方法
            return;
        }
        UserData userData = DataManager.getInstance().getUserData(activity);
        boolean tpLogout = UserManager.isThirdPartyLoginAllowed(userData);
        if (tpLogout) {
            SwitchAccountActivity.start(activity, 2);
        } else {
            SDKDialog.showFullDialog(activity, null, ResourceUtil.getString(activity, "ew_switch_account_warning"),
                ResourceUtil.getString(activity, "ew_continue"), (dialog, which) -> {
                dialog.dismiss();
                SwitchAccountActivity.start(activity, 2);
            }, ResourceUtil.getString(activity, "ew_cancel"), (dialog, which) -> {
                dialog.dismiss();
            }, (dialog, which) -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * The three steps run in order within one worker task, so startInit sees the config that
     * saveInitConfig has just stored.
     */
    private void initSdkInternal(final Activity activity, final InitConfig initConfig) {
        // 在子线程中执行初始化的准备工作
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 第一步: 保存配置信息
                saveInitConfig(activity, initConfig.getAppId(), initConfig.getSignKey(), initConfig.getPacketId(), initConfig.isDebug(), initConfig.getBizCenter(), initConfig.getGameAreaId(), initConfig.getCpAreaId());
                // 第二步: 显示更新公告
                showNotice(activity);
                // 第三步: 开始初始化
                startInit(activity);
            }
        });
    }

    /**
     * Clears stored data first, then fills GlobalData from the InitConfig values, resets terms
     * acceptance to false and saves it. After saving, it reapplies the stored language and runs
     * SdkHelper.fetchAdid and saveLimitAdTracking. Because storage is cleared on every call, a
     * second init() does not keep the previous GlobalData values.
     */
    private void saveInitConfig(Activity activity, String appId, String signKey, String packetCode, boolean debug, String bizCenter, String gameAreaId, String cpAreaId) {
        DataManager.getInstance().clearStorage(activity);
        DataManager dataManager = DataManager.getInstance();
        GlobalData global = dataManager.getGlobalData(activity);
        global.setChannelName(appId);
        global.setGameKey(signKey);
        global.setToken(getStringOrDefault(activity, packetCode));
        global.setDebug(debug);
        global.setTermsAccepted(false);
        global.setServerUrl(String.valueOf(SdkHelper.getLanguage(activity)));
        global.setCountry(bizCenter);
        global.setLanguage(gameAreaId);
        global.setRegion(cpAreaId);
        dataManager.saveGlobalData(activity);
        // Reapplies the language read back from SdkHelper, so the stored code also becomes the
        // active locale.
        SdkHelper.setLanguage(activity, SdkHelper.getLanguage(activity));
        SdkHelper.fetchAdid(getContext());
        SdkHelper.saveLimitAdTracking(activity);
    }

    /**
     * Prefers the packet id found by SdkHelper.readPacketId and falls back to the argument only
     * when StringUtils.isEmpty reports that read as empty. For example, a read of "p2" returns
     * "p2" whatever the argument is.
     */
    private String getStringOrDefault(Context context, String defaultCode) {
        String packetCode = SdkHelper.readPacketId(context);
        if (StringUtils.isEmpty(packetCode)) {
            return defaultCode;
        }
        return packetCode;
    }

    /**
     * When SdkHelper.isTtEnabled holds, the auto-login screen opens only after
     * TtSdkManager.checkLicense calls back; otherwise it opens at once. AnalyticsManager.onPause
     * always runs just before AutoLoginActivity starts.
     */
    private void autoLogin(final Activity activity) {
        if (SdkHelper.isTtEnabled()) {
            TtSdkManager.getInstance().checkLicense(activity, new com.lorneren.open.SimpleCallback<Void>() {
                @Override
                public void callback(Void param) {
                    AnalyticsManager.onPause(activity);
                    AutoLoginActivity.start(activity, false);
                }
            });
        } else {
            AnalyticsManager.onPause(activity);
            AutoLoginActivity.start(activity, false);
        }
    }

    /**
     * Same cdnUrl source as openPrivacyPolicy, so the returned URL and the opened page always
     * match; getUserAgreementUrl pairs with openUserAgreement the same way.
     */
    public String getPrivacyUrl() {
        return DataManager.getInstance().getInitData(getContext()).getCdnUrl();
    }

    public String getUserAgreementUrl() {
        return DataManager.getInstance().getInitData(getContext()).getForumUrl();
    }

    /**
     * On API levels below 24, or when SdkHelper.isMultiLanguageSupported is false, the context is returned
     * unchanged. Otherwise a context with the saved language is returned.
     */
    public Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT < 24) {
            return context;
        }
        if (!SdkHelper.isMultiLanguageSupported(context)) {
            return context;
        }
        // 按已保存的语言生成新的Context
        return LanguageUtils.setLocale(context, SdkHelper.getLanguage(context), false);
    }

    /**
     * Shows a dialog only when SdkConfig enables the user agreement and SdkHelper.hasAgreed is
     * false; otherwise it calls back true at once on the caller's thread. Each agreeing button
     * records SdkHelper.setAgreed before calling back true. Close, cancel and the trailing
     * listener lead to showExitConfirm, so this method only ever passes true to the callback.
     */
    public void showAgreementDialog(final Activity activity, final String termsUrl,
                                    final String privacyUrl, final SimpleCallback<Boolean> callback) {
        if (SdkConfig.getInstance(activity).isEnableUserAgreement() && !SdkHelper.hasAgreed(activity)) {
            // 判断是否需要显示勾选必填
            if (SdkConfig.getInstance(activity).isEnableCheckUserAgreement()) {
                // 有勾选必填的弹框
                String title = ResourceUtil.getString(activity, "ew_ua_title");
                // A close button with an empty label; like cancel, it opens the exit confirmation
                // rather than rejecting the agreement.
                SDKCheckListDialog.ButtonInfo closeButton = new SDKCheckListDialog.ButtonInfo("",
                        (dialog, which) -> {
                            showExitConfirm(activity, dialog);
                        });
                // Four rows: terms with termsUrl, two rows that both link to privacyUrl, and an
                // adult-confirmation row given an empty URL string.
                List<CheckListData> infos = new ArrayList<>();
                infos.add(new CheckListData(ResourceUtil.getString(activity, "ew_term_of_use_tv"), termsUrl));
                infos.add(new CheckListData(ResourceUtil.getString(activity, "ew_agree_collect_and_use_tv"), privacyUrl));
                infos.add(new CheckListData(ResourceUtil.getString(activity, "ew_agree_output_tv"), privacyUrl));
                infos.add(new CheckListData(ResourceUtil.getString(activity, "ew_user_was_adult_tv"), ""));

                SDKCheckListDialog.CheckListInfo listInfos = new SDKCheckListDialog.CheckListInfo(infos);
                SDKCheckListDialog.ButtonInfo leftBtn = new SDKCheckListDialog.ButtonInfo(ResourceUtil.getString(activity, "ew_cancel"),
                        ResourceUtil.getColor(activity, "ew_gray_999999"), true, false,
                        (dialog, which) -> {
                            showExitConfirm(activity, dialog);
                        });
                // Only this button records agreement in the check-list variant.
                SDKCheckListDialog.ButtonInfo rightBtn = new SDKCheckListDialog.ButtonInfo(
                        ResourceUtil.getString(activity, "ew_agree_and_enter"), ResourceUtil.getColor(activity, "ew_translucent_e0"),
                        true, false, (dialog, which) -> {
                    dialog.dismiss();
                    SdkHelper.setAgreed(activity);
                    callback.callback(true);
                });
                // The trailing listener goes to the exit confirmation too, so this dialog can only
                // be left by agreeing or by exiting the app.
                SDKCheckListDialog.showCheckListDialog(activity, title, closeButton, listInfos, leftBtn, rightBtn,
                        (dialog, which) -> {
                            showExitConfirm(activity, dialog);
                        });
            } else {
                // 没有勾选必填的弹框
                String title = ResourceUtil.getString(activity, "ew_ua_title");

                SDKMultiCheckDialog.CheckButtonInfo closeBtn = new SDKMultiCheckDialog.CheckButtonInfo("",
                        (dialog, which) -> {
                            showExitConfirm(activity, dialog);
                        });

                // The terms and privacy buttons open their pages in CommonWebActivity without
                // dismissing the dialog, so the user returns to it afterwards.
                SDKMultiCheckDialog.CheckButtonInfo button1 = new SDKMultiCheckDialog.CheckButtonInfo(
                        ResourceUtil.getString(activity, "ew_term_of_use_tv"), ResourceUtil.getColor(activity, "ew_black_383b48"),
                        false, false, (dialog, which) -> {
                    CommonWebActivity.start(activity, null, termsUrl, false);
                });
                SDKMultiCheckDialog.CheckButtonInfo button2 = new SDKMultiCheckDialog.CheckButtonInfo(
                        ResourceUtil.getString(activity, "ew_privacy_policy_tv"), ResourceUtil.getColor(activity, "ew_black_383b48"),
                        false, false, (dialog, which) -> {
                    CommonWebActivity.start(activity, null, privacyUrl, false);
                });
                // Both bottom buttons agree: leftBtn and rightBtn run the same dismiss, setAgreed
                // and callback(true) sequence and differ only in label and color.
                SDKMultiCheckDialog.CheckButtonInfo leftBtn = new SDKMultiCheckDialog.CheckButtonInfo(
                        ResourceUtil.getString(activity, "ew_start_game_btn"), ResourceUtil.getColor(activity, "ew_gray_999999"),
                        true, false, (dialog, which) -> {
                    dialog.dismiss();
                    SdkHelper.setAgreed(activity);
                    callback.callback(true);
                });
                SDKMultiCheckDialog.CheckButtonInfo rightBtn = new SDKMultiCheckDialog.CheckButtonInfo(
                        ResourceUtil.getString(activity, "ew_agree_and_start_btn"), ResourceUtil.getColor(activity, "ew_translucent_e0"),
                        true, false, (dialog, which) -> {
                    dialog.dismiss();
                    SdkHelper.setAgreed(activity);
                    callback.callback(true);
                });
                SDKMultiCheckDialog.showMultiCheckDialog(activity, title, closeBtn, button1, button2, leftBtn, rightBtn,
                        (dialog, which) -> {
                            showExitConfirm(activity, dialog);
                        });
            }
        } else {
            callback.callback(true);
        }
    }

    /**
     * Does no cleanup of its own; it only posts listener.onExit to the main thread through
     * callbackExit, and the activity is unused.
     */
    public void exit(Activity activity, ExitListener listener) {
        callbackExit(listener);
    }

    /**
     * Checks readiness, then login, then a null info; each failure goes through callbackPayFailed,
     * which also clears paying. The role from the order is saved locally and in
     * BigDataBehaviourManager before the duplicate check, so even a rejected duplicate updates it.
     */
    public void pay(Activity activity, ZFConfig info, PayListener listener) {
        // 检查初始化是否成功
        if (!isSdkReady()) {
            callbackPayFailed(ResourceUtil.getString(activity, "ew_error_not_init"), listener);
            return;
        }
        // 检查登录是否完成
        if (!DataManager.getInstance().isUserLoggedIn(activity)) {
            callbackPayFailed(ResourceUtil.getString(activity, "ew_error_not_login"), listener);
            return;
        }
        if (info == null) {
            callbackPayFailed(ResourceUtil.getString(activity, "ew_error_param_wrong"), listener);
            return;
        }
        // 保存角色信息
        setGameInfo(new EwGameInfo(info.getServerId(), info.getServerName(), info.getRoleId(), info.getRoleName()));
        BigDataBehaviourManager.getInstance().setGameInfo(new EwGameInfo(info.getServerId(), info.getServerName(), info.getRoleId(), info.getRoleName()));
        // Checking and setting inside payLock stops two concurrent pay() calls from both seeing
        // paying as false.
        synchronized (payLock) {
            if (paying) {
                LogUtils.logFatal(TAG, "getOrder: 正在支付, 请勿重复...");
                BigDataBehaviourManager.getInstance().reportException("Pay Failed", "Payment in progress, please do not repeat");
                // The payment in progress keeps its flag, so this refusal does not clear it.
                reportPayFailed(ResourceUtil.getString(activity, "ew_error_order_duplicated"), listener);
                return;
            }
            paying = true;
        }
        // 5秒后重置支付中的状态
        ThreadPool2.runDelayed(new Runnable() {
            @Override
            public void run() {
                // The timer is not tied to one payment. For example, with pay A at 0 s, A's
                // success at 2 s and pay B at 3 s, A's timer clears the flag at 5 s while B is
                // still running.
                if (paying) paying = false;
            }
        }, 5 * 1000, true);
        // Assigned only after the duplicate check, so a rejected duplicate leaves the listener of
        // the payment already in flight in place.
        this.payListener = listener;
        // The purchase is logged to analytics before the handler is created, so it is recorded
        // even if the reflective lookup below throws.
        AnalyticsManager.logEvent(activity, info.getPrice(), info.getCurrency(), info.getProductId(), info.getProductName(), info.getOrder());

        // The handler is loaded by reflection, so pay() throws at runtime instead of reporting
        // through the listener when that class cannot be created. Every earlier failure except the
        // duplicate rejection goes through callbackPayFailed, which also clears paying.
        IPcsFactory pcsFactory = ReflectUtil.newInstance("com.ew.intl.param.PcsFactory", IPcsFactory.class);
        IPcsHandler pcsHandler = (pcsFactory == null) ? null : pcsFactory.getHandler();
        if (pcsHandler == null) {
            throw new RuntimeException("No PcsHandler");
        }
        // From here the reflected handler drives the order; the pay callbacks in this class report
        // to the payListener stored above.
        pcsHandler.doPcs(activity, info);
    }

    /**
     * Passes every argument unchanged to ShareDispatcher, without a readiness or login check.
     */
    public void share(Activity activity, int optionCode, int shareType, String shareUrl, byte[] image, ShareListener listener) {
        ShareDispatcher.share(activity, optionCode, shareType, shareUrl, image, listener);
    }

    public void translate(Context context, TranslationConfig config, SimpleCallback<TranslationResult> callback) {
        TranslationManager.translate(context, config, callback);
    }

    public void initCafe(Context context) {
        CafeManager.getInstance().launchCafe(context);
    }

    /**
     * Shows the review dialog directly, with no readiness or login check.
     */
    public void showReview(Activity activity, EwReviewListener listener) {
        showReviewDialog(activity, listener);
    }

    /**
     * Ignored when SdkHelper.isMultiLanguageSupported is false or when the code equals the saved language.
     * Otherwise the new code is saved before the locale is applied.
     */
    public void changeLanguage(Activity activity, int languageCode) {
        if (!SdkHelper.isMultiLanguageSupported(activity)) {
            return;
        }
        if (languageCode == SdkHelper.getLanguage(activity)) {
            return;
        }
        SdkHelper.setLanguage(activity, languageCode);
        LanguageUtils.setLocale(activity, languageCode, false);
    }

    /**
     * activity is replaced even when the readiness check fails, so the failure dialog is hosted on
     * this caller. That failure goes to the passed listener because loginListener is assigned only
     * afterwards. With dialog set to true, an error dialog is shown first if the activity is
     * alive.
     */
    public void login(Activity activity, LoginListener listener) {
        this.activity = activity;
        if (!isSdkReady()) {
            BigDataBehaviourManager.getInstance().reportException("Init Failed", "SDK is not init success");
            callbackLoginFailed(ResourceUtil.getString(activity, "ew_error_not_init"), true, listener);
            return;
        }
        this.loginListener = listener;

        autoLogin(activity);
    }

    /**
     * Rewarded ads go to AdManager.showRewardAd, while showInterstitialAd below uses
     * showRewardAdSilently; both pass their parameters through unchanged.
     */
    public void showAdByType(Activity activity, int typeCode, String idParam, String nameParam, ChannelAdListener listener) {
        AdManager.getInstance().showRewardAd(activity, typeCode, idParam, nameParam, listener);
    }

    public void showInterstitialAd(Activity activity, int typeCode, String idParam, String nameParam, ChannelAdListener listener) {
        AdManager.getInstance().showRewardAdSilently(activity, typeCode, idParam, nameParam, listener);
    }

    /**
     * Returns null when no user is logged in. Otherwise it returns a new BindInfo whose ten flags
     * are copied from the UserData accessors paired below. buildUserInfo uses the same pairing for
     * the six flags the two share.
     */
    public BindInfo getBindInfo() {
        if (!DataManager.getInstance().isUserLoggedIn(getContext())) {
            return null;
        }
        UserData userData = DataManager.getInstance().getUserData(getContext());
        BindInfo bindInfo = new BindInfo();
        bindInfo.setBoundFacebook(userData.isEmailBound());
        bindInfo.setBoundGoogle(userData.isFirstLogin());
        bindInfo.setBoundTwitter(userData.isPhoneBound());
        bindInfo.setBoundLINE(userData.isVerified());
        bindInfo.setBoundNaver(userData.isPhoneVerified());
        bindInfo.setBoundApple(userData.isGuest());
        bindInfo.setBoundOneStore(userData.isRegistered());
        bindInfo.setBoundPlatAccount(userData.isBlocked());
        bindInfo.setBoundHuaWei(userData.isAgreed());
        bindInfo.setBoundHonor(userData.isAdultVerified());
        return bindInfo;
    }

    /**
     * Shares this instance's monitor with setGameInfo and clearGameInfo, so a reader never sees a
     * half-made replacement reference.
     */
    public synchronized EwGameInfo getGameInfo() {
        return gameInfo;
    }

    /**
     * Ignored when no user is logged in or info is null. The role is stored locally and in
     * BigDataBehaviourManager for every event type, but only types 0 and 1 are uploaded through
     * UserManager. RyManager.collectRoleInfo then runs for every type, including types the switch
     * has no case for, such as 5.
     */
    public void reportCollectInfo(Context context, CollectInfo info) {
        if (!DataManager.getInstance().isUserLoggedIn(context) || info == null) {
            return;
        }
        // If info carries no game info, this stores null, which has the same effect as
        // clearGameInfo.
        setGameInfo(info.getGameInfo());
        BigDataBehaviourManager.getInstance().setGameInfo(info.getGameInfo());
        if (info.getEventType() == 0 || info.getEventType() == 1) {
            UserManager.uploadCollectInfo(context, info, null);
        }
        switch (info.getEventType()) {
            case 0: {
                AnalyticsManager.release(info);
                break;
            }
            case 1: {
                AnalyticsManager.reset(context, info);
                break;
            }
            case 2: {
                // Event type 2 (level-up) expects info to carry a non-null game info, because its
                // level is read here.
                AnalyticsManager.setAccountId(context, info.getGameInfo().getLevel());
                break;
            }
            case 101: {
                AnalyticsManager.init(context, info);
                break;
            }
            case 108: {
                AnalyticsManager.sendExtra(context, info);
                break;
            }
        }
        // Runs after any per-type analytics call, whichever channel is active.
        RyManager.getInstance().collectRoleInfo(info);
    }

    public void onPause(final Activity activity) {
        LogUtils.logInfo(TAG, "onPause");
        AdManager.getInstance().onPause(activity);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
        // there is no need to implement.
    }

    /**
     * AdManager, NaverGameManager and HwGameClientBridge are set up in that order on every
     * onCreate.
     */
    public void onCreate(Activity activity) {
        LogUtils.logInfo(TAG, "onCreate");

        AdManager.getInstance().onCreate(activity);
        NaverGameManager.getInstance().init(activity);
        HwGameClientBridge.getInstance().onCreate(activity);
    }

    public void onBackPressed(Activity activity) {
        LogUtils.logInfo(TAG, "onBackPressed");
        AdManager.getInstance().onBackPressed(activity);
    }

    public void logAppsFlyerEvent(String event, Bundle params) {
        AppsFlyerManager.getInstance().logEvent2(event, params);
    }

    public void logFacebookEvent(String event, Bundle params) {
        FacebookManager.getInstance().logCustomEvent(event, params);
    }

    public void logHwEvent(String event, Bundle params){
        HwGameClientBridge.getInstance().onOtherEvent(getContext(), event, params);
    }

    public void logFirebaseEvent(String event, Bundle params) {
        FirebaseAnalyticsManager.getInstance(getContext()).logEvent(event, params);
    }

    /**
     * Sends one event to four trackers, each under its own prefix from SdkConfig. For example,
     * event "level_up" with an AppsFlyer prefix of "af_" is sent as "af_level_up". The same Bundle
     * object goes to all four.
     */
    public void logEvent(String event, Bundle params) {
        Log.d(TAG, "logEvent: event: " + event + ", params: " + params);
        String afEventName = SdkConfig.getInstance().getAfEventPrefix() + event;
        logAppsFlyerEvent(afEventName, params);
        String fbEventName = SdkConfig.getInstance().getFirebaseEventPrefix() + event;
        logFirebaseEvent(fbEventName, params);
        String fcebokEventName = SdkConfig.getInstance().getFbEventPrefix() + event;
        logFacebookEvent(fcebokEventName,params);
        String hwEventName = SdkConfig.getInstance().getHwEventPrefix() + event;
        logHwEvent(hwEventName,params);
    }

    /**
     * Returns SdkHelper.isWpAvailable directly; no readiness or login state is consulted.
     */
    public boolean isThirdPartyEnabled() {
        return SdkHelper.isWpAvailable();
    }

    /**
     * Returns null when InitData has SMS disabled or when WPFactory cannot be created by
     * reflection; getWpInfo reports both cases as 0.
     */
    private WPClient createWPClient() {
        if (!DataManager.getInstance().getInitData(SdkHelper.getCurrentContext()).isSmsEnabled()) {
            return null;
        }
        IWPFactory factory = ReflectUtil.newInstance("com.ew.intl.open.WPFactory", IWPFactory.class);
        if (factory == null) {
            return null;
        }
        return factory.createClient();
    }

    /**
     * Reports 2 when the SDK is not ready, and 0 when no client exists or reportRoleInfo fails. On
     * success the callback passes unchanged to WPClient.doWP, which decides what it receives. A
     * null callback is skipped on the paths handled here.
     */
    public void getWpInfo(final Activity activity, final ZFConfig config, final SimpleCallback<Integer> callback) {
        if (!isSdkReady()) {
            if (callback != null) {
                callback.callback(2);
            }
            return;
        }
        final WPClient client = createWPClient();
        if (client == null) {
            if (callback != null) {
                callback.callback(0);
            }
            return;
        }
        // The role report must succeed first, because its WPData result is the input doWP needs.
        ApiRequests.reportRoleInfo(getContext(), config, new Callback<WPData>() {
            @Override
            public void onSuccess(WPData result) {
                client.doWP(activity, config, result, callback);
            }

            @Override
            public void onError(ExError error) {
                LogUtils.logFatal(TAG, "getWPInfo onError: " + error);
                if (callback != null) {
                    callback.callback(0);
                }
            }
        });
    }

    /**
     * Both notify methods target the stored payListener, not a caller-supplied one, and both clear
     * paying on the way.
     */
    void notifyPayFailed(String msg) {
        callbackPayFailed(msg, payListener);
    }

    public void notifyPayCancel() {
        callbackPayCancel(payListener);
    }

    /**
     * Offers the result to Facebook, then Google sign-in, then LINE (only if enabled in
     * SdkConfig), then Huawei; the first handler that returns true ends the chain. Returns false
     * when none of them consumes it.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (FacebookManager.getInstance().onActivityResult(activity, requestCode, resultCode, data)) {
            return true;
        }

        if (GoogleSignInManager.getInstance().handleActivityResult(activity, requestCode, resultCode, data)) {
            return true;
        }
        if (SdkConfig.getInstance().isEnableLineLogin()) {
            if (LineManager.getInstance().onActivityResult(activity, requestCode, resultCode, data)) {
                return true;
            }
        }

        if (HwGameClientBridge.getInstance().onActivityResult(activity, requestCode, resultCode, data)) {
            return true;
        }
        return false;
    }

    /**
     * Second init stage. The result carries the push token and the two policy URLs. When the Ry
     * channel is enabled, success is reported after its init. Otherwise the DMA dialog may first
     * have to be accepted.
     */
    private void onInitDataReceived(final Activity activity, final InitData initData) {
        final InitResult result = new InitResult();
        // The token is read once when the result is built, so a token that arrives later is not in
        // this InitResult.
        result.setFirebaseToken(FirebaseAnalyticsManager.getInstance(getContext()).getPushToken());
        result.setPrivacyUrl(initData.getCdnUrl());
        result.setUserAgreementUrl(initData.getForumUrl());

        if (isRyChannel()) {
            RyManager.getInstance().init(SdkConfig.getInstance().getRyAppId(), SdkConfig.getInstance().getRyCpId(), new SimpleCallback<Void>() {
                @Override
                public void callback(Void param) {
                    callbackInitSuccess(result);
                }
            });
        } else {
            if (SdkHelper.shouldShowDmaDialog(activity)) {
                showDmaDialog(activity, result);
            } else {
                callbackInitSuccess(result);
            }
        }
    }

    /**
     * Init success is reported only from the dialog's callback, so on this path initSuccess stays
     * false until the user completes the DMA dialog.
     */
    private void showDmaDialog(final Activity activity, final InitResult result) {
        SDKDmaDialog.showDmaDialog(activity, new SimpleCallback<Void>() {
            @Override
            public void callback(Void param) {
                // DMA用户隐私协议Ok了之后才进行初始化成功的回调
                callbackInitSuccess(result);
            }
        });
    }

    /**
     * Offers three actions: a button built by DialogAction.create from the error, an exit button
     * that calls AppUtils.exitApp, and a retry button. They are passed to showButtonInfos in the
     * order exit, retry, error action.
     */
    private void showInitErrorDialog(final Activity activity, final ExError error) {
        DialogAction firstBtn = DialogAction.create(activity, error);
        DialogAction secondBtn = new DialogAction(ResourceUtil.getString(activity, "ew_exit_game"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppUtils.exitApp(activity);
                    }
                });
        DialogAction thirdBtn = new DialogAction(ResourceUtil.getString(activity, "ew_retry"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Retry reruns only startInit, reusing the config saved earlier;
                        // saveInitConfig and showNotice are not repeated.
                        startInit(activity);
                    }
                });
        SDKDialog.showButtonInfos(activity, null, error.getMsg(), secondBtn, thirdBtn, firstBtn, null);
    }

    /**
     * initSuccess is set and AppsFlyer started even when no listener is registered; only the
     * listener call is posted to the main thread.
     */
    public void callbackInitSuccess(InitResult result) {
        Log.d(TAG, "callbackInitSuccess");
        // getActivity returns the activity stored by init or by a later login, not necessarily the
        // current one.
        AppsFlyerManager.getInstance().start2(getActivity());
        initSuccess = true;
        if (initListener == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                initListener.onSuccess(result);
            }
        });
    }

    /**
     * Leaves initSuccess untouched, so a failed retry does not undo an earlier success restored
     * from saved state.
     */
    private void callbackInitFailed(final String msg) {
        Log.w(TAG, "callbackInitFailed: " + msg);
        if (initListener == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                initListener.onFailed(msg);
            }
        });
    }

    /**
     * Without a loginListener nothing else happens here, and AnalyticsManager.onStart and
     * SdkHelper.setFirstOpen are skipped too. buildUserInfo reads SdkHelper.isFirstOpen before
     * setFirstOpen runs, so the order of these lines decides which value the listener sees.
     */
    public void callbackLoginSuccess(UserData userData) {
        Log.d(TAG, "callbackLoginSuccess openId: " + userData.getUserId());
        if (loginListener == null) {
            return;
        }
        AnalyticsManager.onStart(getContext());
        final UserInfo info = buildUserInfo(userData);
        SdkHelper.setFirstOpen(getContext());
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loginListener.onSuccess(info);
            }
        });
    }

    /**
     * Starts validation of the user's purchase records on the one backend chosen by the channel
     * flags, checked in the order Ost, Hw, Ry, Sx, then Google. data may be null, as the log line
     * allows, and is passed on unchanged.
     */
    public void onLoginSuccess(UserData data) {
        LogUtils.logInfo(TAG, "onLoginSuccess openId: " + (data == null ? null : data.getUserId()));
        if (isOstChannel()) {
            OstPluginManager.getInstance().startRecordValidate(data);
        } else if (isHwChannel()) {
            HwGameClientBridge.getInstance().checkConsumeRecord(getContext(), data);
        } else if (isRyChannel()){
            RyManager.getInstance().checkConsumeRecord(getContext(),data);
        } else if (isSxChannel()){
            SXGameManager.getInstance().checkConsumeRecord(getContext(),data);
        } else {
            GooglePayManager2.startRecordValidation(getContext(), data);
        }
    }

    /**
     * Copies UserData into a new UserInfo, with areaId always null. The pairing is fixed by these
     * calls: token comes from getAccountName, sign from getAvatarUrl, extra from getSessionId and
     * age from getAccountType.
     */
    private UserInfo buildUserInfo(UserData data) {
        UserInfo info = new UserInfo();
        info.setOpenId(data.getUserId());
        info.setUsername(data.getUserName());
        info.setToken(data.getAccountName());
        info.setSign(data.getAvatarUrl());
        info.setAreaId(null);
        info.setExtra(data.getSessionId());
        info.setAge(data.getAccountType());
        info.setTimestamp(data.getLoginTime());
        // Read at build time, so the value depends on whether setFirstOpen has already run for
        // this login.
        info.setFirstOpen(SdkHelper.isFirstOpen(getContext()));
        info.setNewUser(data.isNewUser());
        info.setBoundGoogle(data.isFirstLogin());
        info.setBoundFacebook(data.isEmailBound());
        info.setBoundTwitter(data.isPhoneBound());
        info.setBoundLine(data.isVerified());
        info.setBoundApple(data.isGuest());
        info.setBoundNaver(data.isPhoneVerified());
        return info;
    }

    /**
     * Posts onCancel to the main thread, and does nothing when no login listener is stored.
     */
    public void callbackLoginCancel() {
        Log.w(TAG, "callbackLoginCancel");
        if (loginListener == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loginListener.onCancel();
            }
        });
    }

    /**
     * Routes to the stored loginListener, unlike the failure inside login(), which uses the
     * listener passed to that call.
     */
    public void loginFailed(String msg, boolean isDialog) {
        callbackLoginFailed(msg, isDialog, loginListener);
    }

    /**
     * The listener is a parameter rather than the field, so login() can report to a caller whose
     * listener has not been stored yet.
     */
    private void callbackLoginFailed(final String msg, boolean dialog, final LoginListener loginListener) {
        Log.w(TAG, "callbackLoginFailed: " + msg);
        if (loginListener == null) {
            return;
        }
        if (dialog && SdkHelper.isActivityAlive(activity)) {
            // Here onFailed is called from the dialog's click handler instead of being posted, so
            // it fires only after the user presses the button.
            SDKDialog.showError(activity, new ExError(-1, msg, "c107998"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    loginListener.onFailed(msg);
                }
            });
        } else {
            SdkHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    loginListener.onFailed(msg);
                }
            });
        }
    }

    /**
     * paying is cleared before the listener check, so it is reset even when no listener was
     * stored.
     */
    void callbackPaySuccess(final ZFResult result) {
        paying = false;
        if (payListener == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                payListener.onSuccess(result);
            }
        });
    }

    /**
     * Like callbackPaySuccess, it clears paying even when the listener is null.
     */
    private void callbackPayCancel(final PayListener listener) {
        Log.w(TAG, "callbackPayCancel");
        paying = false;
        if (listener == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });

    }

    private void callbackPayFailed(final String msg, final PayListener listener) {
        paying = false;
        reportPayFailed(msg, listener);
    }

    /**
     * Does not touch paying, which is how pay() rejects a duplicate without freeing the payment in
     * flight. The exception report runs inside the main-thread task, so it is skipped entirely
     * when the listener is null.
     */
    private void reportPayFailed(final String msg, final PayListener listener) {
        Log.w(TAG, "callbackPayFailed: msg: " + msg);
        if (listener == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                BigDataBehaviourManager.getInstance().reportException("Pay Failed", msg);
                listener.onFail(msg);
            }
        });

    }

    /**
     * Only notifies the listener; the app is not closed here.
     */
    private void callbackExit(final ExitListener listener) {
        Log.d(TAG, "callbackExit");
        if (listener == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onExit();
            }
        });
    }

    /**
     * Readiness and login failures return a Result holding the ew_tips title and the reason text,
     * posted to the main thread. Otherwise UnhandledOrderManager.check receives the flag and
     * callback unchanged and answers on its own.
     */
    public void openCuho(Activity activity, boolean flag, SimpleCallback<Result<Void>> callback) {
        if (!isSdkReady()) {
            notifyResult(callback, new Result(null, 0, false, getString("ew_tips"), getString("ew_error_not_init")));
            return;
        }
        if (!DataManager.getInstance().isUserLoggedIn(activity)) {
            notifyResult(callback, new Result(null, 0, false, getString("ew_tips"), getString("ew_error_not_login")));
            return;
        }
        UnhandledOrderManager.getInstance().check(activity, flag, callback);
    }

    /**
     * Main-thread helpers for four callback shapes; each does nothing when the callback is null
     * and otherwise posts exactly one call.
     */
    private void notifySuccess(final com.lorneren.open.Callback callback, final Void aVoid) {
        if (callback != null) {
            SdkHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(aVoid);
                }
            });
        }
    }

    private void notifyFailure(final com.lorneren.open.Callback callback, final int errorCode, final String msg) {
        if (callback != null) {
            SdkHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(new ErrorInfo(errorCode, msg));
                }
            });
        }
    }

    private <T> void notifyValueSuccess(final Callback2<T> callback, final T result) {
        if (callback != null) {
            SdkHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }


    private <T> void notifyValueError(final Callback2<T> callback, final String errorMsg) {
        if (callback != null) {
            SdkHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(errorMsg);
                }
            });
        }
    }

    /**
     * Used by openCuho so both failure results reach the game on the main thread.
     */
    private <T> void notifyResult(final SimpleCallback<Result<T>> callback, final Result<T> result) {
        if (callback != null) {
            SdkHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.callback(result);
                }
            });
        }
    }

    /**
     * Both resource helpers resolve against SdkHelper's current context, so strings follow the
     * language applied there.
     */
    private String formatString(String key, Object... formatArgs) {
        return ResourceUtil.format(getContext(), key, formatArgs);
    }

    private String getString(String key) {
        return ResourceUtil.getString(getContext(), key);
    }

    /**
     * The exit button closes both this confirmation and the dialog underneath, then calls
     * AppUtils.exitApp. The other two listeners close only the confirmation, leaving the
     * underlying dialog open.
     */
    private void showExitConfirm(final Activity activity, final DialogInterface dialog) {
        SDKDialog.showFullDialog(activity, ResourceUtil.getString(activity, "ew_exit_game_title"),
                ResourceUtil.getString(activity, "ew_exit_game_content"),
                ResourceUtil.getString(activity, "ew_exit_game"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog1.dismiss();
                        // The null check lets callers pass no underlying dialog.
                        if (dialog != null) dialog.dismiss();
                        AppUtils.exitApp(activity);
                    }
                }, ResourceUtil.getString(activity, "ew_go_on_playing"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog1.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog1.dismiss();
                    }
                });
    }

    /**
     * Submitting dismisses the dialog, asks GoogleSignInManager for an in-app review, then reports
     * onClickReview. Refusing and the trailing listener both dismiss and report onClickRefused. A
     * null listener simply skips the report.
     */
    private void showReviewDialog(final Activity activity, final EwReviewListener listener) {
        SDKMultiBtnDialog.ButtonInfo button1 = new SDKMultiBtnDialog.ButtonInfo(ResourceUtil.getString(activity, "ew_review_submit"), // 提交评价
                ResourceUtil.getColor(activity, "ew_color_main"), true, false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The review request is made before the listener is notified, whether or
                        // not a listener exists.
                        GoogleSignInManager.getInstance().requestReview(activity);
                        if (listener != null) {
                            SdkHelper.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onClickReview();
                                }
                            });
                        }

                    }
                });
        SDKMultiBtnDialog.ButtonInfo button2 = new SDKMultiBtnDialog.ButtonInfo(ResourceUtil.getString(activity, "ew_review_refuse"), // 拒绝评价
                ResourceUtil.getColor(activity, "ew_gray_453b54"), false, false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            SdkHelper.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onClickRefused();
                                }
                            });
                        }
                    }
                });
        SDKMultiBtnDialog.showMultiButtonDialog(activity, ResourceUtil.getString(activity, "ew_review_title"),
                ResourceUtil.getString(activity, "ew_review_content"), button1, button2, null, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            SdkHelper.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onClickRefused();
                                }
                            });
                        }
                    }
                });
    }

    public void openUserCenter(Context context, EwGameInfo gameInfo) {
        // 如果未登录, 就不要实现此项功能
        if (!DataManager.getInstance().isUserLoggedIn(context)) {
            return;
        }
        UserCenterActivity.start(context, gameInfo);
    }

    public Activity getActivity() {
        return activity;
    }

    public void onResume(Activity activity) {
        LogUtils.logInfo(TAG, "onResume");
        AdManager.getInstance().onResume(activity);
    }

    /**
     * Uses the same backend order as onLoginSuccess and hands the callback to the chosen backend
     * unchanged.
     */
    public void queryProducts(Activity activity, List<String> productIds, SimpleCallback<List<EwSkuDetails>> callback) {
        if (isOstChannel()) {
            OstPluginManager.getInstance().querySkuDetails(activity, productIds, callback);
        } else if (isHwChannel()) {
            HwGameClientBridge.getInstance().queryProductList(activity, productIds, callback);
        } else if (isRyChannel()){
            RyManager.getInstance().queryProductList(activity, productIds, callback);
        } else if (isSxChannel()){
            SXGameManager.getInstance().queryProductList(activity, productIds, callback);
        } else {
            // 使用Google
            GooglePayManager2.querySkuDetails(activity, productIds, callback);
        }
    }

    /**
     * With nothing stored, the values in config become the stored game info. Otherwise each empty
     * field of config is filled in place from the stored one; for example, an empty serverId with
     * stored "s1" leaves config holding "s1". In that branch the stored info is not updated from
     * config. Google payment then starts with config, whatever the channel flags are.
     */
    public void submitRoleInfo(Activity activity, ZFConfig config, final Callback<Void> callback) {
        final EwGameInfo gameInfo = getGameInfo();
        if (gameInfo == null) {
            setGameInfo(new EwGameInfo(config.getServerId(), config.getServerName(), config.getRoleId(), config.getRoleName()));
        } else {
            if (TextUtils.isEmpty(config.getServerId())) {
                config.setServerId(gameInfo.getServerId());
            }
            if (TextUtils.isEmpty(config.getServerName())) {
                config.setServerName(gameInfo.getServerName());
            }
            if (TextUtils.isEmpty(config.getRoleId())) {
                config.setRoleId(gameInfo.getRoleId());
            }
            if (TextUtils.isEmpty(config.getRoleName())) {
                config.setRoleName(gameInfo.getRoleName());
            }
        }
        GooglePayManager2.startGooglePay(activity, config, callback);
    }

    public void setNaverLong(Activity activity, long data, boolean isRepeat) {
        NaverGameManager.getInstance().startFeed(activity, data, isRepeat);
    }

    public void setNaverInt(Activity activity, int data) {
        NaverGameManager.getInstance().startBoard(activity, data);
    }

    private synchronized void setGameInfo(EwGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public synchronized void clearGameInfo() {
        this.gameInfo = null;
    }

    /**
     * The answer comes from InitData.isThirdLoginEnabled, read from DataManager's current init
     * data.
     */
    public boolean isTrackingAllowed() {
        InitData info = DataManager.getInstance().getInitData(getContext());
        return info.isThirdLoginEnabled();
    }

    /**
     * Reads UserData.isOverseas for the stored user, with no login check.
     */
    public boolean isGuestAllowed() {
        return DataManager.getInstance().getUserData(getContext()).isOverseas();
    }

    /**
     * AnalyticsManager.onStart runs first in both branches. With no loginListener to notify, a
     * message with only an exit button is shown. Otherwise role data is cleared and, 500 ms later,
     * the listener receives a UserInfo built at that moment.
     */
    public void callbackSwitchAccountSuccess(final UserData userData) {
        Log.w(TAG, "callbackSwitchAccountSuccess openId: " + userData.getUserId());
        AnalyticsManager.onStart(getContext());
        if (loginListener == null) {
            SDKDialog.showMessageWithButton(activity, getString("ew_switch_account_finish"),
                    getString("ew_exit_game"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppUtils.exitApp(getContext());
                        }
                    });
            return;
        }
        // 清理Role相关数据
        clearGameInfo();
        // The UserInfo is built inside the delayed task, so it reflects SdkHelper.isFirstOpen as
        // of 500 ms later, not as of this call.
        SdkHelper.runDelayed(new Runnable() {
            @Override
            public void run() {
                final UserInfo info = buildUserInfo(userData);
                loginListener.onSwitchAccountSuccess(info);
            }
        }, 500);
    }
}
