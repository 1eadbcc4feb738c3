/*
 * Connects the channel layer's BChannel hooks to EwSDK. Each override copies the game-side objects
 * (GameInfo, ChannelPayConfig, ShareConfig, CollectInfo, TranslationConfig) into EwSDK request
 * objects, calls the matching static EwSDK method, and routes EwSDK's listener events back through
 * BChannel's callback helpers (callbackLoginSuccess, callbackPayFailed and others), so results
 * reach the caller's channel listener. Most overrides call the superclass method first and then
 * delegate. The Activity lifecycle hooks follow that pattern. Configuration values such as channel
 * id, default language, the switch-account flag and language-on-create come from
 * SdkConfig.getInstance(context) on every call, so the class holds no state apart from its log
 * tag.
 */
package com.lorneren.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ew.intl.bean.EwGameInfo;
import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BindInfo;
import com.ew.intl.open.EwReviewListener;
import com.ew.intl.open.EwSDK;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.ExError;
import com.ew.intl.open.ExitListener;
import com.ew.intl.open.InitConfig;
import com.ew.intl.open.InitListener;
import com.ew.intl.open.InitResult;
import com.ew.intl.open.LoginListener;
import com.ew.intl.open.PayListener;
import com.ew.intl.open.Result;
import com.ew.intl.open.ShareListener;
import com.ew.intl.open.UserInfo;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.open.ZFResult;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;
import com.lorneren.channel.open.ChannelAdListener;
import com.lorneren.channel.open.ChannelExitListener;
import com.lorneren.channel.open.ChannelInitConfig;
import com.lorneren.channel.open.ChannelInitListener;
import com.lorneren.channel.open.ChannelInitResult;
import com.lorneren.channel.open.ChannelLogUtils;
import com.lorneren.channel.open.ChannelLoginListener;
import com.lorneren.channel.open.ChannelPayConfig;
import com.lorneren.channel.open.ChannelPayListener;
import com.lorneren.channel.open.ChannelPayResult;
import com.lorneren.channel.open.ChannelShareListener;
import com.lorneren.channel.open.ChannelUserInfo;
import com.lorneren.channel.open.ChannelUtils;
import com.lorneren.open.Callback;
import com.lorneren.open.CollectInfo;
import com.lorneren.open.CommunityInfo;
import com.lorneren.open.GameInfo;
import com.lorneren.open.PlayAdVideoListener;
import com.lorneren.open.ProductInfo;
import com.lorneren.open.ProductQueringListener;
import com.lorneren.open.ResultInfo;
import com.lorneren.open.ReviewListener;
import com.lorneren.open.ShareConfig;
import com.lorneren.open.SimpleCallback;
import com.lorneren.open.SuperCallback;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;
import com.lorneren.open.UserBindInfo;

import java.util.ArrayList;
import java.util.List;

public class Channel extends BChannel {

    /**
     * Log tag built through ChannelLogUtils; queryProductList uses it when it logs each converted
     * product.
     */
    private static final String TAG = ChannelLogUtils.makeLogTag("Channel");

    /**
     * Each of the three review dialog buttons maps to a different BChannel helper: next time,
     * refused or review. The listener passes through unchanged, so a null listener is left for
     * those helpers to handle.
     */
    @Override
    protected void gotoReviewInner(final Activity activity, final ReviewListener listener) {
        EwSDK.gotoReview(activity, new EwReviewListener() {
            @Override
            public void onClickNextTime() {
                callbackReviewNextTime(listener);
            }

            @Override
            public void onClickRefused() {
                callbackReviewRefuse(listener);
            }

            @Override
            public void onClickReview() {
                callbackReview(listener);
            }
        });
    }

    @Override
    protected void loadAdVideoInner(Activity activity, String Id) {
    }

    /**
     * Defers entirely to BChannel; EwSDK plays no part in this path. Rewarded ads go through
     * loadRewardedAd and showRewardedAd instead.
     */
    @Override
    protected void playAdVideoInner(Activity activity, String Id, PlayAdVideoListener playAdVideoListener){
        super.playAdVideoInner(activity, Id, playAdVideoListener);
    }


    /**
     * Converts EwSDK's SKU list into ProductInfo objects in the same order. A null or empty result
     * is reported as a null list rather than an empty one, so listeners must treat null as "no
     * products".
     */
    @Override
    protected void queryProductList(Activity activity, List<String> productIds, final ProductQueringListener listener) {
        EwSDK.doQueryProductList(activity, productIds, new com.ew.intl.open.SimpleCallback<List<EwSkuDetails>>() {
            @Override
            public void callback(List<EwSkuDetails> ewSkus) {
                // Both null and empty take this branch. The listener therefore never receives an
                // empty list from this method.
                if (ewSkus == null || ewSkus.isEmpty()) {
                    callbackQueryProductListFinished(listener, null);
                    return;
                }
                List<ProductInfo> productInfos = new ArrayList<>();
                for (EwSkuDetails ewSku : ewSkus) {
                    ProductInfo productInfo = new ProductInfo();
                    // Convert micros to a price with two decimals
                    String micsV2 = NumberUtils.multiply2(String.valueOf(ewSku.getPriceAmountMicros()),"0.000001", 2).toString();
                    // Example: 4990000 micros times 0.000001 at scale 2 gives 4.99. That same
                    // string fills both price and localPrice, and the currency code fills both
                    // currency and localCurrency, so the base and local fields always match here.
                    productInfo.setProductId(ewSku.getSku());
                    productInfo.setPrice(micsV2);
                    productInfo.setCurrency(ewSku.getPriceCurrencyCode());
                    productInfo.setDisplayPrice(ewSku.getDisplayPrice());
                    productInfo.setLocalPrice(micsV2);
                    productInfo.setLocalCurrency(ewSku.getPriceCurrencyCode());
                    // The raw micros value is also kept, so callers can redo the arithmetic
                    // without parsing the formatted price string.
                    productInfo.setPriceAmountMicros(ewSku.getPriceAmountMicros());
                    productInfo.setDescription(ewSku.getDescription());
                    LogUtils.logInfo(TAG, "queryProductList: product: " + productInfo);
                    productInfos.add(productInfo);
                }
                // Reached only when at least one SKU was converted.
                callbackQueryProductListFinished(listener, productInfos);
            }
        });
    }

    ////////////////////////////////Use to convert related information/////////////////////////////////////////
    private ChannelUserInfo createChannelUserInfo(UserInfo userInfo) {
        // getUsername() fills both the second and third constructor arguments. The binding flags
        // follow in the order Google, Facebook, Twitter, LINE, Apple, Naver, OneStore, platform
        // account, and this positional order must match ChannelUserInfo's constructor. Shared by
        // login success and switch-account success.
        return new ChannelUserInfo(userInfo.getOpenId(), userInfo.getUsername(), userInfo.getUsername(), userInfo.getToken(),
                userInfo.getExtra(),userInfo.getAge(),userInfo.getTimestamp(),userInfo.isFirstOpen(),userInfo.isNewUser(),
                userInfo.isBoundGoogle(),userInfo.isBoundFacebook(),userInfo.isBoundTwitter(),userInfo.isBoundLine(),
                userInfo.isBoundApple(),userInfo.isBoundNaver(),userInfo.isBoundOneStore(),userInfo.isBoundPlatAccount());
    }

    /**
     * Null input yields null output, so doEnterUserCenter, doGetCustomService and openOfficial
     * hand EwSDK a null game info when the caller passes none. Role level maps to EwGameInfo's
     * level field.
     */
    private EwGameInfo createEwGameInfo(GameInfo gameInfo) {
        if (gameInfo == null) {
            return null;
        }
        EwGameInfo ewGameInfo = new EwGameInfo();
        ewGameInfo.setServerId(gameInfo.getServerId());
        ewGameInfo.setServerName(gameInfo.getServerName());
        ewGameInfo.setRoleId(gameInfo.getRoleId());
        ewGameInfo.setRoleName(gameInfo.getRoleName());
        ewGameInfo.setLevel(gameInfo.getRoleLevel());
        ewGameInfo.setVipLevel(gameInfo.getVipLevel());
        ewGameInfo.setProperties(gameInfo.getProperties());
        ewGameInfo.setCombatValue(gameInfo.getCombatValue());
        ewGameInfo.setGameVersion(gameInfo.getGameVersion());
        return ewGameInfo;
    }
    ////////////////////////////////inherited features////////////////////////////////////////////

    @Override
    public void changeLanguage(Activity activity, int language) {
        // The same integer language code goes first to BChannel and then to EwSDK.
        super.changeLanguage(activity, language);
        EwSDK.setLanguage(activity, language);
    }

    @Override
    public void doCollectInfo(Activity activity, CollectInfo collectInfo) {
        // Repeats createEwGameInfo's field mapping inline rather than calling it; if GameInfo
        // fields change, update both places together. Event type and extra are copied alongside
        // the game info.
        super.doCollectInfo(activity, collectInfo);
        com.ew.intl.open.CollectInfo collectInfoE = new com.ew.intl.open.CollectInfo();
        collectInfoE.setEventType(collectInfo.getEventType());
        EwGameInfo ewGameInfo = new EwGameInfo();
        ewGameInfo.setServerId(collectInfo.getGameInfo().getServerId());
        ewGameInfo.setServerName(collectInfo.getGameInfo().getServerName());
        ewGameInfo.setRoleId(collectInfo.getGameInfo().getRoleId());
        ewGameInfo.setRoleName(collectInfo.getGameInfo().getRoleName());
        ewGameInfo.setLevel(collectInfo.getGameInfo().getRoleLevel());
        ewGameInfo.setVipLevel(collectInfo.getGameInfo().getVipLevel());
        ewGameInfo.setProperties(collectInfo.getGameInfo().getProperties());
        ewGameInfo.setCombatValue(collectInfo.getGameInfo().getCombatValue());
        ewGameInfo.setGameVersion(collectInfo.getGameInfo().getGameVersion());
        collectInfoE.setGameInfo(ewGameInfo);
        collectInfoE.setExtra(collectInfo.getExtra());
        EwSDK.collectData(activity, collectInfoE);
    }

    @Override
    public void doEnterUserCenter(Activity activity, GameInfo gameInfo) {
        super.doEnterUserCenter(activity, gameInfo);
        // The converted game info may be null; see createEwGameInfo.
        EwSDK.go2UserCenter(activity, createEwGameInfo(gameInfo));
    }

    @Override
    public void doExit(Activity activity, final ChannelExitListener listener) {
        // Only onExit is handled, so the channel listener hears back only when EwSDK reports an
        // exit. No callback is produced if the player stays in the game.
        super.doExit(activity, listener);
        EwSDK.exit(activity, new ExitListener() {
            @Override
            public void onExit() {
                callbackExitGame(listener);
            }
        });
    }

    @Override
    public void doGetCustomService(Activity activity, GameInfo gameInfo) {
        super.doGetCustomService(activity, gameInfo);
        // Same conversion as doEnterUserCenter, but opens customer service instead.
        EwSDK.openCustomService(activity, createEwGameInfo(gameInfo));
    }

    @Override
    public void doInit(Activity activity, ChannelInitConfig channelInitConfig,
                       final ChannelInitListener channelInitListener) {
        // The language is set before EwSDK.init runs, so the channel SDK starts in the language
        // ChannelUtils resolves for this Activity.
        super.doInit(activity, channelInitConfig, channelInitListener);
        //Set language for the channel SDK
        EwSDK.setLanguage(activity, ChannelUtils.getLanguage(activity));

        // The channel's appKey goes into InitConfig's signKey. The remaining fields copy across by
        // name: packet id, debug flag, biz center, CP area and game area.
        InitConfig initConfig = new InitConfig();
        initConfig.setAppId(channelInitConfig.getAppId());
        initConfig.setSignKey(channelInitConfig.getAppKey());
        initConfig.setPacketId(channelInitConfig.getPacketId());
        initConfig.setDebug(channelInitConfig.isDebug());
        initConfig.setBizCenter(channelInitConfig.getBizCenter());
        initConfig.setCpAreaId(channelInitConfig.getCpAreaId());
        initConfig.setGameAreaId(channelInitConfig.getGameAreaId());

        //Channel SDK initialization
        EwSDK.init(activity, initConfig, new InitListener() {
            @Override
            public void onFailed(String msg) {
                callbackInitFailed(channelInitListener, msg);
            }

            @Override
            public void onSuccess(InitResult initResult) {
                // A ChannelInitResult is built even when initResult is null. Success is then still
                // reported, but its Firebase token and URLs stay unset.
                ChannelInitResult channelResult = new ChannelInitResult();
                if (initResult != null) {
                    channelResult.setFirebaseToken(initResult.getFirebaseToken());
                    channelResult.setH5Url(initResult.getH5Url());
                    channelResult.setPrivacyUrl(initResult.getPrivacyUrl());
                    channelResult.setUserAgreementUrl(initResult.getUserAgreementUrl());
                }
                callbackInitSuccess(channelInitListener, channelResult);
            }
        });
    }

    @Override
    public void doLogin(final Activity activity, final ChannelLoginListener listener) {
        super.doLogin(activity, listener);
        // EwSDK reports five outcomes. Cancel and failure map to login callbacks, and both success
        // paths convert UserInfo through createChannelUserInfo.
        EwSDK.login(activity, new LoginListener() {
            @Override
            public void onCancel() {
                callbackLoginCanceled(listener);
            }

            @Override
            public void onFailed(String error) {
                callbackLoginFailed(listener, error);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                final ChannelUserInfo channelUserInfo = createChannelUserInfo(userInfo);
                callbackLoginSuccess(listener, channelUserInfo);
            }

            @Override
            public void onSwitchAccount() {
                // Unlike the other branches, this one passes no listener, so the switch-account
                // notice goes out through BChannel's own channel rather than this login listener.
                callbackSwitchAccount();
            }

            @Override
            public void onSwitchAccountSuccess(UserInfo userInfo) {
                final ChannelUserInfo channelUserInfo = createChannelUserInfo(userInfo);
                // The new account is delivered to the same listener that started the login.
                callbackSwitchAccountSuccess(listener, channelUserInfo);
            }
        });
    }

    @Override
    public void doPay(Activity activity, final ChannelPayConfig channelPayConfig,
                      final ChannelPayListener payListener) {
        super.doPay(activity, channelPayConfig, payListener);
        // Builds the order from the config and its game info: price, currency, product, server,
        // role, level and VIP level, plus order, extra and mark. Unlike preCZ, combat value and
        // properties are not sent.
        ZFConfig zfConfig = new ZFConfig();
        zfConfig.setPrice(channelPayConfig.getPrice());
        zfConfig.setCurrency(channelPayConfig.getCurrency());
        zfConfig.setProductId(channelPayConfig.getProductId());
        zfConfig.setProductName(channelPayConfig.getProductName());
        zfConfig.setServerId(channelPayConfig.getGameInfo().getServerId());
        zfConfig.setServerName(channelPayConfig.getGameInfo().getServerName());
        zfConfig.setRoleId(channelPayConfig.getGameInfo().getRoleId());
        zfConfig.setRoleName(channelPayConfig.getGameInfo().getRoleName());
        zfConfig.setLevel(channelPayConfig.getGameInfo().getRoleLevel());
        zfConfig.setVipLevel(channelPayConfig.getGameInfo().getVipLevel());
        zfConfig.setOrder(channelPayConfig.getOrder());
        zfConfig.setExtra(channelPayConfig.getExtra());
        zfConfig.setMark(channelPayConfig.getMark());
        EwSDK.zf(activity, zfConfig, new PayListener() {
            @Override
            public void onSuccess(ZFResult result) {
                // Price, currency, product id and mark echo the request config. Only the order
                // comes from EwSDK's ZFResult, as its CP order.
                ChannelPayResult payResult = new ChannelPayResult();
                payResult.setPrice(channelPayConfig.getPrice());
                payResult.setCurrency(channelPayConfig.getCurrency());
                payResult.setProductId(channelPayConfig.getProductId());
                payResult.setMark(channelPayConfig.getMark());
                payResult.setOrder(result.getCpOrder());
                callbackPaySuccess(payListener, payResult);
            }

            @Override
            public void onCancel() {
                callbackPayCanceled(payListener);
            }

            @Override
            public void onFail(String error) {
                callbackPayFailed(payListener, error);
            }
        });
    }

    @Override
    public void doShare(final Activity activity, final ShareConfig config, final ChannelShareListener listener) {
        super.doShare(activity, config, listener);
        // A missing config counts as a cancellation, not a failure, so callers see the same
        // outcome as an unsupported platform.
        if (config == null) {
            callbackShareCanceled(listener);
            return;
        }
        int platform = config.getPlatform();
        // Only platforms 1 and 2 are shared through the channel SDK
        if (platform != 1 && platform != 2) {
            callbackShareCanceled(listener);
            return;
        }
        share(activity, config, listener);
    }

    private void share(Activity activity, final ShareConfig config, final ChannelShareListener listener) {
        // Platform, type, URL and image are read from the config as they are. Each of EwSDK's
        // three outcomes maps to the matching share callback.
        EwSDK.share(activity, config.getPlatform(), config.getType(), config.getShareUrl(), config.getShareImage(), new ShareListener() {
            @Override
            public void onCancel() {
                callbackShareCanceled(listener);
            }

            @Override
            public void onFail(String s) {
                callbackShareFailed(listener, s);
            }

            @Override
            public void onSuccess() {
                callbackShareSuccess(listener);
            }
        });
    }

    @Override
    public void doSwitchAccount(Activity activity) {
        super.doSwitchAccount(activity);
        // When SdkConfig disables account switching, the call returns silently and no callback or
        // UI results.
        if (!hasSwitchAccount(activity)) {
            return;
        }
        EwSDK.switchAccount(activity);
    }

    @Override
    public boolean enableSuperShare() {
        // Always false, so this channel never offers the super-share path.
        return false;
    }

    @Override
    public boolean getBindAccountStatus() {
        return EwSDK.getBindAccountStatus();
    }

    @Override
    public int getChannelId(Context context) {
        // Read from SdkConfig on every call; nothing is cached in this class.
        return SdkConfig.getInstance(context).getChannelId();
    }

    @Override
    public String getChannelName() {
        // Fixed literal reported as this channel's name, not read from configuration.
        return "IYAGAMES";
    }

    @Override
    public String getChannelVersion() {
        // Fixed version literal, independent of SdkConfig.
        return "5.4.2";
    }

    @Override
    public void getCurrentUserBindInfo(Activity activity, SuperCallback<UserBindInfo> callback) {
        // When EwSDK has no bind info, the callback fails without a descriptive message. Otherwise
        // all ten flags are copied, including HuaWei and Honor, which createChannelUserInfo does
        // not carry.
        BindInfo bindInfo = EwSDK.getUserBindInfo();
        if (bindInfo == null) {
            callbackFail(callback, "");
            return;
        }
        UserBindInfo userBindInfo = new UserBindInfo();
        userBindInfo.setBoundFacebook(bindInfo.isBoundFacebook());
        userBindInfo.setBoundGoogle(bindInfo.isBoundGoogle());
        userBindInfo.setBoundTwitter(bindInfo.isBoundTwitter());
        userBindInfo.setBoundLINE(bindInfo.isBoundLINE());
        userBindInfo.setBoundNaver(bindInfo.isBoundNaver());
        userBindInfo.setBoundApple(bindInfo.isBoundApple());
        userBindInfo.setBoundOneStore(bindInfo.isBoundOneStore());
        userBindInfo.setBoundPlatAccount(bindInfo.isBoundPlatAccount());
        userBindInfo.setBoundHuaWei(bindInfo.isBoundHuaWei());
        userBindInfo.setBoundHonor(bindInfo.isBoundHonor());
        // Runs synchronously; the callback fires before this method returns.
        callbackSuccess(callback, userBindInfo);
    }

    @Override
    public int getDefaultLanguage(Context context) {
        // The default language comes from SdkConfig, not from the device.
        return SdkConfig.getInstance(context).getDefaultLanguage();
    }

    @Override
    public void getPreRegistrationReward(final Activity activity, final ChannelPayConfig channelPayConfig,
                                         final SuperCallback<Void> callback) {
        // This path makes no super call. It copies the pay config without level, VIP level, combat
        // value or properties, then asks EwSDK for the pre-registration reward.
        ZFConfig zfConfig = new ZFConfig();
        zfConfig.setPrice(channelPayConfig.getPrice());
        zfConfig.setCurrency(channelPayConfig.getCurrency());
        zfConfig.setProductId(channelPayConfig.getProductId());
        zfConfig.setProductName(channelPayConfig.getProductName());
        zfConfig.setServerId(channelPayConfig.getGameInfo().getServerId());
        zfConfig.setServerName(channelPayConfig.getGameInfo().getServerName());
        zfConfig.setRoleId(channelPayConfig.getGameInfo().getRoleId());
        zfConfig.setRoleName(channelPayConfig.getGameInfo().getRoleName());
        zfConfig.setOrder(channelPayConfig.getOrder());
        zfConfig.setExtra(channelPayConfig.getExtra());
        zfConfig.setMark(channelPayConfig.getMark());
        EwSDK.requestPreRegistration(activity, zfConfig, new  com.ew.intl.open.Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // The callback is optional; with null, both outcomes are dropped.
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(ExError err) {
                if(callback != null) {
                    // Only ExError's message text reaches the caller; any other error detail is
                    // not passed on.
                    callback.onFail(err.getMsg());
                }
            }
        });
    }

    @Override
    public String getPrivacyUrl() {
        // The URL is returned as EwSDK gives it, with no fallback.
        return EwSDK.getPrivacyUrl();
    }

    @Override
    public String getUserAgreementUrl() {
        return EwSDK.getUserAgreementUrl();
    }

    @Override
    public boolean hasSwitchAccount(Context context) {
        // The result depends only on SdkConfig's switch-account flag. doSwitchAccount relies on it
        // to decide whether to act.
        super.hasSwitchAccount(context);
        return SdkConfig.getInstance(context).isEnableSwitchAccount();
    }

    @Override
    public boolean isEnableEventLog() {
        return EwSDK.isEnableEventLog();
    }

    @Override
    public boolean isEnableWP() {
        // Passes EwSDK.enableWP() straight through.
        return EwSDK.enableWP();
    }

    @Override
    public void launchCafe(Context context) {
        // The same call is made by openCommunity for platform 6.
        EwSDK.launchCafe(context);
    }

    @Override
    public void loadRewardedAd(Activity activity, int placeId, String lowFloor, String scene, ChannelAdListener listener){
        // The ChannelAdListener goes straight to EwSDK without wrapping, so its callbacks fire
        // directly from EwSDK rather than through BChannel helpers.
        super.loadRewardedAd(activity, placeId, lowFloor, scene, listener);
        EwSDK.loadRewardedAd(activity, placeId, lowFloor, scene, listener);
    }

    @Override
    public void showRewardedAd(Activity activity, int placeId, String lowFloor, String scene, ChannelAdListener listener){
        super.showRewardedAd(activity, placeId, lowFloor, scene, listener);
        // Same placement id, floor, scene and listener pattern as loadRewardedAd.
        EwSDK.showRewardedAd(activity, placeId, lowFloor, scene, listener);
    }

    @Override
    public void logAFEvent(String eventName, Bundle eventParam) {
        // Event name and Bundle go to EwSDK unchanged. The three methods below follow the same
        // pattern for their own analytics targets.
        EwSDK.logAFEvent(eventName, eventParam);
    }

    @Override
    public void logEvent(String eventName, Bundle eventParam){
        EwSDK.logEvent(eventName, eventParam);
    }

    @Override
    public void logFacebookEvent(String eventName, Bundle eventParam) {
        EwSDK.logFacebookEvent(eventName, eventParam);
    }

    @Override
    public void logFirebaseEvent(String eventName, Bundle eventParam) {
        EwSDK.logFirebaseEvent(eventName, eventParam);
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // There is no super call. EwSDK's boolean decides whether the result counts as handled.
        return EwSDK.onActivityResult(activity, requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed(Activity activity) {
        // The superclass runs first, then EwSDK. Each lifecycle hook down to onStop keeps that
        // order.
        super.onBackPressed(activity);
        EwSDK.onBackPressed(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        EwSDK.onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        EwSDK.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        EwSDK.onNewIntent(activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        EwSDK.onPause(activity);
    }

    /**
     * There is no super call here; permission results go only to EwSDK.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        /* Permission Manager Change listener
         */
        EwSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        EwSDK.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        EwSDK.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        EwSDK.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        EwSDK.onStop(activity);
    }

    @Override
    public void openCommunity(Activity activity, CommunityInfo communityInfo) {
        // A null CommunityInfo is ignored after the superclass call, and no EwSDK screen opens.
        super.openCommunity(activity, communityInfo);
        if (communityInfo == null) {
            return;
        }
        // Platform codes: 2 Twitter, 3 Naver, 4 LINE, 6 cafe, 7 Naver game with a sub-function.
        // Any other code, such as 1 or 5, falls to the Facebook default.
        switch (communityInfo.getPlatform()) {
            case 2:
                EwSDK.openTwitter(activity);
                break;
            case 3:
                EwSDK.openNaver(activity);
                break;
            case 4:
                EwSDK.openLINE(activity);
                break;
            case 6:
                EwSDK.launchCafe(activity);
                break;
            case 7:
                // The sub-function is read from the extend map under "func". Missing, empty or
                // "startHome" opens the home screen, and an unrecognised value opens nothing.
                String func = (String) communityInfo.getExtendMap().get("func");
                if (TextUtils.isEmpty(func) || TextUtils.equals(func, "startHome")) {
                    EwSDK.launchNaverGame(activity);
                } else if (TextUtils.equals(func, "startSorry")) {
                    EwSDK.naverGameStartSorry(activity);
                } else if (TextUtils.equals(func, "startBoard")) {
                    // boardId arrives as a string. Example: "12" parses to 12, while a missing or
                    // unparsable value falls back to 0.
                    EwSDK.naverGameStartBoard(activity, NumberUtils.parseIntOrDefault((String) communityInfo.getExtendMap().get("boardId"), 0));
                }else if (TextUtils.equals(func, "startFeed")){
                    // feedId parses to a long with 0 as the fallback. isTempFeedId is true only
                    // for the text "true" in any letter case; missing gives false.
                    EwSDK.naverGameStartFeed(activity,NumberUtils.parseLongOrDefault((String) communityInfo.getExtendMap().get("feedId"), 0L),Boolean.parseBoolean((String) communityInfo.getExtendMap().get("isTempFeedId")));
                }
                break;
            default:
                // Every platform code not listed above ends here.
                EwSDK.openFacebook(activity);
                break;
        }
    }

    @Override
    public void openOfficial(Activity activity, GameInfo gameInfo) {
        super.openOfficial(activity, gameInfo);
        // Same null-tolerant game info conversion as the user center and customer service paths.
        EwSDK.openOfficial(activity, createEwGameInfo(gameInfo));
    }

    @Override
    public void preCZ(final Activity activity, final ChannelPayConfig channelPayConfig, final SimpleCallback<Integer> callback) {
        // This request copies the most fields of any ZFConfig built here, including level, VIP
        // level, combat value and properties. EwSDK's Integer result is passed on unchanged.
        ZFConfig zfConfig = new ZFConfig();
        zfConfig.setPrice(channelPayConfig.getPrice());
        zfConfig.setCurrency(channelPayConfig.getCurrency());
        zfConfig.setProductId(channelPayConfig.getProductId());
        zfConfig.setProductName(channelPayConfig.getProductName());
        zfConfig.setServerId(channelPayConfig.getGameInfo().getServerId());
        zfConfig.setServerName(channelPayConfig.getGameInfo().getServerName());
        zfConfig.setRoleId(channelPayConfig.getGameInfo().getRoleId());
        zfConfig.setRoleName(channelPayConfig.getGameInfo().getRoleName());
        zfConfig.setLevel(channelPayConfig.getGameInfo().getRoleLevel());
        zfConfig.setVipLevel(channelPayConfig.getGameInfo().getVipLevel());
        zfConfig.setCombatValue(channelPayConfig.getGameInfo().getCombatValue());
        zfConfig.setProperties(channelPayConfig.getGameInfo().getProperties());
        zfConfig.setOrder(channelPayConfig.getOrder());
        zfConfig.setExtra(channelPayConfig.getExtra());
        zfConfig.setMark(channelPayConfig.getMark());
        EwSDK.preCZ(activity, zfConfig, new com.ew.intl.open.SimpleCallback<Integer>() {
            @Override
            public void callback(Integer integer) {
                // A null callback simply discards the result.
                if (callback != null) {
                    callback.callback(integer);
                }
            }
        });
    }

    @Override
    public void preInitDialog(Activity activity, String message, String sureButton,
                              SimpleCallback<Boolean> callback) {
        // The caller's SimpleCallback is handed to EwSDK directly, with no adapter.
        EwSDK.preInitDialog(activity, message, sureButton, callback);
    }

    @Override
    public void setQuestionnaireCallback(SimpleCallback<String> callback) {
        // No callback is registered. A non-null callback is answered at once with null.
        if (callback != null) {
            callback.callback(null);
        }
    }

    @Override
    public void showPrivacy() {
        EwSDK.showPrivacy();
    }

    @Override
    public void showUserAgreement() {
        EwSDK.showUserAgreement();
    }

    @Override
    public boolean supportMultiLanguage(Context context) {
        // Multi-language support follows the platform SDK's multi-language setting.
        return SdkHelper.isMultiLanguageSupported(context);
    }

    @Override
    public void translate(final Activity activity, TranslationConfig translationConfig,
                          final SimpleCallback<TranslationResult> callback) {
        // Only text and target language are copied into a fresh config; other fields of the
        // caller's config are not sent.
        TranslationConfig config = new TranslationConfig();
        config.setText(translationConfig.getText());
        config.setToLanguage(translationConfig.getToLanguage());
        EwSDK.translate(activity, config, new com.ew.intl.open.SimpleCallback<TranslationResult>() {
            @Override
            public void callback(TranslationResult result) {
                if (callback != null) {
                    TranslationResult translationResult = new TranslationResult();
                    // When EwSDK returns null, the text falls back to empty and the language falls
                    // back to EwSDK's current language, so callers always receive a non-null
                    // result object.
                    translationResult.setText(result == null ? "" : result.getText());
                    translationResult.setToLanguage(result == null ?
                        EwSDK.getCurrentLanguage(activity) : result.getToLanguage());
                    callback.callback(translationResult);
                }
            }
        });
    }

    @Override
    public void bindTwitter(Activity activity, final Callback<Void> callback) {
        // Only the superclass runs; EwSDK is not involved in Twitter binding.
        super.bindTwitter(activity, callback);
    }

    @Override
    public void checkUnhandledOrders(Activity activity, boolean needReissue,
                                     final SimpleCallback<ResultInfo<Void>> callback) {
        // needReissue goes through unchanged. EwSDK's Result is repackaged field by field into
        // ResultInfo in the order payload, code, success flag, title and message, then delivered
        // through callbackResult.
        EwSDK.checkUnhandledOrders(activity, needReissue, new com.ew.intl.open.SimpleCallback<Result<Void>>() {
            @Override
            public void callback(Result<Void> result) {
                callbackResult(callback, new ResultInfo<>(result.getResult(), result.getCode(), result.isSuccess(),
                        result.getTitle(), result.getMsg()));
            }
        });
    }

    @Override
    public boolean changeLanguageOnAppCreate(Context context) {
        // Read from SdkConfig on every call, like the other configuration flags in this class.
        return SdkConfig.getInstance(context).isChangeLanguageOnAppCreate();
    }

}
