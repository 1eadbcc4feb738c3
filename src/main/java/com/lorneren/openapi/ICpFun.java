/*
 * Declares the full operation set an SDK implementation offers a game. It covers initialization,
 * login, logout and payment, account binding, language changes, several in-game screens, product
 * queries, rewarded ads, surveys, sharing, translation and event logging. It also covers device
 * and app identifiers and the forwarding of Activity lifecycle callbacks. Outcomes of longer
 * operations come back through the callback or listener argument, while identifiers and flags are
 * returned directly. Several operations have overloads that differ only in callback type, each
 * pairing with a V1 or V2 callback interface.
 */
package com.lorneren.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lorneren.open.AppInfo;
import com.lorneren.open.BindConfig;
import com.lorneren.open.BindListener;
import com.lorneren.open.Callback;
import com.lorneren.open.CommunityInfo;
import com.lorneren.open.ResultInfo;
import com.lorneren.open.ReviewListener;
import com.lorneren.open.ShareListener;
import com.lorneren.open.SimpleCallback;
import com.lorneren.open.SuperCallback;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;
import com.lorneren.open.UserBindInfo;

import java.util.List;
import java.util.Map;

public interface ICpFun {
  void bindAccount(Activity activity, BindConfig config, BindListener listener);

  /**
   * Callback form; the overload below instead returns a boolean directly and takes no callback.
   */
  void changeLanguage(Context context, int language, ChangeLanguageCallback callback);

  boolean changeLanguage(Context context, int language);

  void checkUnhandledOrders(Activity activity, boolean flag, SimpleCallback<ResultInfo<Void>> callback);

  void el(Context context, boolean enabled);

  void enterCommunity(Activity activity, CommunityInfo communityInfo);

  void enterCustomerServices(Activity activity, RoleInfo roleInfo);

  void enterOfficialCenter(Activity activity, RoleInfo roleInfo);

  void enterStoreReview(Activity activity, ReviewListener listener);

  void enterUserCenter(Activity activity, RoleInfo roleInfo);

  void exit(Activity activity, ExitCallback callback);

  String getAdId();

  String getAndroidId();

  /**
   * Three version getters: an int API version here, an int SDK version code, and a version-name
   * string.
   */
  int getApiVersion();

  String getAppId();

  AppInfo getAppInfo(Context context);

  String getAreaId();

  boolean getBindAccountStatus();

  void getBindInfo(Activity activity, SuperCallback<UserBindInfo> callback);

  String getBiz();

  String getChannelId();

  String getChannelId(Context context);

  String getCountryCode(Context context);

  int getCurrentLanguage(Context context);

  DataInfo getDataInfo();

  String getModel();

  String getOAID();

  String getPacketId();

  String getPrivacyUrl();

  void getProductList(Activity activity, List<String> productIds, QueryProductCallback callback);

  int getSDKVersionCode();

  String getSdkUniqueId();

  String getSdkVersionName();

  String getUserAgreementUrl();

  /**
   * Unlike Entrance.init, this takes no retry count.
   */
  void init(Activity activity, InitConfig config, InitCallback callback);

  boolean isFirstOpen(Context context);

  boolean isSwitchAccountSupported(Context context);

  boolean isUserCenterSupported(Context context);

  void loadRewardedAd(Activity activity, RewardVideoInfo info, RewardVideoCallback callback);

  void loadSurveyPage(Activity activity, RoleInfo roleInfo, SurveyCallback callback);

  /**
   * The four log methods share one shape: an event name plus a Bundle of parameters.
   */
  void logAppsFlyerEvent(String eventName, Bundle params);

  void logEvent(String eventName, Bundle params);

  void logFacebookEvent(String eventName, Bundle params);

  void logFireBaseEvent(String eventName, Bundle params);

  /**
   * login, pay, requestPreRegistrationReward and share each have overloads whose callback types
   * are unrelated interfaces. A call that passes a bare null for the callback therefore fails to
   * compile as ambiguous; cast the null to the wanted interface.
   */
  void login(Activity activity, LoginCallback callback);

  void login(Activity activity, LoginCallbackV2 callback);

  void logout(Activity activity);

  /**
   * The on* methods mirror Activity and permission callbacks and take the Activity first, so an
   * implementation can act on whichever activity forwards them.
   */
  void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  /**
   * Takes a Context rather than an Activity, so it needs no activity to be called.
   */
  void onAppCreate(Context context);

  /**
   * Returns a Context rather than void, so an implementation can hand back a replacement context
   * for the caller to attach.
   */
  Context onAttachBaseContext(Context context);

  void onBackPressed(Activity activity);

  void onConfigurationChanged(Activity activity, Configuration configuration);

  void onCreate(Activity activity);

  void onDestroy(Activity activity);

  void onNewIntent(Activity activity, Intent intent);

  void onPause(Activity activity);

  void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

  void onRestart(Activity activity);

  void onResume(Activity activity);

  void onSaveInstanceState(Activity activity, Bundle outState);

  void onStart(Activity activity);

  void onStop(Activity activity);

  void onWindowFocusChanged(Activity activity, boolean hasFocus);

  void openUrl(Context context, String url, boolean flag);

  /**
   * PaymentCallback's completion receives a PayResult; the PaymentCallbackV2 overload below
   * completes with no argument.
   */
  void pay(Activity activity, OrderInfo orderInfo, PaymentCallback callback);

  void pay(Activity activity, OrderInfo orderInfo, PaymentCallbackV2 callback);

  void releaseSDK(Activity activity);

  void reportBDCustomEvent(Context context, String eventName, Bundle params);

  /**
   * Same event reported from a Map instead of a Bundle.
   */
  void reportBDCustomEvent(Context context, String eventName, Map<String, Object> params);

  void reportGameInfo(Activity activity, GameInfo gameInfo);

  void requestPreRegistrationReward(Activity activity, OrderInfo orderInfo, boolean flag, SuperCallback<Void> callback);

  void requestPreRegistrationReward(Activity activity, OrderInfo orderInfo, boolean flag, PreRegistrationRewardCallback callback);

  /**
   * Two share overloads are told apart by package: com.lorneren.open.ShareConfig versus this
   * package's ShareConfig.
   */
  void share(Activity activity, com.lorneren.open.ShareConfig config, ShareListener listener);

  void share(Activity activity, ShareConfig config, ShareCallback callback);

  void showCheckNetworkDialog(Activity activity);

  void showCheckNetworkDialog(Activity activity, DialogInterface.OnClickListener listener);

  void showPrivacyContent();

  void showRewardedAd(Activity activity, RewardVideoInfo info, RewardVideoCallback callback);

  void showSurveyPage(Activity activity, RoleInfo roleInfo);

  void showUserAgreementContent();

  void translate(Activity activity, TranslationConfig config, Callback<TranslationResult> callback);
}
