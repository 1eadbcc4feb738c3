/*
 * Wraps an optional payment game client behind a lazily created singleton. The constructor looks
 * up a client factory class by name through ReflectUtil; when that lookup yields null, gameClient
 * stays null and every delegating method logs and returns without touching it. A separate IAP
 * client comes from another reflected factory on each createIapClient call. checkConsumeRecord
 * ties the client back to login: the client's completion callback is what reports login success to
 * ChannelHelper.
 */
package com.ew.intl.recharge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ew.intl.bean.UserData;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.CollectInfo;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.IRyGameClient;
import com.ew.intl.open.IRyGameClientFactory;
import com.ew.intl.open.IRypClient;
import com.ew.intl.open.IRypClientFactory;
import com.ew.intl.open.RyUserData;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.util.reflect.ReflectUtil;
import com.ew.intl.util.LogUtil;

import java.util.List;

/**
 * 支付 client 管理器
 */
public class RyManager {
  private static final String RYP_CLIENT_FACTORY = "com.ew.intl.open.RypClientFactory";
  private static final String RY_GAME_CLIENT_FACTORY = "com.ew.intl.open.RyGameClientFactory";

  /**
   * volatile so the double-checked locking in getInstance never hands another thread a partly
   * constructed manager.
   */
  private static volatile RyManager instance;

  /**
   * Null when the factory lookup failed; set only in the constructor, so availability never
   * changes after the singleton exists.
   */
  private IRyGameClient gameClient;

  private final static String TAG = LogUtil.makeTag(RyManager.class.getName());

  private RyManager() {
    IRyGameClientFactory factory =
        ReflectUtil.createInstance(RY_GAME_CLIENT_FACTORY, IRyGameClientFactory.class);
    if (factory != null) {
      gameClient = factory.createClient();
    } else {
      LogUtil.e(TAG, "no client");
    }
  }

  public static RyManager getInstance() {

    if (instance == null) {
      synchronized (RyManager.class) {
        if (instance == null) {
          instance = new RyManager();
        }
      }
    }

    return instance;
  }

  /**
   * Builds a fresh factory and client on every call instead of caching one; returns null when the
   * factory class is absent, which RypActivity reports as a parameter error.
   */
  public IRypClient createIapClient() {
    IRypClientFactory factory = ReflectUtil.createInstance(RYP_CLIENT_FACTORY, IRypClientFactory.class);
    if (factory == null) {
      LogUtil.e(TAG, "no iap client");
      return null;
    }

    return factory.createClient();
  }

  public boolean isClientAvailable() {
    return gameClient != null;
  }

  public boolean isClientNotAvailable() {
    return gameClient == null;
  }

  public void setApplication(Application application) {
    LogUtil.d(TAG, "setApplication: ");
    if (isClientNotAvailable()) {
      return;
    }

    gameClient.setApplication(application);
  }

  /**
   * With no client this returns without invoking callback, so a caller waiting on it gets no
   * answer.
   */
  public void init(String appId, String clientId, SimpleCallback<Void> callback) {
    LogUtil.d(TAG, "onCreate: appId: " + appId);
    if (isClientNotAvailable()) {
      return;
    }

    gameClient.init(appId, clientId, callback);
  }

  /**
   * As with init, callback is never invoked when no client exists.
   */
  public void login(String appId, String clientId, Callback<RyUserData> callback) {
    LogUtil.d(TAG, "login: appId: " + appId + "; callback = " + callback);

    if (isClientNotAvailable()) {
      return;
    }

    gameClient.login(appId, clientId, callback);
  }

  /**
   * collectInfo must be non-null, because its toString runs for the log before the availability
   * check.
   */
  public void collectRoleInfo(CollectInfo collectInfo) {
    LogUtil.d(TAG, "collectRoleInfo: info: " + collectInfo.toString());
    if (isClientNotAvailable()) {
      return;
    }

    gameClient.collectRoleInfo(collectInfo);
  }

  /**
   * Login success for userData is reported only from the client's completion callback; with no
   * client it is not reported from here at all.
   */
  public void checkConsumeRecord(Context context, final UserData userData) {
    LogUtil.d(TAG, "checkConsumeRecord");
    if (isClientNotAvailable()) {
      return;
    }

    gameClient.checkConsumeRecord(
        context,
        new SimpleCallback<Void>() {
          @Override
          public void callback(Void data) {
            LogUtil.d(TAG, "checkConsumeRecord: success");
            ChannelHelper.getInstance().callbackLoginSuccess(userData);
          }
        });
  }

  /**
   * Unlike the other delegates, this answers callback with null when no client exists, so a
   * product query does not hang in that case; a null callback is tolerated there.
   */
  public void queryProductList(
      Activity activity, List<String> productId, SimpleCallback<List<EwSkuDetails>> callback) {
    LogUtil.d(TAG,
        "queryProductList: activity: " + activity + ", productIdList: " + productId + ", callback: " + callback);
    if (isClientNotAvailable()) {
      if(callback != null) {
        callback.callback(null);
      }
      return;
    }

    gameClient.queryProductList(activity, productId, callback);
  }

  /**
   * 充值下单
   */
  public void doZF(Activity activity, ZFConfig zfConfig) {
    LogUtil.d(TAG, "doZF: activity: " + activity + "; config = " + zfConfig);
    if (isClientNotAvailable()) {
      return;
    }

    gameClient.doZF(activity, zfConfig);
  }
}
