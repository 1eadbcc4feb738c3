/*
 * Holds an optional game client for a second store integration, created once inside a lazily built
 * singleton from a factory class found by name through ReflectUtil. When that factory is missing,
 * the client stays null and each public method logs and returns early, with queryProductList still
 * answering null. checkConsumeRecord reports login success to ChannelHelper only from the client's
 * completion callback.
 */
package com.ew.intl.sm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ew.intl.bean.UserData;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.ISXGameClient;
import com.ew.intl.open.ISXGameClientFactory;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.util.reflect.ReflectUtil;
import com.ew.intl.util.LogUtil;

import java.util.List;

/**
 * 负责 sm sdk 接入
 */
public class SXGameManager {
  /**
   * volatile so the double-checked locking in getInstance never exposes a partly constructed
   * manager.
   */
  private static volatile SXGameManager instance;

  /**
   * Null when the factory lookup failed; assigned only in the constructor.
   */
  private ISXGameClient gameClient;

  private final static String TAG = LogUtil.makeTag("SXGameManager");
  private static final String SX_GAME_CLIENT_FACTORY = "com.ew.intl.open.SXGameClientFactory";

  private SXGameManager() {
    ISXGameClientFactory factory = ReflectUtil.createInstance(SX_GAME_CLIENT_FACTORY,
        ISXGameClientFactory.class);
    if (factory != null) {
      gameClient = factory.createClient();
    } else {
      LogUtil.e(TAG, "no client");
    }
  }

  /**
   * 单例模式，获取该对象
   *
   * @return SXGameManager
   */
  public static SXGameManager getInstance() {

    if (instance == null) {
      synchronized (SXGameManager.class) {
        if (instance == null) {
          instance = new SXGameManager();
        }
      }
    }

    return instance;
  }


  /**
   * 校验异常订单
   *
   * @param userData 用户信息
   */
  public void checkConsumeRecord(Context context, final UserData userData) {
    // Login success for userData is reported only when the client invokes the callback; with no
    // client nothing is reported from here.
    LogUtil.d(TAG, "checkConsume");
    if (isClientNotAvailable()) {
      return;
    }
    gameClient.checkConsumeRecord(
        new SimpleCallback<Void>() {
          @Override
          public void callback(Void objs) {
            ChannelHelper.getInstance().callbackLoginSuccess(userData);
          }
        });
  }

  /**
   * 发起充值
   *
   * @param activity 上下文对象
   * @param config   充值配置，内包含充值信息
   */
  public void doZF(Activity activity, ZFConfig config) {
    // With no client this returns silently: no failure notice reaches PaymentManager or the
    // caller.
    LogUtil.d(TAG, "getOrder: activity: " + activity + "; config = " + config);

    if (isClientNotAvailable()) {
      return;
    }
    gameClient.doZF(activity, config);
  }

  public void init(Application application) {
    // The application reaches the client only when it exists; otherwise the call is a logged
    // no-op.
    LogUtil.d(TAG, "init");
    if (isClientNotAvailable()) {
      return;
    }

    gameClient.init(application);
  }

  public boolean isClientAvailable() {
    return gameClient != null;
  }

  public boolean isClientNotAvailable() {
    return gameClient == null;
  }

  /**
   * 查询商品信息
   *
   * @param activity      执行方法的上下文对象
   * @param productIdList 商品 id 列表
   * @param callback      回调（成功返回商品信息 {@link List<EwSkuDetails>}），无回调数据或执行失败回调 {@code null}
   */
  public void queryProductList(Activity activity, List<String> productIdList,
      SimpleCallback<List<EwSkuDetails>> callback) {
    // In the no-client path the callback receives null and a null callback is tolerated; with a
    // client it is passed through unchanged.
    LogUtil.d(TAG,
        "queryProductList: activity: " + activity + ", productIdList: " + productIdList + ", callback: " + callback);
    if (isClientNotAvailable()) {
      if (callback != null) {
        callback.callback(null);
      }
      return;
    }

    gameClient.queryProductList(activity, productIdList, callback);

  }
}
