/*
 * Static facade through which ad code reaches SDK state. Configuration values come from SdkConfig,
 * threading and the current context from SdkHelper, logging from LogUtils, and the loading dialog
 * from LoadingManager. Each method is a one-line delegation, so its behaviour rests entirely on
 * those classes.
 */
package com.ew.intl.ad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.ui.view.LoadingManager;
import com.ew.intl.util.LogUtils;

/**
 * <pre>
 *     desc   : 广告工具类
 * </pre>
 */

public class AdHelper {

    /**
     * Numeric ad kind codes, in the same order as AdType: banner 1, reward 2, interstitial 3.
     */
    public static final int AD_TYPE_BANNER = 1;
    public static final int AD_TYPE_REWARD = 2;
    public static final int AD_TYPE_INTERSTITIAL = 3;

    /**
     * Returns the SDK's limit-ad-tracking flag for the given context.
     */
    public static boolean isInitialized(Context context) {
        return SdkHelper.isLimitAdTracking(context);
    }

    /**
     * 加载》Banner广告
     */
    public static void loadBannerAd(Context activity, int mediationType, Callback<Void> callback) {
    }

    /**
     * 加载》激励广告
     */
    public static void loadRewardAd(Context activity, int mediationType, Callback<Void> callback) {
    }

    /**
     * 加载》插屏广告
     */
    public static void loadInterstitialAd(Context activity, int mediationType, Callback<Void> callback) {
    }

    /**
     * 是否debug
     * @return true 调试模式，false非调试模式
     */
    public static boolean isDebugMode() {
        return LogUtils.isDebug();
    }

    /**
     * Returns the config's show-GDPR-dialog flag. Like the other config getters below, it calls
     * getInstance without a context.
     */
    public static boolean isAdsOn(){
        return SdkConfig.getInstance(null).isShowAdGdprDialog();
    }

    /**
     * 运行在主线程操作
     * @param runnable 执行体
     */
    public static void runOnMainThread(Runnable runnable) {
        SdkHelper.runOnMainThread(runnable);
    }

    /**
     * 运行在线程延时操作
     * @param runnable
     * @param delayed  延时
     */
    public static void runDelayed(Runnable runnable, long delayed) {
        SdkHelper.runDelayed(runnable, delayed);
    }

    public static void dismissDialog() {
        LoadingManager.getInstance().dismiss();
    }

    /**
     * Shows the shared loading dialog only when the config enables ad loading. Otherwise nothing
     * appears and onCancelListener is not attached.
     */
    public static void showDialog(Activity activity, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        if (SdkConfig.getInstance(SdkHelper.getCurrentContext()).isShowAdLoading()){
            LoadingManager.getInstance().show(activity, cancelable,onCancelListener);
        }

    }

    /**
     * Returns the config's ad-loading-cancelable flag.
     */
    public static boolean isAdEnabled() {
        return SdkConfig.getInstance(null).isAdLoadingCancelable();
    }

    /**
     * These three getters return AppLovin ad unit ids from config: the general id here, then the
     * banner id and the interstitial id.
     */
    public static String getAppName() {
        return SdkConfig.getInstance(null).getApplovinAdUnitId();
    }

    public static String getChannelId(){
        return SdkConfig.getInstance(null).getApplovinBannerAdUnitId();
    }

    public static String getAppKey() {
        return SdkConfig.getInstance(null).getApplovinInterstitialAdUnitId();
    }

    public static Context getContext() {
        return SdkHelper.getCurrentContext();
    }

    public static String translate(String msg) {
        return LogUtils.buildTag(msg);
    }

    /**
     * The error, debug and exception helpers map to LogUtils fatal, info and warning respectively.
     */
    public static void logError(String tag, String s) {
        LogUtils.logFatal(tag, s);
    }

    public static void logDebug(String tag, String s) {
        LogUtils.logInfo(tag, s);
    }

    public static void logException(String tag, String s, Throwable e) {
        LogUtils.logWarning(tag, s, e);
    }

}
