package com.lorneren.logic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lorneren.api.ApiCallback;
import com.lorneren.api.SdkApi;
import com.lorneren.bean.ExtraInfo;
import com.lorneren.bean.GlobalData;
import com.lorneren.bean.InnerInitData;
import com.lorneren.bean.InnerUserData;
import com.lorneren.bean.AccountInfo2;
import com.lorneren.bean.PopupInfo;
import com.lorneren.bean.QuestionnaireData;
import com.lorneren.bean.SkuDetail;
import com.lorneren.bigdata.behaviour.BehaviourManager;
import com.lorneren.bigdata.behaviour.PayType;
import com.lorneren.bigdata.event.BigDataEventManager;
import com.lorneren.channel.open.ChannelAdListener;
import com.lorneren.channel.open.ChannelExitListener;
import com.lorneren.channel.open.ChannelInitConfig;
import com.lorneren.channel.open.ChannelInitListener;
import com.lorneren.channel.open.ChannelInitResult;
import com.lorneren.channel.open.ChannelLoginListener;
import com.lorneren.channel.open.ChannelPayConfig;
import com.lorneren.channel.open.ChannelPayListener;
import com.lorneren.channel.open.ChannelPayResult;
import com.lorneren.channel.open.ChannelShareListener;
import com.lorneren.channel.open.ChannelUserInfo;
import com.lorneren.channel.open.IChannel;
import com.lorneren.data.DataManager;
import com.lorneren.open.AgreementListener;
import com.lorneren.open.AppInfo;
import com.lorneren.open.BindConfig;
import com.lorneren.open.BindListener;
import com.lorneren.open.Callback;
import com.lorneren.open.CollectInfo;
import com.lorneren.open.CommunityInfo;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.GameInfo;
import com.lorneren.open.MultiplePermissionsListener;
import com.lorneren.open.PayConfig;
import com.lorneren.open.PayResult;
import com.lorneren.open.PermissionListener;
import com.lorneren.open.PlayAdVideoListener;
import com.lorneren.open.ProductInfo;
import com.lorneren.open.ProductQueringListener;
import com.lorneren.open.ResultInfo;
import com.lorneren.open.ReviewListener;
import com.lorneren.open.ServerInfo;
import com.lorneren.open.ShareConfig;
import com.lorneren.open.ShareListener;
import com.lorneren.open.SimpleCallback;
import com.lorneren.open.SuperCallback;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;
import com.lorneren.open.UserBindInfo;
import com.lorneren.openapi.DataInfo;
import com.lorneren.openapi.ExitCallback;
import com.lorneren.openapi.InitCallback;
import com.lorneren.openapi.InitConfig;
import com.lorneren.openapi.InitData;
import com.lorneren.openapi.LoginCallback;
import com.lorneren.openapi.OrderInfo;
import com.lorneren.openapi.PaymentCallback;
import com.lorneren.openapi.QueryProductCallback;
import com.lorneren.openapi.RewardVideoCallback;
import com.lorneren.openapi.RewardVideoData;
import com.lorneren.openapi.RewardVideoInfo;
import com.lorneren.openapi.RoleInfo;
import com.lorneren.openapi.SurveyCallback;
import com.lorneren.openapi.SurveyData;
import com.lorneren.openapi.UserData;
import com.ew.intl.ui.activity.CommonWebActivity;
import com.lorneren.ui.view.DialogButton;
import com.lorneren.ui.view.LoadingDialogManager;
import com.lorneren.ui.view.SDKDialog;
import com.lorneren.util.AppUtils;
import com.lorneren.util.CollectionUtils;
import com.lorneren.util.DeviceInfo;
import com.lorneren.util.LanguageUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.NetworkUtils;
import com.lorneren.util.ResourceUtils;
import com.lorneren.util.StringUtils;
import com.lorneren.util.ThreadUtils;
import com.lorneren.util.ToastUtils;
import com.lorneren.util.permission.IMultiplePermissionsRequestCallback;
import com.lorneren.util.permission.IPermissionRequestCallback;
import com.lorneren.util.permission.PermissionHelper;
import com.lorneren.util.permission.PermissionOps;
import com.lorneren.util.permission.PermissionResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Main manager class for SuperSDK
 * Handles SDK initialization, login, payments, and other core functionality
 */
public class SuperSdkManager implements Application.ActivityLifecycleCallbacks {
    
    private static final String TAG = LogUtils.makeTag("Core");
    
    // Lock objects for thread safety
    private static final byte[] initLock = new byte[0];
    private static final byte[] loginLock = new byte[0];
    private static final byte[] payLock = new byte[0];
    
    // Volatile flags to prevent race conditions
    private volatile boolean initInProgress = false;
    volatile boolean loginInProgress = false;
    volatile boolean payInProgress = false;
    
    private volatile boolean initSuccess;
    private volatile boolean pendingInit;
    
    private IChannel channel;
    private TreeMap<String, ProductInfo> productCache;
    private Activity currentActivity;
    
    private static SuperSdkManager instance;

    private SuperSdkManager() {
    }

    /**
     * Get singleton instance of SuperSdkManager
     * @return SuperSdkManager instance
     */
    public static SuperSdkManager getInstance() {
        if (instance == null) {
            synchronized (SuperSdkManager.class) {
                if (instance == null) {
                    instance = new SuperSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Get or create product cache
     * @return TreeMap containing cached product information
     */
    private Map<String, ProductInfo> getProductCache() {
        // Lazily created and kept for the life of the singleton. The TreeMap keeps product IDs
        // sorted.
        if (productCache == null) {
            productCache = new TreeMap<>();
        }
        return productCache;
    }

    /**
     * Check if user center is available
     * @param context Application context
     * @return true if user center is available, false otherwise
     */
    public boolean hasUserCenter2(Context context) {
        return getChannel().hasUserCenter(context);
    }

    /**
     * Check if channel is supported (based on first open status)
     * @param context Application context
     * @return true if channel is supported, false otherwise
     */
    public boolean isChannelSupported(Context context) {
        return SdkUtils.isFirstOpen(context);
    }

    /**
     * Open cafe/community section
     * @param context Current context
     */
    public void openCafe(Context context) {
        getChannel().launchCafe(context);
    }

    /**
     * Check if user account is bound to platform
     * @return true if account is bound, false otherwise
     */
    public boolean isAccountBound() {
        return getChannel().getBindAccountStatus();
    }

    /**
     * Get the channel implementation
     * @return IChannel implementation or null if initialization failed
     */
    public IChannel getChannel() {
        // Stays null when the channel implementation class cannot be loaded
        if (channel == null) {
            try {
                channel = (IChannel) Class.forName("com.lorneren.channel.Channel").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    /**
     * Get current zone ID
     * @return Current zone ID
     */
    public String getCurrentZone2() {
        return getChannel().getCurrentZone();
    }

    /**
     * Get data info from global data
     * @return DataInfo object
     */
    public DataInfo getDataInfo() {
        return DataManager.getInstance().getGlobalData().getDataInfo();
    }

    /**
     * Get current activity
     * @return Current activity or null if not set
     */
    public Activity getActivity() {
        return currentActivity;
    }

    /**
     * Get the packet ID from global data
     * @return Packet ID
     */
    public String getDataPacketId() {
        return DataManager.getInstance().getGlobalData().getPacketId();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only the main Activity carries the saved flag. Other Activities' bundles are ignored
        // even if they contain the key.
        if (SdkUtils.isMainActivity(activity) && savedInstanceState != null && savedInstanceState.containsKey("SUPER_IS_INIT_SUCCESS")) {
            // When Activity is destroyed and recreated, restore the initialization state
            initSuccess = savedInstanceState.getBoolean("SUPER_IS_INIT_SUCCESS");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The key is written only when init succeeded. A restored Activity without the key keeps
        // its current flag value.
        if (initSuccess && SdkUtils.isMainActivity(activity)) {
            // Save the initialization state when Activity is destroyed
            outState.putBoolean("SUPER_IS_INIT_SUCCESS", initSuccess);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Get privacy policy URL
     * @return Privacy policy URL
     */
    public String getPrivacyPolicyUrl() {
        return getChannel().getPrivacyUrl();
    }

    /**
     * Get user agreement URL
     * @return User agreement URL
     */
    public String getUserAgreementUrl2() {
        return getChannel().getUserAgreementUrl();
    }

    /**
     * Check if SDK is initialized successfully
     * @return true if initialized successfully, false otherwise
     */
    public boolean isInitSuccess() {
        // Also requires the init data to be available
        return initSuccess && DataManager.getInstance().getInnerInitData(SdkUtils.getCurrentContext()) != null;
    }

    /**
     * Show privacy policy dialog
     */
    public void showPrivacy2() {
        getChannel().showPrivacy();
    }

    /**
     * Show user agreement dialog
     */
    public void showUserAgreement2() {
        getChannel().showUserAgreement();
    }

    /**
     * Get API version
     * @return API version
     */
    public int getApiVersion() {
        return DataManager.getInstance().getGlobalData().getApiVersion();
    }

    /**
     * Get the app ID
     * @return App ID
     */
    public String getSdkConfigKey() {
        return DataManager.getInstance().getGlobalData().getAppId();
    }

    /**
     * Get session ID
     * @return Session ID
     */
    public String getSessionId() {
        return DomainConfigManager.getInstance().getPrimaryUrl();
    }

    /**
     * Initialize application context
     * @param context Application context
     */
    public void init(Context context) {
        // Save context in SdkUtils
        SdkUtils.setCurrentContext(context.getApplicationContext());
        
        // Collect app launch event
        BigDataEventManager.getInstance().onAppLaunch();
        BehaviourManager.getInstance().onAppLaunch();
        
        CrashHandler.getInstance().init(context);
        
        // Listen for Activity lifecycle
        if (context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        }
        
        // Let the channel handle app creation
        getChannel().onAppCreate(context.getApplicationContext());
        
        SdkUtils.clearImageCache(context);
        
        // Below Android 7.0 the language is switched here
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (getChannel().supportMultiLanguage(context)) {
                LanguageUtils.changeLanguage(context, SdkUtils.getLanguage(context), true);
            }
        }
    }

    /**
     * Wrap context with language support
     * @param context Base context
     * @return Context with language support
     */
    public Context wrapContext(Context context) {
        // Handle application language and save context
        return wrapContextLanguage(context, true);
    }

    /**
     * Notify stop
     * @param activity Current activity
     */
    public void notifyStop(Activity activity) {
        getChannel().onStop(activity);
    }

    /**
     * Track Firebase event
     * @param eventName Event name
     * @param bundle Event parameters
     */
    public void trackFirebaseEvent(String eventName, Bundle bundle) {
    	BehaviourManager.getInstance().logFirebaseEvent(eventName);
        getChannel().logFirebaseEvent(eventName, bundle);
    }

    /**
     * Notify resume
     * @param activity Current activity
     */
    public void notifyResume(Activity activity) {
        // Check if MainActivity is resumed
        if (SdkUtils.isMainActivity(activity)) {
            currentActivity = activity;
        }
        getChannel().onResume(activity);
    	BigDataEventManager.getInstance().onResume();
    }

    /**
     * Check if WP is enabled
     * @return true if WP is enabled, false otherwise
     */
    public boolean isWpEnabled() {
        return getChannel().isEnableWP();
    }

    /**
     * Notify pause
     * @param activity Current activity
     */
    public void notifyPause(Activity activity) {
        getChannel().onPause(activity);
    }

    /**
     * Initialize channel SDK
     * @param activity Current activity
     * @param initData Initialization data
     * @param callback Callback for initialization result
     */
    final void initChannel(Activity activity, InnerInitData initData, InitCallback callback) {
        GlobalData globalData = DataManager.getInstance().getGlobalData();
        ChannelInitConfig channelInitConfig = new ChannelInitConfig();
        channelInitConfig.setAppId(initData.getAppId());
        channelInitConfig.setAppKey(initData.getAppKey());
        channelInitConfig.setMerId(initData.getMerId());
        channelInitConfig.setPacketId(DataManager.getInstance().getGlobalData(activity).getPacketId());
        channelInitConfig.setExtra(initData.getExtra());
        channelInitConfig.setDebug(DataManager.getInstance().getGlobalData(activity).isDebug());
        // With no area info, empty strings are sent for both area IDs rather than null.
        if (globalData.getAreaInfo() == null) {
            channelInitConfig.setGameAreaId("");
            channelInitConfig.setCpAreaId("");
        } else {
            channelInitConfig.setGameAreaId(globalData.getAreaInfo().getGameAreaId());
            channelInitConfig.setCpAreaId(globalData.getAreaInfo().getCpAreaId());
        }
        channelInitConfig.setBizCenter(DomainConfigManager.getInstance().getDomain());
        getChannel().doInit(activity, channelInitConfig, new ChannelInitListener() {
            @Override
            public void onSuccess(ChannelInitResult channelInitResult) {
                String token = channelInitResult.getFirebaseToken();
                // The Firebase token from the channel is saved before the success is reported.
                DataManager.getInstance().getGlobalData().setAppVersion(token);
                DataManager.getInstance().saveData();
                InitData initSuccessInfo = new InitData();
                initSuccessInfo.setAppId(globalData.getAppId());
                initSuccessInfo.setChannelId(getChannelIdAsString(SdkUtils.getCurrentContext()));
                initSuccessInfo.setGameUrl(initData.getGameUrl());
                if (globalData.getAreaInfo() != null) {
                    initSuccessInfo.setAreaId(globalData.getAreaInfo().getCpAreaId());
                } else {
                    initSuccessInfo.setAreaId("");
                }
                initSuccessInfo.setPrivacyUrl(channelInitResult.getPrivacyUrl());
                initSuccessInfo.setUserAgreementUrl(channelInitResult.getUserAgreementUrl());
                // Initialize succeeded
                notifyInitSuccess(callback, initSuccessInfo);
            }

            @Override
            public void onFailed(String errorMessage) {
                // Initialize Failed
                handleInitError(activity, callback, new ErrorInfo(-1, errorMessage));
            }
        });
    }

    /**
     * Notify Activity creation
     * @param activity Created Activity
     */
    public void notifyCreate(Activity activity) {
        currentActivity = activity;
        getChannel().onCreate(activity);
    }

    /**
     * Notify Activity destruction
     * @param activity Destroyed Activity
     */
    public void notifyDestroy(Activity activity) {
        getChannel().onDestroy(activity);
    }

    /**
     * Check if switch account operation is available
     * @param context Application context
     * @return true if switch account is available, false otherwise
     */
    public boolean hasSwitchAccount2(Context context) {
        return getChannel().hasSwitchAccount(context);
    }

    /**
     * Get channel ID
     * @return Channel ID
     */
    public String getChannelId2() {
        return SdkUtils.getAdId(SdkUtils.getCurrentContext());
    }

    /**
     * notify Back Pressed
     * @param activity Current activity
     */
    public void notifyBackPressed(Activity activity) {
        getChannel().onBackPressed(activity);
    }

    /**
     * Get channel ID as string
     * @param context Application context
     * @return Channel ID as string
     */
    public String getChannelIdAsString(Context context) {
        return String.valueOf(getChannel().getChannelId(context));
    }

    /**
     * Notify Activity start
     * @param activity Started Activity
     */
    public void notifyStart(Activity activity) {
        getChannel().onStart(activity);
    }

    /**
     * Check if event logging is enabled
     * @return true if event logging is enabled, false otherwise
     */
    public boolean isEventLogEnabled() {
        return getChannel().isEnableEventLog();
    }

    /**
     * Initialize SDK with configuration
     * @param activity Current activity
     * @param initConfig Initialization configuration
     * @param apiVersion API version
     * @param callback Callback for initialization result
     */
    void initWithConfig(Activity activity, InitConfig initConfig, int apiVersion, InitCallback callback) {
        // All three values are required. If any is empty, or the config is null, init stops with
        // error -100002, and the error dialog's button routes into handleInitError.
        if (initConfig == null || StringUtils.isAnyEmpty(new CharSequence[]{initConfig.getAppId(), initConfig.getSignKey(), initConfig.getPacketId()})) {
            ErrorInfo errorInfo = new ErrorInfo(-100002, ResourceUtils.getString(activity, "super_error_param_wrong"), "c233149");
            BehaviourManager.getInstance().onExceptionStart(String.valueOf(-100002), ResourceUtils.getString(activity, "super_error_param_wrong"));
            SDKDialog.showError(activity, errorInfo, (dialog, which) -> {
                dialog.dismiss();
                handleInitError(activity, callback, errorInfo);
            });
        } else {
            // An env value of 0 is what turns on debug mode.
            finishInit(activity, initConfig.getAppId(), initConfig.getSignKey(), initConfig.getPacketId(), initConfig.getEnv() == 0, apiVersion, new InitServerCallback(this, activity, callback, initConfig, apiVersion));
        }
    }

    /**
     * Notify Activity restart
     * @param activity Restarted Activity
     */
    public void notifyRestart(Activity activity) {
        getChannel().onRestart(activity);
    }

    /**
     * Log a channel event
     * @param eventName Event name
     * @param bundle Event parameters
     */
    public void logEvent(String eventName, Bundle bundle) {
        getChannel().logEvent(eventName, bundle);
    }

    /**
     * Initialize SDK
     * @param activity Current activity
     * @param config Initialization configuration
     * @param apiVersion API version
     * @param callback Callback for initialization result
     */
    public void init(Activity activity, InitConfig config, int apiVersion, InitCallback callback) {
        Log.d(TAG, "ApiVer: " + apiVersion);
        // Set context to current activity
        if (SdkUtils.getCurrentContext() == null) {
            SdkUtils.setCurrentContext(activity.getApplicationContext());
        }
        currentActivity = activity;

        // Only one init may run at a time. The check and the set happen together under initLock,
        // so two threads cannot both see false and both start. A repeated call returns without
        // invoking its callback.
        synchronized (initLock) {
            if (initInProgress) {
                BehaviourManager.getInstance().onExceptionStart("Init exception", "Initializing, please do not repeat");
                LogUtils.logError(TAG, "init: 正在初始化,请勿重复");
                return;
            }
            initInProgress = true;
        }
        // Release the init lock after 10 seconds
        ThreadUtils.postDelayed(() -> {
            if (initInProgress) {
                initInProgress = false;
            }
        }, 10 * 1000, true);

        // Reset before the flow starts, so isInitSuccess() stays false for the whole run and only
        // notifyInitSuccess sets it back to true.
        initSuccess = false;

        // Both URL templates have their {lang} and {appId} placeholders filled before the pre-init
        // dialog is shown. For example, ".../{lang}/{appId}" with language 2 and app ID "abc"
        // becomes ".../2/abc". This needs a non-null config, even though the null check comes
        // later in initWithConfig.
        String userAgreementUrl = SdkUtils.getUserAgreementUrl().replace("{lang}", String.valueOf(LanguageUtils.getLocalLanguage())).replace("{appId}", config.getAppId());
        String privacyUrl = SdkUtils.getPrivacyUrl().replace("{lang}", String.valueOf(LanguageUtils.getLocalLanguage())).replace("{appId}", config.getAppId());
        // The channel's pre-init dialog comes first. InitCheckCallback continues the flow from
        // there.
        getChannel().preInitDialog(currentActivity, userAgreementUrl, privacyUrl, new InitCheckCallback(this, activity, config, apiVersion, callback));
    }

    /**
     * Log Facebook event
     * @param eventName Event name
     * @param bundle Event parameters
     */
    public void logFacebookEvent(String eventName, Bundle bundle) {
        BehaviourManager.getInstance().logFacebookEvent(eventName);
        getChannel().logFacebookEvent(eventName, bundle);
    }

    /**
     * Switch account
     * @param activity Current activity
     */
    public void switchAccount(Activity activity) {
        // Check if initialization is complete
        if (!isInitSuccess()) {
            return;
        }
        // Check if user is logged in
        if (!DataManager.getInstance().hasUserId(activity)) {
            return;
        }
        getChannel().doSwitchAccount(activity);
    }

    /**
     * Open official website
     * @param activity Current activity
     * @param gameInfo game info
     */
    public void openOfficial2(Activity activity, GameInfo gameInfo) {
        getChannel().openOfficial(activity, gameInfo);
    }

    /**
     * Load ads for the channels that support ads
     * @param activity Current activity
     */
    public void loadDefaultAdVideo(Activity activity) {
        loadAdVideo2(activity, null);
    }

    /**
     * get the channel's country code
     */
    public String getCountryCode(Context context) {
        return LanguageUtils.getLocalCountry();
    }

    /**
     * get the user binding details
     */
    public void getUserBindInfo(Activity activity, SuperCallback<UserBindInfo> callback) {
        // Without a logged-in user, the callback gets a parameter error and the channel is not
        // asked.
        if (!DataManager.getInstance().hasUserId(activity)) {
            if (callback != null) {
                callback.onFail(ResourceUtils.getString(activity, "super_error_param_wrong"));
            }
            return;
        }
        getChannel().getCurrentUserBindInfo(activity, callback);
    }

    /**
     * load ads for specific channels
     * @param activity Current activity
     * @param adUnitId
     */
    public void loadAdVideo2(Activity activity, String adUnitId) {
        getChannel().loadAdVideo(activity, adUnitId);
    }

    /**
     * play ads for specific channels
     * @param activity Current activity
     */
    public void playDefaultAdVideo(Activity activity, PlayAdVideoListener callback) {
        playAdVideo2(activity, null, callback);
    }

    /**
     * play ads for specific channels
     * @param activity Current activity
     * @param adUnitId
     */
    public void playAdVideo2(Activity activity, String adUnitId, PlayAdVideoListener callback) {
        getChannel().playAdVideo(activity, adUnitId, callback);
    }

    /**
     * load reward video ads
     * @param activity Current activity
     * @param rewardVideoInfo
     */
    public void loadRewardedAd2(Activity activity, RewardVideoInfo rewardVideoInfo, RewardVideoCallback rewardVideoCallback) {
        getChannel().loadRewardedAd(activity, rewardVideoInfo.getAdType(), rewardVideoInfo.getAdUnitId(),
                rewardVideoInfo.getAdSceneTag(), new ChannelAdListener() {
                    @Override
                    public void onAdLoaded() {
                        notifyRewardLoaded(rewardVideoCallback);
                    }

                    @Override
                    public void onAdLoadFailed(int errorCode, String message) {
                        notifyRewardLoadFailed(rewardVideoCallback, new ErrorInfo(errorCode, message));
                    }

                    @Override
                    public void onAdPlayFailed(int errorCode, String message) {
                        notifyRewardPlayFailed(rewardVideoCallback, new ErrorInfo(errorCode, message));
                    }

                    @Override
                    public void onAdPlayFinished(String adUnitId, String adSceneTag) {
                        RewardVideoData data = new RewardVideoData();
                        data.setAdUnitId(adUnitId);
                        data.setAdSceneTag(adSceneTag);
                        // This listener calls the finish callback directly on the channel's thread
                        // and without a null check, unlike the other events, which go through the
                        // main-thread notifiers.
                        rewardVideoCallback.onRewardedAdPlayFinished(data);
                    }

                    @Override
                    public void onAdSkipped() {
                        notifyRewardSkipped(rewardVideoCallback);
                    }
                });

    }

    /**
     * show reward video ads
     * @param activity Current activity
     * @param rewardVideoInfo
     */
    public void showRewardedAd2(Activity activity, RewardVideoInfo rewardVideoInfo, RewardVideoCallback rewardVideoCallback) {
        getChannel().showRewardedAd(activity, rewardVideoInfo.getAdType(), rewardVideoInfo.getAdUnitId(),
                rewardVideoInfo.getAdSceneTag(), new ChannelAdListener() {
                    @Override
                    public void onAdLoaded() {
                        notifyRewardLoaded(rewardVideoCallback);
                    }

                    @Override
                    public void onAdLoadFailed(int errorCode, String message) {
                        notifyRewardLoadFailed(rewardVideoCallback, new ErrorInfo(errorCode, message));
                    }

                    @Override
                    public void onAdPlayFailed(int errorCode, String message) {
                        notifyRewardPlayFailed(rewardVideoCallback, new ErrorInfo(errorCode, message));
                    }

                    @Override
                    public void onAdPlayFinished(String adUnitId, String adSceneTag) {
                        RewardVideoData data = new RewardVideoData();
                        data.setAdUnitId(adUnitId);
                        data.setAdSceneTag(adSceneTag);
                        rewardVideoCallback.onRewardedAdPlayFinished(data);
                    }

                    @Override
                    public void onAdSkipped() {
                        notifyRewardSkipped(rewardVideoCallback);
                    }
                });

    }

    /**
     * Handle context with language support
     * @param context Base context
     * @param isFirst Whether it's the first initialization
     * @return Context with language support
     */
    public Context wrapContextLanguage(Context context, boolean isFirst) {
        // Cache the context when requested
        if (isFirst) {
            SdkUtils.setAppContext(context);
        }
        // Dynamically set the application's language for Android 7.0 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (getChannel().supportMultiLanguage(context)) {
                if (getChannel().changeLanguageOnAppCreate(context)) {
                    return LanguageUtils.changeLanguage(context, SdkUtils.getLanguage(context), false);
                }
            }
        }
        return context;
    }

    /**
     * Show initialization error dialog
     * @param activity Current activity
     * @param callback Callback for initialization result
     * @param errorInfo Error information
     * @param initCallback Callback for retry operation
     */
    private void showInitErrorDialog(Activity activity, InitCallback callback, ErrorInfo errorInfo, SimpleCallback<Void> initCallback) {
        // Exit button and retry button
        DialogButton exitBtn = new DialogButton(ResourceUtils.getString(activity, "super_exit"), (dialog, which) -> {
            dialog.dismiss();
            // The exit button ends the app, so the init callback is never told of the failure on
            // this path.
            AppUtils.exitApp(activity);
        });
        DialogButton retryBtn = new DialogButton(ResourceUtils.getString(activity, "super_retry"), (dialog, which) -> {
            dialog.dismiss();
            if (initCallback != null) initCallback.callback(null);
        });
        // This overwrites any trace ID already in errorInfo, so every init error dialog shows the
        // same one.
        errorInfo.setTraceId("c202932");
        SDKDialog.showBuiltDialog(activity, null, SDKDialog.buildErrorMessage(errorInfo),
                exitBtn, retryBtn, null, null);
    }

    void clearCache(Activity activity) {
        InitHelper.loadAppConfig(activity, null);
    }

    /**
     * Fetch initialization data from server
     * @param activity Current activity
     * @param callback Callback for initialization result
     */
    void fetchInitData(Activity activity, InitCallback callback) {
        final SdkConfig config = SdkConfig.load(activity);
        if (config.isShowInitLoading()) {
            LoadingDialogManager.getInstance().showDialog(activity);
        }
        InitHelper.loadInitData(activity, new ApiCallback<InnerInitData>() {
            @Override
            public void onSuccess(InnerInitData data) {
                // Dismissed on both outcomes, even when the config did not show it. The domain
                // fallback is turned off only after a successful fetch.
                LoadingDialogManager.getInstance().dismissDialog();
                DomainConfigManager.getInstance().setFallback(false);
                // Process popup data
                collectPopups(data);
                initAfterAgreement(activity, data, callback);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                LoadingDialogManager.getInstance().dismissDialog();
                handleInitError(activity, callback, errorInfo);
            }
        });
    }

    /**
     * Collect popup information
     * @param data Initialization data
     */
    private void collectPopups(InnerInitData data) {
        if (data == null || data.getPopupData() == null) {
            return;
        }

        // Merge popup lists
        List<PopupInfo> popactivitysList = new ArrayList<>();
        if (data.getPopupData().getPrimaryMsg() != null && CollectionUtils.isNotEmpty(data.getPopupData().getPrimaryMsg().getMsgs())) {
            Map<Long, PopupInfo> map = data.getPopupData().getPrimaryMsg().getMsgs();
            if (CollectionUtils.isNotEmpty(map)) {
                popactivitysList.addAll(map.values());
            }
        }
        if (data.getPopupData().getSecondaryMsg() != null && CollectionUtils.isNotEmpty(data.getPopupData().getSecondaryMsg().getMsgs())) {
            Map<Long, PopupInfo> map = data.getPopupData().getSecondaryMsg().getMsgs();
            if (CollectionUtils.isNotEmpty(map)) {
                popactivitysList.addAll(map.values());
            }
        }
    }

    /**
     * Handle logout operation
     * @param callback Callback for logout result
     */
    private void handleLogout(LoginCallback callback) {
        // Clear user data
        DataManager.getInstance().clearUserData(SdkUtils.getCurrentContext());
        // Notify logout
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(callback::onLogout);
    }

    /**
     * Notify switch to a new account
     * @param callback Callback for login result
     * @param userData User login data
     */
    void notifySwitchAccount(LoginCallback callback, UserData userData){
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(() -> callback.onSwitchAccountSuccess(userData));
    }

    /**
     * Notify exit dialog
     * @param callback Callback for exit dialog
     */
    private void notifyExitDialog(ExitCallback callback) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(callback::onShowExitDialog);
    }

    /**
     * Notify share success
     * @param callback Callback for share result
     */
    private void notifyShareSuccess(ShareListener callback) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(callback::onSuccess);
    }

    /**
     * Continue initialization after the agreement step
     * @param activity Current activity
     * @param data Initialization data
     * @param callback Callback for initialization result
     */
    private void initAfterAgreement(Activity activity, InnerInitData data, InitCallback callback) {
        AgreementManager.getInstance().checkAgreement(activity, new SimpleCallback<Void>() {
            @Override
            public void callback(Void unused) {
                prepareChannelInit(activity, data, callback);
            }
        });
    }

    /**
     * Run the pre-init step before the channel is initialized
     * @param activity Current activity
     * @param data Initialization data
     * @param callback Callback for initialization result
     */
    private void prepareChannelInit(Activity activity, InnerInitData data, InitCallback callback) {
        PreInitManager.getInstance().prepare(SdkUtils.getCurrentContext(), new InitAuthCallback(this, activity, data, callback));
    }

    /**
     * Report role info events based on eventType
     * @param activity Current activity
     * @param collectInfo role info
     */
    public void collectInfo(Activity activity, CollectInfo collectInfo) {
        // Check if initialization is complete
        if (!isInitSuccess()) {
            return;
        }
        // Check if user is logged in
        if (!DataManager.getInstance().hasUserId(activity)) {
            return;
        }
        if (collectInfo == null) {
            return;
        }

        // The info is submitted to the backend first, then reported to the trackers, then passed
        // on to the channel.
        LoginApiHelper.submitCollectInfo(activity, collectInfo, null);
        reportCollect(collectInfo);
        getChannel().doCollectInfo(activity, collectInfo);
    }

    /**
     * Log Appsflyer event
     * @param eventName Event name
     * @param bundle Event parameters
     */
    public void trackAppsFlyerEvent(String eventName, Bundle bundle) {
        BehaviourManager.getInstance().logAppsflyerEvent(eventName);
        getChannel().logAFEvent(eventName, bundle);
    }

    /**
     * Notify and report custom events reported by CP
     * @param context Current activity
     * @param eventName event name
     * @param parameters event parameters
     */
    public void logEventMap(Context context, String eventName, Map<String, Object> parameters) {
        BigDataEventManager.getInstance().onCpCustomEventMap(eventName, parameters);
    }

    /**
     * Notify and report custom events reported by CP
     * @param context Current activity
     * @param eventName event name
     * @param parameters event parameters
     */
    public void logEventBundle(Context context, String eventName, Bundle parameters) {
        BigDataEventManager.getInstance().onCpCustomEventBundle(eventName, parameters);
    }

    /**
     * Check whether there are unfinished orders
     * @param activity Current activity
     * @param isDialog Determine whether to show dialog
     * @param callback Callback to return the result
     */
    public void checkPendingOrders(Activity activity, boolean isDialog, SimpleCallback<ResultInfo<Void>> callback) {
        getChannel().checkUnhandledOrders(activity, isDialog, callback);
    }

    /**
     * Enter the user center
     * @param activity Current activity
     * @param gameInfo Role information
     */
    public void enterUserCenter(Activity activity, GameInfo gameInfo) {
        // Check if initialization is complete
        if (!isInitSuccess()) {
            return;
        }
        getChannel().doEnterUserCenter(activity, gameInfo);
    }

    /**
     * Log in to the account
     * @param activity Current activity
     * @param apiVersion API version
     * @param callback Callback for login result
     */
    public void login(Activity activity, int apiVersion, LoginCallback callback) {
        // Record the login page path
        SdkUtils.saveMainActivityName(activity);
        currentActivity = activity;
        if (!isInitSuccess()) {
            // Report login failure event
            BehaviourManager.getInstance().onExceptionStart("Login Failed", "SDK not init success");
            ErrorInfo errorInfo = new ErrorInfo(-1, ResourceUtils.getString(activity, "super_error_not_init"), "c454138");
            SDKDialog.showError(activity, errorInfo, (dialog, which) -> {
                dialog.dismiss();
                handleLoginError(activity, callback, errorInfo, false, apiVersion);
            });
        } else {
            // The caller must pass the same API version that init stored. A mismatch fails login
            // before the channel is contacted.
            if (apiVersion != DataManager.getInstance().getGlobalData().getApiVersion()) {
                // Report login failure event
                BehaviourManager.getInstance().onExceptionStart("SuperLogin Failed", "Wrong API Version: current: " + apiVersion + ", required: " + getApiVersion());
                ErrorInfo errorInfo = new ErrorInfo(-1, "Wrong API Version: current: " + apiVersion + ", required: " + getApiVersion(), "c468151");
                SDKDialog.showError(activity, errorInfo, (dialog, which) -> {
                    dialog.dismiss();
                    handleLoginError(activity, callback, errorInfo, false, apiVersion);
                });
            } else {
                BehaviourManager.getInstance().onChannelLoginStart();
                getChannel().doLogin(activity, new ChannelLoginListener() {
                    @Override
                    public void onFailed(String errorMessage) {
                        BehaviourManager.getInstance().onChannelLoginFailed(-1, errorMessage);
                        handleLoginError(activity, callback, new ErrorInfo(-1, errorMessage), false, apiVersion);
                    }

                    @Override
                    public void onCancel() {
                        BehaviourManager.getInstance().onChannelLoginFailed(-2, "login canceled");
                        notifyLoginCancel(callback);
                    }

                    @Override
                    public void onSuccess(ChannelUserInfo userInfo) {
                        // Game info is cleared on every login result, so role data from the
                        // previous account is not reported under the new one.
                        BehaviourManager.getInstance().setGameInfo(null);
                        BehaviourManager.getInstance().onChannelLoginEnd(userInfo.getOpenId(), userInfo.getUsername());
                        doSuperLogin(activity, userInfo, false, callback);
                    }

                    @Override
                    public void onSwitchAccount() {
                        BehaviourManager.getInstance().setGameInfo(null);
                        // A channel-side switch first clears the stored user data, then reports
                        // logout. The new account arrives later through onSwitchAccountSuccess.
                        handleLogout(callback);
                    }

                    @Override
                    public void onSwitchAccountSuccess(ChannelUserInfo userInfo) {
                        BehaviourManager.getInstance().setGameInfo(null);
                        doSuperLogin(activity, userInfo, true, callback);
                    }
                });
            }
        }
    }

    /**
     * Perform SDK login
     * @param activity Current activity
     * @param channelUserInfo Channel user information
     * @param userSwitched Whether it is an account switch
     * @param loginCallback Callback for login result
     */
    private void doSuperLogin(Activity activity, ChannelUserInfo channelUserInfo, boolean userSwitched, LoginCallback loginCallback) {
        // Only one backend login may run at a time. A second channel success that arrives while
        // one is in flight is dropped without calling the login callback.
        synchronized (loginLock) {
            if (loginInProgress) {
                BehaviourManager.getInstance().onExceptionStart("SuperLogin Failed", "Login in progress, please do not repeat");
                LogUtils.logError(TAG, "doSuperLogin: 正在登录超级SDK,请勿重复");
                return;
            }
            loginInProgress = true;
        }
        // Release the login lock after 3 seconds
        ThreadUtils.postDelayed(() -> {
            if (loginInProgress) {
                loginInProgress = false;
                // Refresh the loading dialog
                updateLoginDialog(userSwitched);
            }
        }, 3000L, true);

        // Called after the flag is set, so for an account switch this shows the loading dialog.
        // The delayed task above later dismisses it.
        updateLoginDialog(userSwitched);

        // Login to the super SDK
        LoginApiHelper.login(activity, channelUserInfo, new LoginDataCallback(this, channelUserInfo, userSwitched, loginCallback, activity));
    }

    /**
     * Update the login Dialog
     * @param userSwitched Whether it is an account switch
     */
    void updateLoginDialog(boolean userSwitched) {
        // The loading dialog is only driven for account switches, and only while an Activity is
        // known. A normal login never shows it here.
        if (userSwitched && currentActivity != null) {
            if (loginInProgress) {
                LoadingDialogManager.getInstance().showDialog(currentActivity);
            } else {
                LoadingDialogManager.getInstance().dismissDialog();
            }
        }
    }

    /**
     * Generate User Information
     * @param innerUserData SDK user information
     * @param channelUserInfo Channel user information
     */
    UserData buildUserData(InnerUserData innerUserData, ChannelUserInfo channelUserInfo) {
        UserData userData = new UserData();
        userData.setOpenId(innerUserData.getOpenId());
        userData.setToken(innerUserData.getUserType());
        userData.setTimestamp(innerUserData.getRegisterTime());
        userData.setSign(innerUserData.getPhone());
        userData.setAreaId(innerUserData.getAreaId());
        userData.setUsername(innerUserData.getSessionId());
        userData.setLoginCountryCode(innerUserData.getNickname());
        userData.setRegCountryCode(innerUserData.getEmail());
        // Channel related information
        userData.setAge(channelUserInfo.getAge());
        userData.setFirstOpen(channelUserInfo.isFirstOpen());
        userData.setBoundGoogle(channelUserInfo.isBoundGoogle());
        userData.setBoundFacebook(channelUserInfo.isBoundFacebook());
        userData.setBoundTwitter(channelUserInfo.isBoundTwitter());
        userData.setBoundLine(channelUserInfo.isBoundLine());
        userData.setBoundApple(channelUserInfo.isBoundApple());
        userData.setBoundNaver(channelUserInfo.isBoundNaver());
        userData.setBoundOneStore(channelUserInfo.isBoundOneStore());
        userData.setBoundPlatAccount(channelUserInfo.isBoundPlatAccount());
        return userData;
    }

    /**
     * Get server information
     * @param activity Current activity
     * @param callback Callback for server information
     */
    public void getServerInfo(Activity activity, SuperCallback<ServerInfo> callback) {
        // Check if initialization is complete
        if (!isInitSuccess()) {
            if (callback != null) {
                callback.onFail(ResourceUtils.getString(activity, "super_error_not_init"));
            }
            return;
        }
        // Check if user is logged in
        if (!DataManager.getInstance().hasUserId(activity)) {
            if (callback != null) {
                callback.onFail(ResourceUtils.getString(activity, "super_error_param_wrong"));
            }
            return;
        }
        getChannel().doGetServerInfo(activity, callback);
    }

    /**
     * Switch zone
     *
     * @param activity Current Activity
     * @param zoneId   Zone ID
     * @param callback Callback for zone switch result
     */
    public void switchZone2(Activity activity, String zoneId, SuperCallback<Void> callback) {
        // Check if initialization is complete
        if (!isInitSuccess()) {
            if (callback != null) {
                callback.onFail(ResourceUtils.getString(activity, "super_error_not_init"));
            }
            return;
        }
        // Check if user is logged in
        if (!DataManager.getInstance().hasUserId(activity)) {
            if (callback != null) {
                callback.onFail(ResourceUtils.getString(activity, "super_error_param_wrong"));
            }
            return;
        }
        getChannel().switchZone(activity, zoneId, callback);
    }

    /**
     * Query product information
     * @param activity Current Activity
     * @param cpProductIdList List of product IDs
     * @param callback Callback for product query result
     */
    public void queryProducts(Activity activity, List<String> cpProductIdList, QueryProductCallback callback) {
        LogUtils.logVerbose(TAG, "doQueryProductList: activity: " + activity + ", cpProductIdList: " + cpProductIdList + ", callback: " + callback);
        if (!isInitSuccess()) {
            notifyQueryFailed(callback, new ErrorInfo(-100022, getLocalizedString("super_error_not_init")));
            return;
        }
        if (cpProductIdList == null || cpProductIdList.isEmpty()) {
            notifyQueryFailed(callback, new ErrorInfo(-100020, getLocalizedString("super_error_param_wrong")));
            return;
        }
        SdkUtils.saveMainActivityName(activity);
        currentActivity = activity;

        // Each requested ID is split into cached and not yet cached. Empty IDs are skipped, and
        // duplicate IDs produce duplicate entries in the result.
        List<String> cpProIdToQueryList = new ArrayList<>();
        List<ProductInfo> cacheProductList = new ArrayList<>();
        for (String cpProId : cpProductIdList) {
            if (TextUtils.isEmpty(cpProId)) {
                continue;
            }
            ProductInfo productInfo = getProductCache().get(cpProId);
            if (productInfo == null) {
                cpProIdToQueryList.add(cpProId);
            } else {
                cacheProductList.add(productInfo);
            }
        }

        // When every ID is cached, no network request is made and the cached list is returned in
        // input order.
        if (CollectionUtils.isEmpty(cpProIdToQueryList)) {
            notifyProductsQueried(callback, cacheProductList);
        } else {
            fetchProducts(activity, cpProIdToQueryList, cacheProductList, callback);
        }
    }

    /**
     * Fetch product information
     * @param activity Current Activity
     * @param cpProIdList List of product IDs
     * @param cacheProductList Cached product list
     * @param callback Callback for product fetch result
     */
    private void fetchProducts(Activity activity, List<String> cpProIdList, List<ProductInfo> cacheProductList, QueryProductCallback callback) {
        PayApiHelper.queryPlatforms(activity, cpProIdList, new ApiCallback<Map<String, SkuDetail>>() {

            @Override
            public void onSuccess(Map<String, SkuDetail> goodsDetailMap) {
                // CP channels take product data straight from the backend result. The merged list
                // is sorted by product ID, and these results are not cached.
                if (getChannel().isCpChannel()) {
                    List<ProductInfo> finalList = new ArrayList<>();
                    if (cacheProductList != null) {
                        finalList.addAll(cacheProductList);
                    }
                    finalList.addAll(goodsDetailMap.values().stream().map(SkuDetail::toProductInfo).collect(Collectors.toList()));
                    finalList = finalList.stream().sorted(Comparator.comparing(ProductInfo::getProductId)).collect(Collectors.toList());
                    notifyProductsQueried(callback, finalList);
                } else {
                    // Other channels are then asked for their own product details, using the
                    // backend map's keys.
                    List<String> channelProductList = keysOf(goodsDetailMap);
                    queryChannelProducts(activity, channelProductList, cacheProductList, goodsDetailMap, callback);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // If the backend query fails, any cached products are still returned as a success.
                // Only when nothing was cached does the caller get the error.
                if (CollectionUtils.isNotEmpty(cacheProductList)) {
                    notifyProductsQueried(callback, cacheProductList);
                } else {
                    notifyQueryFailed(callback, errorInfo);
                }
            }
        });
    }

    /**
     * Query channel product information
     * @param activity Current Activity
     * @param channelProductList List of channel product IDs
     * @param cacheProductList Cached product list
     * @param localPriceDataMap Local price data map
     * @param callback Callback for product query result
     */
    private void queryChannelProducts(Activity activity, List<String> channelProductList, List<ProductInfo> cacheProductList, Map<String, SkuDetail> localPriceDataMap, QueryProductCallback callback) {
        getChannel().doQueryProductList(activity, channelProductList, new ProductQueringListener() {
            @Override
            public void onQueryFinished(List<ProductInfo> productInfoList) {
                // A null channel answer returns only the cached part. Products that are not cached
                // are then missing, and no error is reported.
                if (productInfoList == null) {
                    notifyProductsQueried(callback, cacheProductList);
                } else {
                    List<ProductInfo> finalList = new ArrayList<>();
                    if (cacheProductList != null) {
                        finalList.addAll(cacheProductList);
                    }
                    List<ProductInfo> merged = mergePrices(localPriceDataMap, productInfoList);
                    if (merged != null) {
                        finalList.addAll(merged);
                        // Cache query results
                        for (ProductInfo info : merged) {
                            getProductCache().put(info.getProductId(), info);
                        }
                    }
                    notifyProductsQueried(callback, finalList);
                }
            }
        });
    }

    /**
     * Extract product IDs from product data map
     * @param productDataMap Product data map
     * @return List of product IDs
     */
    private List<String> keysOf(Map<String, SkuDetail> productDataMap) {
        List<String> channelProductList = new ArrayList<>();
        // Returns an empty list for a null or empty map, never null.
        if (productDataMap != null && !productDataMap.isEmpty()) {
            for (Map.Entry<String, SkuDetail> entry : productDataMap.entrySet()) {
                channelProductList.add(entry.getKey());
            }
        }
        return channelProductList;
    }

    /**
     * Merge price information
     * @param backendGoodsMap Backend product map
     * @param productList Product list
     * @return List of merged ProductInfo
     */
    private List<ProductInfo> mergePrices(Map<String, SkuDetail> backendGoodsMap, List<ProductInfo> productList) {
        List<ProductInfo> finalProductList = new ArrayList<>();
        if (productList != null && !productList.isEmpty() && backendGoodsMap != null) {
            for (ProductInfo info : productList) {
                // Channel products are matched to backend entries by the channel's product ID.
                // Products without a backend entry are dropped.
                SkuDetail goodsDetail = backendGoodsMap.get(info.getProductId());
                if (goodsDetail != null) {
                    info.setPrice(goodsDetail.getPrice());
                    info.setCurrency(goodsDetail.getCurrency());
                    // The product ID is rewritten to the CP product ID after the lookup, so
                    // callers and the cache see the CP's ID. The ProductInfo objects passed in are
                    // changed in place.
                    info.setProductId(goodsDetail.getProductId());
                    finalProductList.add(info);
                }
            }
        }
        return finalProductList;
    }

    /**
     * Payment
     * @param activity Current Activity
     * @param orderInfo Order information
     * @param apiVersion API version
     * @param callback Callback for payment result
     */
    public synchronized void pay(Activity activity, OrderInfo orderInfo, int apiVersion, PaymentCallback callback) {
        LogUtils.logVerbose(TAG, "pay: activity: " + activity + ", orderInfo: " + orderInfo + ", apiVer: " + apiVersion + ", callback: " + callback);
        SdkUtils.saveMainActivityName(activity);
        currentActivity = activity;
		
		// Report add to cart event
        reportAddToCart(orderInfo.getOrderNo(), orderInfo.getAmount(), orderInfo.getCurrency());

        if (!isInitSuccess()) {
            // Report payment failure event
            BehaviourManager.getInstance().onExceptionStart("SuperPay Failed", "SDK not init success");
            ErrorInfo errorInfo = new ErrorInfo(-100022, getLocalizedString("super_error_not_init"), "c825118");
            SDKDialog.showError(activity, errorInfo, (dialog, which) -> {
                dialog.dismiss();
                notifyPaymentFailed(activity, callback, errorInfo);
            });
            return;
        }
        if (!DataManager.getInstance().hasUserId(activity)) {
            // Report payment failure event
            BehaviourManager.getInstance().onExceptionStart("SuperPay Failed", "SDK not login");
            ErrorInfo errorInfo = new ErrorInfo(-100023, getLocalizedString("super_error_not_login"), "c838120");
            SDKDialog.showError(activity, errorInfo, (dialog, which) -> {
                dialog.dismiss();
                notifyPaymentFailed(activity, callback, errorInfo);
            });
            return;
        }
        // Same API-version rule as login. A mismatch ends the payment before the pay lock is
        // taken.
        if (apiVersion != DataManager.getInstance().getGlobalData().getApiVersion()) {
            // Report payment failure event
            BehaviourManager.getInstance().onExceptionStart("Super Failed", "Wrong API Version: current: " + apiVersion + ", required: " + getApiVersion());
            ErrorInfo errorInfo = new ErrorInfo(-1, "Wrong API Version: current: " + apiVersion + ", required: " + getApiVersion(), "c852151");
            SDKDialog.showError(activity, errorInfo, (dialog, which) -> {
                dialog.dismiss();
                notifyPaymentFailed(activity, callback, errorInfo);
            });
            return;
        }
        // Only one payment may run at a time. The flag is set under payLock, and a second call is
        // dropped with only a log line and a behaviour event, so its callback is never invoked.
        synchronized (payLock) {
            if (payInProgress) {
                BehaviourManager.getInstance().onExceptionStart("SuperPay Failed", "Payment in progress, please do not repeat");
                LogUtils.logError(TAG, "pay: 正在支付, 请勿重复...");
                return;
            }
            payInProgress = true;
        }
        // Release the payment lock after 5 seconds
        ThreadUtils.postDelayed(() -> {
            if (payInProgress) {
                payInProgress = false;
            }
        }, 5000L, true);

        // An empty amount becomes "0", so the channel config and the result report carry a numeric
        // string.
        if (TextUtils.isEmpty(orderInfo.getAmount())) {
            orderInfo.setAmount("0");
        }

        ChannelPayConfig channelPayConfig = new ChannelPayConfig();
        channelPayConfig.setPrice(orderInfo.getAmount());
        channelPayConfig.setProductId(orderInfo.getProductId());
        channelPayConfig.setProductName(orderInfo.getProductName());
        channelPayConfig.setOrder(orderInfo.getOrderNo());
        channelPayConfig.setCurrency(orderInfo.getCurrency());
        channelPayConfig.setExtra(orderInfo.getExtend());
        channelPayConfig.setMark("");
        GameInfo gameInfo = new GameInfo(orderInfo.getRoleInfo());
        channelPayConfig.setGameInfo(gameInfo);
        // Ask the channel for its pre-purchase check
        getChannel().preCZ(activity, channelPayConfig, new SimpleCallback<Integer>() {
            @Override
            public void callback(Integer code) {
                // The channel's pre-purchase code decides the next step. 0 continues to the
                // product query. 1 reports cancel only when the config enables pre-check
                // callbacks, and otherwise stays silent. Any other code reports cancel. The pay
                // flag is not cleared here, so it relies on the 5-second timeout.
                switch (code) {
                    case 0:
                        preparePayment(activity, orderInfo, callback);
                        break;
                    case 1:
                        SdkConfig config = SdkConfig.load(activity);
                        if (config.isEnablePreCZCallback()) {
                            notifyPaymentCanceled(activity, callback);
                        }
                        break;
                    default:
                        notifyPaymentCanceled(activity, callback);
                        break;
                }

            }
        });

    }

    /**
     * Prepare payment
     * @param activity Current Activity
     * @param orderInfo Order information
     * @param callback Callback for payment result
     */
    private void preparePayment(Activity activity, OrderInfo orderInfo, PaymentCallback callback) {
        SdkConfig config = SdkConfig.load(activity);
        if (config.isShowPayLoading()) {
            LoadingDialogManager.getInstance().showDialog(activity);
        }
        List<String> productIdList = new ArrayList<>();
        productIdList.add(orderInfo.getProductId());
        // Payment goes through the same cache-aware product query as callers use.
        // ProductQueryCallback continues the flow from the result.
        queryProducts(activity, productIdList, new ProductQueryCallback(this, orderInfo, activity, callback));
    }

    /**
     * Find product for matching Product ID
     * @param productId Product ID
     * @param products Product list
     * @return Found product or null
     */
    ProductInfo findProduct(String productId, List<ProductInfo> products) {
        // Returns null for empty input. Otherwise it returns the first product whose ID matches
        // exactly.
        if (products == null || products.isEmpty() || TextUtils.isEmpty(productId)) {
            return null;
        }
        for (ProductInfo info : products) {
            if (TextUtils.equals(info.getProductId(), productId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Prepare payment configuration
     * @param activity Current Activity
     * @param payConfig Payment configuration
     * @param callback Callback for payment configuration result
     */
    void preparePayConfig(Activity activity, PayConfig payConfig, ApiCallback<ChannelPayConfig> callback) {
        BehaviourManager.getInstance().onGetOrderStart(payConfig.getPrice(), payConfig.getProductId(), payConfig.getCurrency(), payConfig.getCpOrder(), payConfig.getSign(), payConfig.getGameInfo());
        PayApiHelper.createPayOrder(activity, payConfig, new ApiCallback<AccountInfo2>() {
            @Override
            public void onSuccess(AccountInfo2 payOrderInfo) {
                // The dialog is only dismissed on success, and only if the config showed it. On
                // error the caller's callback handles dismissal.
                SdkConfig config = SdkConfig.load(activity);
                if (config.isShowPayLoading()) {
                    LoadingDialogManager.getInstance().dismissDialog();
                }
                BehaviourManager.getInstance().onGetOrderEnd(payConfig.getPrice(), payConfig.getProductId(), payConfig.getCurrency(), payConfig.getCpOrder(), payConfig.getSign(), payConfig.getGameInfo());
                ChannelPayConfig channelPayConfig = new ChannelPayConfig();
                // Price, order number, product ID and currency come from the server order. Name,
                // extra, mark and game info are carried over from the request.
                channelPayConfig.setPrice(payOrderInfo.getName());
                channelPayConfig.setOrder(payOrderInfo.getCode());
                channelPayConfig.setProductId(payOrderInfo.getAlias());
                channelPayConfig.setCurrency(payOrderInfo.getToken());

                channelPayConfig.setProductName(payConfig.getProductName());
                channelPayConfig.setExtra(payConfig.getExtra());
                channelPayConfig.setMark(payConfig.getMark());

                channelPayConfig.setGameInfo(payConfig.getGameInfo());
                if (callback != null) {
                    callback.onSuccess(channelPayConfig);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                BehaviourManager.getInstance().onGetOrderFailed(payConfig.getPrice(), payConfig.getProductId(), payConfig.getCurrency(), payConfig.getGameInfo(), errorInfo);
                if (callback != null) {
                    callback.onError(errorInfo);
                }
            }
        });
    }

    /**
     * Perform payment
     * @param activity Current Activity
     * @param orderInfo Order information
     * @param payConfig Payment configuration
     * @param callback Callback for payment result
     */
    void doPayment(Activity activity, OrderInfo orderInfo, ChannelPayConfig payConfig, PaymentCallback callback) {
        PayType payType = PayType.createDefault();
        BehaviourManager.getInstance().onPayUiStart(payType, orderInfo.getAmount(), orderInfo.getProductId(), payConfig.getGameInfo());
        getChannel().doPay(activity, payConfig, new ChannelPayListener() {
            @Override
            public void onSuccess(ChannelPayResult result) {
                BehaviourManager.getInstance().onPayUiEnd(payType, orderInfo.getAmount(), orderInfo.getProductId(), orderInfo.getOrderNo(), payConfig.getGameInfo());
                reportPurchase(orderInfo.getOrderNo(), orderInfo.getAmount(), orderInfo.getCurrency());
                // The flag is cleared before notifying, so the callback can start a new payment
                // without waiting for the 5-second timeout.
                payInProgress = false;
                PayResult payResult = buildPayResult(orderInfo);
                notifyPaymentCompleted(activity, callback, payResult);
                
            }

            @Override
            public void onCancel() {
                BehaviourManager.getInstance().onPayUiEndFailed(payType, orderInfo.getAmount(), orderInfo.getProductId(), orderInfo.getOrderNo(), -1, "Pay cancel");
                payInProgress = false;
                notifyPaymentCanceled(activity, callback);
            }

            @Override
            public void onFail(String errorMessage) {
                BehaviourManager.getInstance().onPayUiEndFailed(payType, orderInfo.getAmount(), orderInfo.getProductId(), orderInfo.getOrderNo(), -1, errorMessage);
                payInProgress = false;

                // The channel message is appended after a colon only when it is present. For
                // example, "Payment failed" with "timeout" gives "Payment failed: timeout".
                String finalErrorMessage = ResourceUtils.getString(activity, "super_pay_failed") + (TextUtils.isEmpty(errorMessage) ? "" : ": " + errorMessage);
                notifyPaymentFailed(activity, callback, new ErrorInfo(-100033, finalErrorMessage));
            }
        });
    }

    /**
     * Report add to cart event to analytics platforms
     * @param orderNo Order number
     * @param price Product price
     * @param currency Currency type
     */
    private void reportAddToCart(String orderNo, String price, String currency) {
		BehaviourManager.getInstance().logAppsflyerFull("af_add_to_cart", orderNo, price, currency);
        BehaviourManager.getInstance().logFacebookFull("fb_mobile_add_to_cart", orderNo, price, currency);
        BehaviourManager.getInstance().logFirebaseFull("add_to_cart", orderNo, price, currency);
    }

    /**
     * Report purchase event to analytics platforms
     * @param orderNo Order number
     * @param price Product price
     * @param currency Currency type
     */
    private void reportPurchase(String orderNo, String price, String currency) {
		BehaviourManager.getInstance().logAppsflyerFull("af_purchase", orderNo, price, currency);
        BehaviourManager.getInstance().logFacebookFull("fb_mobile_purchase", orderNo, price, currency);
        BehaviourManager.getInstance().logFirebaseFull("purchase", orderNo, price, currency);
    }

    /**
     * Build payment result object
     * @param orderInfo Order information
     * @return PayResult object
     */
    private PayResult buildPayResult(OrderInfo orderInfo) {
        PayResult payResult = new PayResult();
        payResult.setPrice(orderInfo.getAmount());
        payResult.setCpOrder(orderInfo.getOrderNo());
        payResult.setProductId(orderInfo.getProductId());
        payResult.setCurrency(orderInfo.getCurrency());
        return payResult;
    }

    /**
     * Report role events to the analytics trackers
     * @param collectInfo role info
     */
    private void reportCollect(CollectInfo collectInfo) {
        // Report event data
    	BigDataEventManager.getInstance().onRoleEvent(collectInfo);
        BehaviourManager.getInstance().setGameInfo(collectInfo.getGameInfo());
        // Event types are mapped to tracker events. 1 is login and starts play tracking, 0 is role
        // creation, 101 is tutorial completion, and any other type only updates the game info.
        if (collectInfo.getEventType() == 1) {
            BehaviourManager.getInstance().onPlayGameStart(collectInfo.getGameInfo());
            BehaviourManager.getInstance().logFirebaseEvent("login");
            BehaviourManager.getInstance().logFacebookEvent("fb_mobile_login");
            BehaviourManager.getInstance().logAppsflyerEvent("af_login");
        } else if (collectInfo.getEventType() == 0) {
            BehaviourManager.getInstance().logFirebaseEvent("gg_role_creation");
            BehaviourManager.getInstance().logFacebookEvent("fb_role_creation");
            BehaviourManager.getInstance().logAppsflyerEvent("af_role_creation");
        } else if (collectInfo.getEventType() == 101) {
            BehaviourManager.getInstance().logFirebaseEvent("tutorial_complete");
            BehaviourManager.getInstance().logFacebookEvent("fb_mobile_tutorial_completion");
            BehaviourManager.getInstance().logAppsflyerEvent("af_tutorial_completion");
        }
    }

    /**
     * Open customer service page
     * @param activity Current Activity
     * @param gameInfo Role information
     */
    public void openCustomerService(Activity activity, GameInfo gameInfo) {
        // Check if initialization is complete
        if (!isInitSuccess()) {
            return;
        }
        getChannel().doGetCustomService(activity, gameInfo);
    }

    /**
     * When the game is first opened, inform the CP whether the user has agreed to the agreement
     * @param activity Current Activity
     * @param callback Callback for status
     */
    public void showFirstEnterAgreement(Activity activity, AgreementListener callback) {
        getChannel().showFirstEnterGameAgreement(activity, callback);
    }

    /**
     * Exit game
     * @param activity Current Activity
     * @param callback Callback for exit result
     */
    public void exitGame(Activity activity, ExitCallback callback) {
        getChannel().doExit(activity, new ChannelExitListener() {
            @Override
            public void onExitGame() {
                notifyExit(callback);
            }

            @Override
            public void onShowGameExitDialog() {
                notifyExitDialog(callback);
            }
        });
    }

    /**
     * share
     * @param activity Current Activity
     * @param shareConfig configuration
     * @param listener callback of share result
     */
    public void share(Activity activity, ShareConfig shareConfig, ShareListener listener) {
        if (!isInitSuccess()) {
            notifyShareFailed(listener, ResourceUtils.getString(activity, "super_error_not_init"));
            return;
        }

        if (!DataManager.getInstance().hasUserId(activity)) {
            notifyShareFailed(listener, ResourceUtils.getString(activity, "super_error_param_wrong"));
            return;
        }
        ChannelShareListener channelListener = new ChannelShareListener() {
            @Override
            public void onCancel() {
                notifyShareCancel(listener);
            }

            @Override
            public void onFail(String msg) {
                notifyShareFailed(listener, msg);
            }

            @Override
            public void onSuccess() {
                notifyShareSuccess(listener);
            }
        };

        // Without super share, the channel shares a copy holding only the type, platform, bitmap,
        // image and URL. With super share, the backend's extra info builds the config, and only
        // the bitmap is copied from the caller.
        if (!getChannel().enableSuperShare()) {
            ShareConfig channelConfig = ShareConfig.create(shareConfig.getType(), shareConfig.getPlatform());
            channelConfig.setBitmap(shareConfig.getBitmap());
            channelConfig.setShareImage(shareConfig.getShareImage());
            channelConfig.setShareUrl(shareConfig.getShareUrl());
            getChannel().doShare(activity, channelConfig, channelListener);
        } else {
            ShareApiHelper.share(activity, shareConfig, new ApiCallback<ExtraInfo>() {
                @Override
                public void onSuccess(ExtraInfo extraInfo) {
                    ShareConfig channelConfig = ShareConfig.create(extraInfo);
                    // A null config from the backend data is reported as a parameter error.
                    if (channelConfig == null) {
                        notifyShareFailed(listener, ResourceUtils.getString(activity, "super_error_param_wrong"));
                    } else {
                        // Pass the image of Bitmap
                        channelConfig.setBitmap(shareConfig.getBitmap());
                        getChannel().doShare(activity, channelConfig, channelListener);
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    // Falls back to the generic parameter-error text when the backend gives no
                    // message.
                    notifyShareFailed(listener, TextUtils.isEmpty(errorInfo.getErrorMsg()) ? ResourceUtils.getString(activity, "super_error_param_wrong") : errorInfo.getErrorMsg());
                }
            });
        }
    }

    /**
     * Ask the user for an app review
     * @param activity Current Activity
     * @param reviewListener Callback for review request
     */
    public void requestReview(Activity activity, ReviewListener reviewListener) {
        if (!isInitSuccess()) {
            // Before init, the review request is answered as if the user chose "next time".
            if (reviewListener != null) reviewListener.onClickNextTime();
            return;
        }
        getChannel().gotoReview(activity, reviewListener);
    }

    /**
     * Open community
     * @param activity Current Activity
     * @param info Community information
     */
    public void openCommunity2(Activity activity, CommunityInfo info) {
        // Check if initialization is complete
        if (!isInitSuccess()) {
            return;
        }

        getChannel().openCommunity(activity, info);
    }

    /**
     * Bind an account
     * @param activity Current Activity
     * @param bindConfig Binding configuration
     * @param listener Callback for binding result
     */
    public void bindAccount(Activity activity, BindConfig bindConfig, BindListener listener) {
        getChannel().doBind(activity, bindConfig, listener);
    }

    /**
     * Bind Twitter account
     * @param activity Current Activity
     * @param callback Callback for bind result
     */
    public void bindTwitter2(Activity activity, Callback<Void> callback) {
        getChannel().bindTwitter(activity, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                notifyBindSuccess(callback, data);
            }

            @Override
            public void onFail(ErrorInfo error) {
                notifyBindFailed(callback, error);
            }
        });
    }

    /**
     * Open a specific URL
     * @param context Context
     * @param url URL to open
     * @param useWebActivity Whether to open in the in-app web page
     */
    public void openUrl(Context context, String url, boolean useWebActivity) {
        // A null context falls back to the stored current context. An empty URL does nothing.
        if (context == null) {
            context = SdkUtils.getCurrentContext();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (useWebActivity) {
            CommonWebActivity.start(context, null, url, true);
        } else {
            AppUtils.openUrl(context, url);
        }
    }

    /**
     * Request role card pre-registration reward
     * @param activity Current Activity
     * @param orderInfo Order information
     * @param showLoading Whether to show loading
     * @param callback Callback for result
     */
    public void requestPreRegistrationReward(Activity activity, OrderInfo orderInfo, boolean showLoading, SuperCallback<Void> callback) {
        LogUtils.logVerbose(TAG, "requestPreRegistrationReward: activity: " + activity + ", orderInfo: " + orderInfo + ", showLoading: " + showLoading + ", callback: " + callback);
        if (!DataManager.getInstance().hasUserId(activity)) {
            if (callback != null) {
                callback.onFail(ResourceUtils.getString(activity, "super_error_param_wrong"));
            }
            return;
        }
        List<String> productIdList = new ArrayList<>();
        productIdList.add(orderInfo.getProductId());
        if (showLoading) {
            LoadingDialogManager.getInstance().showDialog(activity);
        }
        queryProducts(activity, productIdList, new QueryProductCallback() {
            @Override
            public void onQueryFailed(ErrorInfo error) {
                if (showLoading) {
                    LoadingDialogManager.getInstance().dismissDialog();
                }
                SdkConfig config = SdkConfig.load(activity);
                if (config.isShowPayTipsDialog()) {
                    error.setTraceId("c161244");
                    SDKDialog.showError(activity, error, (dialog, which) -> {
                        dialog.dismiss();
                        // The failure is delivered only after the dialog button is pressed.
                        notifyFailure(callback, error.getErrorMsg());
                    });
                } else {
                    notifyFailure(callback, error.getErrorMsg());
                }
            }

            @Override
            public void onQuerySuccess(List<ProductInfo> productList) {
                ProductInfo productInfo = findProduct(orderInfo.getProductId(), productList);
                // A product that cannot be found counts as invalid, even when the query itself
                // succeeded. The product ID is added to the message only when logging is enabled.
                if (productList == null || productList.isEmpty() || productInfo == null) {
                    if (showLoading) {
                        LoadingDialogManager.getInstance().dismissDialog();
                    }
                    String error = ResourceUtils.getString(activity, "super_product_invalid");
                    if (LogUtils.isLogEnabled()) {
                        error += "(" + orderInfo.getProductId() + ")";
                    }
                    ErrorInfo errorInfo = new ErrorInfo(-100034, error, "c154192");
                    SdkConfig config = SdkConfig.load(activity);
                    if (config.isShowPayTipsDialog()) {
                        String message = error;
                        SDKDialog.showError(activity, errorInfo, (dialog, which) -> {
                            dialog.dismiss();
                            notifyFailure(callback, message);
                        });
                    } else {
                        notifyFailure(callback, error);
                    }
                } else {
	                PayConfig payConfig = new PayConfig(orderInfo);
	                payConfig.setLocalPrice(productInfo.getLocalPrice());
	                payConfig.setLocalCurrency(productInfo.getLocalCurrency());
	                preparePayConfig(activity, payConfig, new ApiCallback<ChannelPayConfig>() {
	                    @Override
	                    public void onSuccess(ChannelPayConfig channelPayConfig) {
                            getChannel().getPreRegistrationReward(activity, channelPayConfig, new SuperCallback<Void>() {
	                            @Override
	                            public void onSuccess(Void data) {
	                                if (showLoading) {
	                                    LoadingDialogManager.getInstance().dismissDialog();
	                                }
	                                notifySuccess(callback, data);
	                            }

	                            @Override
	                            public void onFail(String error) {
	                                if (showLoading) {
	                                    LoadingDialogManager.getInstance().dismissDialog();
	                                }
	                                notifyFailure(callback, error);
	                            }
	                        });
	                    }

	                    @Override
	                    public void onError(ErrorInfo error) {
	                        if (showLoading) {
	                            LoadingDialogManager.getInstance().dismissDialog();
	                        }
	                        DialogButton sureButton = DialogButton.createSureButton((dialog, which) -> {
	                            dialog.dismiss();
	                            notifyFailure(callback, error.getErrorMsg());
	                        });
	                        DialogButton contactUsButton = DialogButton.createContactUsButtonIfNeeded(activity, error);
	                        error.setTraceId("c159952");
	                        // With a contact-us button, sure goes on the left and contact-us on
	                        // the right. Without one, sure takes the right slot alone. The last
	                        // argument is always sure.
	                        SDKDialog.showBuiltDialog(activity, null, SDKDialog.buildErrorMessage(error), contactUsButton == null ? null : sureButton,
	                                contactUsButton == null ? sureButton : contactUsButton, null, sureButton);
	                    }
	                });
	            }
            }
        });
    }

    /**
     * Translation interface
     * @param activity Current Activity
     * @param config Translation configuration
     * @param listener Callback for translation result
     */
    public void translate2(Activity activity, TranslationConfig config, SimpleCallback<TranslationResult> listener) {
        getChannel().translate(activity, config, listener);
    }

    /**
     * Set survey callback
     * @param callback Callback for survey
     */
    public void setSurveyCallback(SimpleCallback<String> callback) {
        getChannel().setQuestionnaireCallback(callback);
    }

    /**
     * get app info
     * @param context Context
     */
    public AppInfo buildAppInfo(Context context) {
        AppInfo appInfo = new AppInfo();
        appInfo.setDeviceId(DeviceInfo.getInstance().getDeviceId());
        appInfo.setDeviceModel(DeviceInfo.getInstance().getDeviceModel());
        appInfo.setNetworkType(NetworkUtils.getNetworkType(context));
        appInfo.setMacAddress(DeviceInfo.getInstance().getMacAddress());
        appInfo.setResolution("");
        appInfo.setSdkVersionCode(542);
        appInfo.setSdkVersionName("5.4.2");
        appInfo.setAppVersionName(DeviceInfo.getInstance().getAppVersionName());
        // The app version code is cast to int, so a value above the int range would wrap.
        appInfo.setAppVersionCode((int) DeviceInfo.getInstance().getAppVersionCode());
        appInfo.setSysVersionName(DeviceInfo.getInstance().getSysVersionName());
        appInfo.setSysVersionCode(DeviceInfo.getInstance().getSysVersionCode());
        appInfo.setLanguage(SdkUtils.getLanguage(context));
        String countryCode = getCountryCode(context);
        appInfo.setCountryCode(countryCode);
        return appInfo;
    }

    /**
     * Store the init parameters, then fetch the device ID before continuing
     *
     * @param activity Current application Activity
     * @param appId App ID
     * @param signKey Sign key
     * @param packetId Packet ID
     * @param isDebug Whether debug mode is on
     * @param misplacedApiVer API version
     * @param callback Called once the device ID is known
     */
    private void finishInit(Activity activity, String appId, String signKey, String packetId, boolean isDebug, int misplacedApiVer, SimpleCallback<Void> callback) {
        // Clears any pay or login flag left from an earlier session. Otherwise a re-init could
        // stay blocked until the timeouts fire.
        payInProgress = false;
        loginInProgress = false;

        // The stored data is reset before the new app ID, sign key and packet ID are written, so
        // nothing from a previous init mixes with the new values.
        DataManager.getInstance().reset(activity);
        GlobalData globalData = DataManager.getInstance().getGlobalData(activity);
        globalData.setAppId(SdkUtils.getAppId(appId));
        globalData.setSignKey(SdkUtils.getAppKey(signKey));
        globalData.setPacketId(SdkUtils.getPacketIdOrDefault(activity, packetId));
        globalData.setDebug(isDebug);
        globalData.setScreenOrientation(SdkUtils.getScreenOrientation(activity));
        globalData.setLanguage(SdkUtils.getLanguage(activity));
        globalData.setApiVersion(misplacedApiVer);
        // Fill the data info
        DataInfo dataInfo = DataManager.getInstance().getGlobalData().getDataInfo();
        dataInfo.setAppId(globalData.getAppId());
        dataInfo.setChannelId(getChannelIdAsString(SdkUtils.getCurrentContext()));
        dataInfo.setSc(globalData.getPacketId());
        dataInfo.setExtc("");
        // The same business ID that getBizId returns.
        dataInfo.setBiz("101");
        // Core data is saved before the device ID arrives. The device ID is written into the same
        // DataInfo object later, in the callback below.
        DataManager.getInstance().saveCoreData(activity);
        // Save the language into SdkUtils
        SdkUtils.saveLanguage(activity, SdkUtils.getLanguage(activity));
        LogUtils.logVerbose(TAG, "final AppId: " + globalData.getAppId());
        LogUtils.logVerbose(TAG, "final SignKey: " + (TextUtils.isEmpty(globalData.getSignKey()) ? "" : "******"));
        LogUtils.logVerbose(TAG, "final PacketId: " + globalData.getPacketId());
        LogUtils.logVerbose(TAG, "final ChannelId: " + getChannelIdAsString(SdkUtils.getCurrentContext()));
        LogUtils.logVerbose(TAG, "final ApiVer: " + globalData.getApiVersion());
        if (isDebug) {
            ToastUtils.show(activity, "EwWarning: Debug Mode!");
        }
        SdkUtils.fetchAdId(activity);
        
        // Fetch device ID from data collection service
        BigDataEventManager.getInstance().getDidAsync(new SimpleCallback<String>() {
            @Override
            public void callback(String did) {
                // Set before continuing, so every later step sees the device ID in DataInfo.
                dataInfo.setDid(did);
                // Continue initialization once the device ID is known
                callback.callback(null);
            }
        });
    }

    /**
     * Notify channel of new intent
     * @param activity Current Activity
     * @param intent New intent
     */
    public void notifyNewIntent(Activity activity, Intent intent) {
        getChannel().onNewIntent(activity, intent);
    }

    /**
     * Notify channel of Activity result
     * @param activity Current Activity
     * @param requestCode Request code
     * @param resultCode Result code
     * @param data Result data
     */
    public boolean notifyActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return getChannel().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Forward permission results to the channel
     * @param activity Current Activity
     * @param requestCode Request code
     * @param permissions List of permissions
     * @param grantResults Grant results
     */
    public void notifyPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        getChannel().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }


    /**
     * Request permissions
     * @param context Current Context
     * @param permissionOps Permission operations
     * @param permissionListener Listener for permission result
     */
    public void requestPermission2(Context context, PermissionOps permissionOps, PermissionListener permissionListener) {
        PermissionHelper.getInstance().requestPermission(context, permissionOps, new IPermissionRequestCallback() {
            @Override
            public void onFinished(String perm, boolean hasPermission) {
                if (permissionListener != null) {
                    permissionListener.onFinished(perm, hasPermission);
                }
            }
        });
    }

    /**
     * Request multiple permissions
     * @param context Current Context
     * @param listPermissionOps List of permission operations
     * @param permissionListener Listener for multiple permissions result
     */
    public void requestPermissions2(Context context, List<PermissionOps> listPermissionOps, MultiplePermissionsListener permissionListener) {
        PermissionHelper.getInstance().requestPermissions(context, listPermissionOps, new IMultiplePermissionsRequestCallback() {
            @Override
            public void onFinished(List<PermissionResult> listPermissionRet) {
                if (permissionListener != null) {
                    permissionListener.onFinished(listPermissionRet);
                }
            }
        });
    }

    /**
     * Change language
     * @param context Application context
     * @param language Language code
     * @return true if language changed successfully, false otherwise
     */
    public boolean changeLanguage2(Context context, int language) {
        // Returns false with nothing saved when the channel does not support multiple languages.
        // Otherwise the language is saved, applied, and passed to the channel only when the
        // context is an Activity.
        if (!getChannel().supportMultiLanguage(context)) return false;
        SdkUtils.saveLanguage(context, language);
        LanguageUtils.changeLanguage(context, language, false);
        if (context instanceof Activity) {
            getChannel().changeLanguage((Activity) context, language);
        }
        return true;
    }

    /**
     * The in-progress flag is cleared before the success flag is set, and the callback then runs
     * on the main thread. This is the only place that sets initSuccess to true.
     */
    private void notifyInitSuccess(InitCallback callback, InitData data) {
        initInProgress = false;
        initSuccess = true;
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(() -> callback.onInitSuccess(data));
    }

    /**
     * Every init failure offers a retry that restarts from fetchInitData. That step re-fetches the
     * app config but does not redo finishInit.
     */
    private void handleInitError(Activity activity, InitCallback callback, ErrorInfo error) {
        notifyInitFailed(activity, callback, error, new SimpleCallback<Void>() {
            @Override
            public void callback(Void data) {
                fetchInitData(activity, callback);
            }
        });
    }

    void notifyInitFailed(Activity activity, InitCallback callback, ErrorInfo error, SimpleCallback<Void> retryCallback) {
        initInProgress = false;
        // Whether a failure shows a dialog or goes straight to onInitFailed is decided by SDK
        // config. With the dialog, the callback is never told of the failure; only exit or retry
        // are offered.
        SdkConfig config = SdkConfig.load(null);
        if (config.isShowInitFailDialog()) {
            showInitErrorDialog(activity, callback, error, retryCallback);
        } else {
            if (callback == null) {
                return;
            }
            SdkUtils.runOnMain(() -> callback.onInitFailed(error));
        }
    }

    void notifyLoginSuccess(LoginCallback callback, UserData userData) {
        if (callback == null) {
            return;
        }
        // Heartbeat is stopped on the main thread right before the success callback.
        SdkUtils.runOnMain(() -> {
            BigDataEventManager.getInstance().stopHeartbeat();
            callback.onLoginSuccess(userData);
        });
    }

    private void handleLoginError(Activity activity, LoginCallback callback, ErrorInfo errorInfo, boolean isPublic, int misplacedApiVer) {
        handleLoginError(activity, callback, errorInfo, isPublic, false, misplacedApiVer);
    }

    void handleLoginError(Activity activity, LoginCallback callback, ErrorInfo errorInfo, boolean isPublic, boolean isForce, int misplacedApiVer) {
        // The dialog is shown only for public errors when the config allows it. Every current
        // caller passes false, so these paths notify onLoinFailed directly.
        if (isPublic && SdkConfig.load(activity).isShowLoginFailDialog()) {
            boolean isRetry = SdkConfig.load(activity).isShowLoginRetryDialog();
            DialogButton sureButton = new DialogButton(ResourceUtils.getString(activity, isRetry ? "super_retry" : "super_sure"),
                    (dialog, which) -> {
                        dialog.dismiss();
                        if (isRetry) {
                            // Retry restarts the whole login, including the init and API-version
                            // checks.
                            login(activity, misplacedApiVer, callback);
                        } else {
                            notifyLoginFailed(callback, errorInfo);
                        }
                    }
            );
            DialogButton cancelButton = isRetry
                    ? new DialogButton(getLocalizedString("super_cancel"),
                    (dialog, which) -> {
                        dialog.dismiss();
                        notifyLoginFailed(callback, errorInfo);
                    }) : null;
            DialogButton contactUsButton = isForce
                    ? new DialogButton(getLocalizedString("super_contact_us"),
                    (dialog, which) -> {
                        dialog.dismiss();
						openCustomerService(activity, null);
                    }) : null;
            errorInfo.setTraceId("c213040");
            SDKDialog.showBuiltDialog(activity, null, SDKDialog.buildErrorMessage(errorInfo), cancelButton, sureButton, contactUsButton, cancelButton);
        } else {
            notifyLoginFailed(callback, errorInfo);
        }
    }

    private void notifyLoginFailed(LoginCallback callback, ErrorInfo errorInfo){
        if (callback == null) {
            return;
        }
        // onLoinFailed is the callback's own method name.
        SdkUtils.runOnMain(() -> callback.onLoinFailed(errorInfo));
    }

    void notifyLoginCancel(LoginCallback callback) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(callback::onLoginCancel);
    }

    private void notifyProductsQueried(QueryProductCallback callback, List<ProductInfo> finalList) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(() -> callback.onQuerySuccess(finalList));
    }

    private void notifyQueryFailed(QueryProductCallback callback, ErrorInfo errorInfo) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(() -> callback.onQueryFailed(errorInfo));
    }

    private void notifyPaymentCompleted(Activity activity, PaymentCallback callback, PayResult payResult) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(() -> callback.onPaymentCompleted(payResult));
    }

    void notifyPaymentFailed(Activity activity, PaymentCallback callback, ErrorInfo errorInfo) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(() -> callback.onPaymentFailed(errorInfo));
    }

    private void notifyPaymentCanceled(Activity activity, PaymentCallback callback) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(callback::onPaymentCanceled);
    }

    private void notifyExit(ExitCallback callback) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(callback::onExitGame);
    }

    private void notifyShareCancel(ShareListener listener){
        if (listener == null) {
            return;
        }
        SdkUtils.runOnMain(listener::onCancel);
    }

    private void notifyShareFailed(ShareListener listener, String errorMsg) {
        if (listener == null) {
            return;
        }
        SdkUtils.runOnMain(() -> listener.onFail(errorMsg));
    }

    private void notifyBindSuccess(Callback<Void> listener, Void data) {
        if (listener == null) {
            return;
        }
        SdkUtils.runOnMain(() -> listener.onSuccess(data));
    }

    private void notifyBindFailed(Callback<Void> listener, ErrorInfo errorInfo) {
        if (listener == null) {
            return;
        }
        SdkUtils.runOnMain(() -> listener.onFail(errorInfo));
    }

    private static <T> void notifySuccess(SuperCallback<T> callback, T data) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(() -> callback.onSuccess(data));
    }

    private static <T> void notifyFailure(SuperCallback<T> callback, String error) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(() -> callback.onFail(error));
    }

    private void notifyRewardLoaded(RewardVideoCallback callback) {
        if (callback == null) return;
        SdkUtils.runOnMain(() -> callback.onRewardedAdLoaded());
    }

    private void notifyRewardLoadFailed(RewardVideoCallback callback, ErrorInfo errorInfo) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(() -> callback.onRewardedAdLoadFailed(errorInfo));
    }

    private void notifyRewardPlayFailed(RewardVideoCallback callback, ErrorInfo errorInfo) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(() -> callback.onRewardedAdPlayFailed(errorInfo));
    }

    private void notifyRewardSkipped(RewardVideoCallback callback) {
        if (callback == null) {
            return;
        }
        SdkUtils.runOnMain(() -> callback.onRewardedAdSkipped());
    }

    private void notifyRewardFinished(RewardVideoCallback callback, RewardVideoData data) {
        if (callback == null) return;
        SdkUtils.runOnMain(() -> callback.onRewardedAdPlayFinished(data));
    }

    protected void showToast(String value) {
        ToastUtils.show(SdkUtils.getCurrentContext(), value);
    }


    /**
     * Obtain the localized string
     * @param key Key to obtain the localized string
     * @return Localized string
     */
    protected String getLocalizedString(String key) {
        return ResourceUtils.getString(SdkUtils.getCurrentContext(), key);
    }

    /**
     * Obtain the localized formatted string
     * @param key Key to obtain the localized formatted string
     * @param formatArgs Format parameter
     * @return Localized formatted string
     */
    protected String getFormattedString(String key, Object... formatArgs) {
        return ResourceUtils.getFormattedString(SdkUtils.getCurrentContext(), key, formatArgs);
    }

    /**
     * This does nothing.
     */
    public void setNotifyEnabled(Context context, boolean enabled) {
    }

    public void requestSurvey(Activity activity, RoleInfo roleInfo, SurveyCallback surveyCallback) {
        if (!isInitSuccess()) {
            if (surveyCallback != null) {
                surveyCallback.onSurveySuccess(new SurveyData(false, ""));
            }
        } else {
            if (!DataManager.getInstance().hasUserId(activity)) {
                if (surveyCallback != null) {
                    surveyCallback.onSurveySuccess(new SurveyData(false, ""));
                }
            } else {
                if (roleInfo == null) {
                    if (surveyCallback != null) {
                        surveyCallback.onSurveySuccess(new SurveyData(false, ""));
                    }
                } else {

                    SdkApi.fetchRoleInfo(activity, roleInfo, new ApiCallback<QuestionnaireData>() {
                        @Override
                        public void onSuccess(QuestionnaireData surveyData) {
                            if (surveyCallback != null) {
                                // Having any survey yields true. The URL is passed on either way.
                                // The not-init, not-logged-in and null-role cases all report false
                                // with an empty URL through the success callback.
                                if (surveyData.getSurveys().size() > 0) {
                                    surveyCallback.onSurveySuccess(new SurveyData(true, surveyData.getUrl()));
                                } else {
                                    surveyCallback.onSurveySuccess(new SurveyData(false, surveyData.getUrl()));
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            if (surveyCallback != null) {
                                surveyCallback.onSurveyFailed(errorInfo);
                            }
                        }
                    });
                }
            }
        }
    }

    public void requestRoleNotice(Activity activity, RoleInfo roleInfo) {
        if (!isInitSuccess()) {

        } else {
            if (!DataManager.getInstance().hasUserId(activity)) {

            } else {
                if (roleInfo == null) {

                } else {
                    SdkApi.fetchRoleInfo(activity, roleInfo, new ApiCallback<QuestionnaireData>() {
                        @Override
                        public void onSuccess(QuestionnaireData surveyData) {
                            // Only the first survey's URL is opened, in the in-app web page. With
                            // no surveys, nothing happens, and errors are ignored.
                            if (surveyData.getSurveys().size() > 0) {
                                String url = surveyData.getSurveys().get(0).getUrl();
                                LogUtils.logVerbose(TAG, url);
                                openUrl(activity, url, true);
                            }
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Get business ID
     * @return Business ID
     */
    public String getBizId() {
        return "101";
    }
}
