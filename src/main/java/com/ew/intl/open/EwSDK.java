/*
 * Static entry point the game calls. Every method except getCurrentLanguage forwards to the
 * ChannelHelper singleton, passing its arguments unchanged except in preInitDialog, which wraps
 * its callback; getCurrentLanguage asks SdkHelper instead. Several public names differ from the
 * ChannelHelper method they reach, for example zf calls pay, preCZ calls getWpInfo and enableWP
 * returns isThirdPartyEnabled, so read the target from each body. The on* methods are lifecycle
 * and result hooks for the host Activity to forward, and asynchronous outcomes come back through
 * the listener or callback each method takes.
 */
package com.ew.intl.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ew.intl.bean.EwGameInfo;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.SdkHelper;
import com.lorneren.channel.open.ChannelAdListener;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;

import java.util.List;

public class EwSDK {

    public static void init(Activity context, InitConfig config, InitListener listener) {
        // Starts the channel layer with the config; the outcome comes back through the
        // InitListener.
        ChannelHelper.getInstance().init(context, config, listener);
    }

    public static void login(Activity activity, LoginListener listener) {
        ChannelHelper.getInstance().login(activity, listener);
    }

    /**
     * 检查未处理的订单
     */
    public static void checkUnhandledOrders(Activity activity, boolean onlyBought, SimpleCallback<Result<Void>> callback) {
        // Goes to openCuho; onlyBought is passed through unchanged.
        ChannelHelper.getInstance().openCuho(activity, onlyBought, callback);
    }

    /**
     * 查询商品信息（内购商品）
     *
     * @param activity   上下文
     * @param skuList    单品列表
     * @param callback   callback回调
     */
    public static void doQueryProductList(Activity activity, List<String> skuList, SimpleCallback<List<EwSkuDetails>> callback) {
        // The callback receives EwSkuDetails, the SDK's wrapper over billing-library product data.
        ChannelHelper.getInstance().queryProducts(activity, skuList, callback);
    }

    /** 查看用户的绑定信息 */
    public static BindInfo getUserBindInfo() {
        // Returns ChannelHelper's BindInfo directly; any flag never set reads false.
        return ChannelHelper.getInstance().getBindInfo();
    }

    public static void zf(Activity context, ZFConfig params, PayListener listener) {
        // Payment entry point that reaches ChannelHelper.pay.
        ChannelHelper.getInstance().pay(context, params, listener);
    }

    public static void showPrivacy() {
        ChannelHelper.getInstance().openPrivacyPolicy();
    }

    /** 跳转用户条款 */
    public static void showUserAgreement() {
        ChannelHelper.getInstance().openUserAgreement();
    }

    public static void logFirebaseEvent(String name, Bundle params) {
        ChannelHelper.getInstance().logFirebaseEvent(name, params);
    }

    public static void collectData(Context context, CollectInfo collectInfo) {
        // Game events go through reportCollectInfo; CollectInfo carries the event type constant,
        // extra text and game info.
        ChannelHelper.getInstance().reportCollectInfo(context, collectInfo);
    }

    public static void logEvent(String eventName, Bundle data) {
        ChannelHelper.getInstance().logEvent(eventName, data);
    }

    /**
     * Facebook 事件上报
     *
     * @param eventName eventName
     * @param params    params
     */
    public static void logFacebookEvent(String eventName, Bundle params) {
        ChannelHelper.getInstance().logFacebookEvent(eventName, params);
    }

    public static void logAFEvent(String eventName, Bundle value) {
        ChannelHelper.getInstance().logAppsFlyerEvent(eventName, value);
    }

    public static void showRewardedAd(Activity context, int type, String adPoint, String tag, ChannelAdListener callback) {
        // Reaches showAdByType with type, ad point and tag unchanged.
        ChannelHelper.getInstance().showAdByType(context, type, adPoint, tag, callback);
    }

    public static void loadRewardedAd(Activity context, int type, String adPoint, String tag, ChannelAdListener callback) {
        // Reaches ChannelHelper.showInterstitialAd, taking the same five arguments as
        // showRewardedAd.
        ChannelHelper.getInstance().showInterstitialAd(context, type, adPoint, tag, callback);
    }

    public static void preCZ(Activity activity, ZFConfig config, SimpleCallback<Integer> callback) {
        // Asks getWpInfo using the payment config, and the Integer result goes to the callback.
        ChannelHelper.getInstance().getWpInfo(activity, config, callback);
    }

    public static boolean enableWP() {
        // Reports ChannelHelper.isThirdPartyEnabled.
        return ChannelHelper.getInstance().isThirdPartyEnabled();
    }

    public static String getPrivacyUrl() {
        return ChannelHelper.getInstance().getPrivacyUrl();
    }
    public static String getUserAgreementUrl() {
        return ChannelHelper.getInstance().getUserAgreementUrl();
    }

    public static void onStart(Activity context) {
        // The lifecycle hooks from here to onBackPressed only forward; the host Activity calls
        // each one from its own matching callback.
        ChannelHelper.getInstance().onStart(context);
    }

    public static void onResume(Activity context) {
        ChannelHelper.getInstance().onResume(context);
    }

    public static void onPause(Activity context) {
        ChannelHelper.getInstance().onPause(context);
    }

    public static void onStop(Activity context) {
        ChannelHelper.getInstance().onStop(context);
    }

    public static void onDestroy(Activity context) {
        ChannelHelper.getInstance().onDestroy(context);
    }

    public static void onBackPressed(Activity activity) {
        ChannelHelper.getInstance().onBackPressed(activity);
    }

    public static void switchAccount(Activity activity) {
        // Shows ChannelHelper's switch-account dialog; no outcome is returned here.
        ChannelHelper.getInstance().showSwitchAccountDialog(activity);
    }

    /**
     * 翻译
     *
     * @param context context
     * @param content 翻译配置
     * @param target  翻译结果回调
     */
    public static void translate(Context context, TranslationConfig content, SimpleCallback<TranslationResult> target) {
        ChannelHelper.getInstance().translate(context, content, target);
    }

    /** 获取当前语言 */
    public static int getCurrentLanguage(Context context) {
        // The only method that reads SdkHelper rather than ChannelHelper.
        return SdkHelper.getLanguage(context);
    }

    public static void gotoReview(Activity activity, EwReviewListener listener) {
        ChannelHelper.getInstance().showReview(activity, listener);
    }

    public static void exit(Activity activity, ExitListener listener) {
        // The exit flow goes through ChannelHelper, with the ExitListener passed along.
        ChannelHelper.getInstance().exit(activity, listener);
    }

    /** 打开 Facebook */
    public static void openFacebook(Activity activity) {
        // Reaches ChannelHelper.openServiceLink.
        ChannelHelper.getInstance().openServiceLink(activity);
    }

    /** 打开 Twitter */
    public static void openTwitter(Activity activity) {
        // Reaches ChannelHelper.openSupportPage.
        ChannelHelper.getInstance().openSupportPage(activity);
    }

    /** 打开 LINE */
    public static void openLINE(Activity activity) {
        // Reaches ChannelHelper.openDataLink.
        ChannelHelper.getInstance().openDataLink(activity);
    }

    public static void preInitDialog(Activity activity, String allAgree, String appName, com.lorneren.open.SimpleCallback<Boolean> callback) {
        // ChannelHelper takes this package's SimpleCallback while callers pass the
        // com.lorneren.open one, so an anonymous adapter relays the Boolean unchanged.
        ChannelHelper.getInstance().showAgreementDialog(activity, allAgree, appName, new SimpleCallback<Boolean>() {
            @Override
            public void callback(Boolean result) {
                callback.callback(result);
            }
        });
    }

    public static void setLanguage(Activity activity, int key) {
        ChannelHelper.getInstance().changeLanguage(activity, key);
    }

    public static void share(Activity activity, int type, int key, String title, byte[] data, ShareListener listener) {
        // type, key, title and the raw bytes pass straight through to ChannelHelper.share.
        ChannelHelper.getInstance().share(activity, type, key, title, data, listener);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ChannelHelper.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Returns ChannelHelper's boolean unchanged.
        return ChannelHelper.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /** 开启客服功能 */
    public static void openCustomService(Context context, EwGameInfo ewGameInfo) {
        // Opens customer service through ChannelHelper.openPromotion with the game info.
        ChannelHelper.getInstance().openPromotion(context, ewGameInfo);
    }

    public static void openOfficial(Context context, EwGameInfo ewGameInfo) {
        // Reaches ChannelHelper.openWebPage.
        ChannelHelper.getInstance().openWebPage(context, ewGameInfo);
    }

    public static boolean getBindAccountStatus() {
        // Returns ChannelHelper.isGuestAllowed.
        return ChannelHelper.getInstance().isGuestAllowed();
    }

    public static boolean isEnableEventLog() {
        // Returns ChannelHelper.isTrackingAllowed.
        return ChannelHelper.getInstance().isTrackingAllowed();
    }

    /** 跳转会员中心 */
    public static void go2UserCenter(Context context, EwGameInfo ewGameInfo) {
        ChannelHelper.getInstance().openUserCenter(context, ewGameInfo);
    }

    /** 跳转Naver */
    public static void openNaver(Activity activity) {
        // Reaches ChannelHelper.openNaverSearchLink.
        ChannelHelper.getInstance().openNaverSearchLink(activity);
    }

    //<editor-fold desc="Naver">
    public static void naverGameStartBoard(Activity activity, int screenId) {
        // Passes the int screen id to setNaverInt.
        ChannelHelper.getInstance().setNaverInt(activity, screenId);
    }

    public static void naverGameStartFeed(Activity activity, long screenId, boolean isMyList) {
        // Passes the long screen id and the list flag to setNaverLong.
        ChannelHelper.getInstance().setNaverLong(activity, screenId, isMyList);
    }

    /** 启动 Naver 游戏 */
    public static void launchNaverGame(Activity activity) {
        // Reaches ChannelHelper.onNaverPause.
        ChannelHelper.getInstance().onNaverPause(activity);
    }

    public static void naverGameStartSorry(Activity activity) {
        // Reaches ChannelHelper.onNaverStop.
        ChannelHelper.getInstance().onNaverStop(activity);
    }

    /** 启动Cafe社区 */
    public static void launchCafe(Context context) {
        // Reaches ChannelHelper.initCafe with the context.
        ChannelHelper.getInstance().initCafe(context);
    }
    //</editor-fold>

    public static void requestPreRegistration(Activity activity, ZFConfig info, Callback<Void> callback) {
        // Sends a ZFConfig to submitRoleInfo. Unlike most callbacks here it uses Callback, so
        // errors arrive as an ExError.
        ChannelHelper.getInstance().submitRoleInfo(activity, info, callback);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // More lifecycle forwards, alongside onStart through onDestroy.
        ChannelHelper.getInstance().onNewIntent(activity, intent);
    }

    public static void onRestart(Activity activity) {
        ChannelHelper.getInstance().onRestart(activity);
    }

    public static void onCreate(android.app.Activity activity) {
        ChannelHelper.getInstance().onCreate(activity);
    }
}
