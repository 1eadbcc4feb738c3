/*
 * Defines the contract that each channel SDK adapter implements, so the rest of the SDK can run
 * initialization, login, payment, exit, sharing, binding, ads, event logging, language and zone
 * handling through one type. Most actions take the current Activity and report their outcome
 * asynchronously through a typed listener or callback rather than a return value. Simple queries
 * such as names, versions, URLs and capability flags return their answers directly. The last group
 * of methods mirrors the Activity lifecycle so the host Activity can forward each callback to the
 * active channel.
 */
package com.lorneren.channel.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorneren.open.AgreementListener;
import com.lorneren.open.BindConfig;
import com.lorneren.open.BindListener;
import com.lorneren.open.Callback;
import com.lorneren.open.CollectInfo;
import com.lorneren.open.CommunityInfo;
import com.lorneren.open.GameInfo;
import com.lorneren.open.PlayAdVideoListener;
import com.lorneren.open.ProductQueringListener;
import com.lorneren.open.ResultInfo;
import com.lorneren.open.ReviewListener;
import com.lorneren.open.ServerInfo;
import com.lorneren.open.ShareConfig;
import com.lorneren.open.SimpleCallback;
import com.lorneren.open.SuperCallback;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;
import com.lorneren.open.UserBindInfo;

import java.util.List;

/**
 * 渠道商实现接口
 */
public interface IChannel {

    /**
     * 获取渠道名称
     */
    String getChannelName();

    /**
     * 获取渠道对应的SDK版本
     */
    String getChannelVersion();

    /**
     * 是否具备渠道自带的切换账号能力
     */
    boolean hasSwitchAccount(Context context);

    /**
     * 是否具备渠道自带的个人中心能力
     */
    boolean hasUserCenter(Context context);

    /**
     * 切换账号
     */
    void doSwitchAccount(Activity activity);

    /**
     * 是否是cp渠道
     */
    boolean isCpChannel();
    
    /**
     * 应用创建时的处理
     */
    void onAppCreate(Context context);

    /**
     * 获取该渠道的类型Id
     */
    int getChannelId(Context context);

    /**
     * 获取在当前渠道SDK中对应的游戏区
     */
    String getCurrentZone();

    /**
     * 初始化入口
     */
    void doInit(Activity activity, ChannelInitConfig config, ChannelInitListener listener);

    /**
     * 预充值
     */
    void preCZ(Activity activity, ChannelPayConfig payConfig, SimpleCallback<Integer> listener);

    /**
     * 登录入口
     */
    void doLogin(Activity activity, ChannelLoginListener listener);

    /**
     * 支付入口
     */
    void doPay(Activity activity, ChannelPayConfig payConfig, ChannelPayListener listener);

    /**
     * 退出游戏入口
     */
    void doExit(Activity activity, ChannelExitListener listener);

    /**
     * 是否启用SuperSDK分享
     */
    boolean enableSuperShare();

    /**
     * Callback<Void> carries no payload, so the callback can report only success or failure of the
     * binding.
     */
    void bindTwitter(Activity activity, Callback<Void> callback);

    void changeLanguage(Activity activity, int language);

    /**
     * Takes a Context like onAppCreate rather than an Activity, so implementations can answer
     * before any Activity exists.
     */
    boolean changeLanguageOnAppCreate(Context context);

    /**
     * The Void type argument inside ResultInfo means the callback reports only an outcome, not
     * data about the orders.
     */
    void checkUnhandledOrders(Activity activity, boolean silent, SimpleCallback<ResultInfo<Void>> callback);

    void doBind(Activity activity, BindConfig config, BindListener listener);

    void doCollectInfo(Activity activity, CollectInfo info);

    void doEnterUserCenter(Activity activity, GameInfo gameInfo);

    void doGetCustomService(Activity activity, GameInfo gameInfo);

    void doGetServerInfo(Activity activity, SuperCallback<ServerInfo> callback);

    /**
     * Product ids go in as plain strings and the results come back only through the listener.
     */
    void doQueryProductList(Activity activity, List<String> productIds, ProductQueringListener listener);

    void doShare(Activity activity, ShareConfig config, ChannelShareListener listener);

    boolean getBindAccountStatus();

    void getCurrentUserBindInfo(Activity activity, SuperCallback<UserBindInfo> callback);

    /**
     * Returns an int in the same form that changeLanguage accepts as its language argument.
     */
    int getDefaultLanguage(Context context);

    /**
     * Reuses ChannelPayConfig, the same config type passed to doPay and preCZ, to describe the
     * reward request.
     */
    void getPreRegistrationReward(Activity activity, ChannelPayConfig payConfig, SuperCallback<Void> callback);

    String getPrivacyUrl();

    String getUserAgreementUrl();

    void gotoReview(Activity activity, ReviewListener listener);

    boolean isEnableEventLog();

    boolean isEnableWP();

    void launchCafe(Context context);

    void loadAdVideo(Activity activity);

    /**
     * Overload of loadAdVideo that names the ad unit; the form without adUnitId leaves that choice
     * to the implementation, and playAdVideo has the same pair of forms.
     */
    void loadAdVideo(Activity activity, String adUnitId);

    /**
     * Shares its parameter list with showRewardedAd, so the same adType, adUnitId and extra values
     * can be passed to both.
     */
    void loadRewardedAd(Activity activity, int adType, String adUnitId, String extra, ChannelAdListener listener);

    /**
     * Each of the four logging methods takes an event name plus a Bundle of parameters, differing
     * only in which logging target receives the event.
     */
    void logAFEvent(String eventName, Bundle params);

    void logEvent(String eventName, Bundle params);

    void logFacebookEvent(String eventName, Bundle params);

    void logFirebaseEvent(String eventName, Bundle params);

    void openCommunity(Activity activity, CommunityInfo communityInfo);

    void openOfficial(Activity activity, GameInfo gameInfo);

    void playAdVideo(Activity activity, PlayAdVideoListener listener);

    void playAdVideo(Activity activity, String adUnitId, PlayAdVideoListener listener);

    void preInitDialog(Activity activity, String title, String message, SimpleCallback<Boolean> callback);

    void setQuestionnaireCallback(SimpleCallback<String> callback);

    void showFirstEnterGameAgreement(Activity activity, AgreementListener listener);

    void showPrivacy();

    void showRewardedAd(Activity activity, int adType, String adUnitId, String extra, ChannelAdListener listener);

    void showUserAgreement();

    boolean supportMultiLanguage(Context context);

    void switchZone(Activity activity, String zone, SuperCallback<Void> callback);

    void translate(Activity activity, TranslationConfig config, SimpleCallback<TranslationResult> callback);

    /**
     * 游戏UI生命周期
     */
    void onCreate(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * Parameters match the Android permission callback: permissions[i] pairs with grantResults[i],
     * so both arrays have the same length.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * The only lifecycle hook here that returns a value, so a forwarding caller gets a boolean
     * back from the channel.
     */
    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onBackPressed(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
