/*
 * Single shared entry object whose init, login and pay calls hand every argument unchanged to
 * SuperSdkManager's own instance, adding no checks or other state.
 */
package com.lorneren.openapi;

import android.app.Activity;

import com.lorneren.logic.SuperSdkManager;

public class Entrance {
  /**
   * volatile lets other threads see the fully built instance once it is assigned; the unlocked
   * first null check in getInstance relies on this.
   */
  private static volatile Entrance instance;

  private Entrance() {
  }

  public static Entrance getInstance() {
    if (instance == null) {
      synchronized (Entrance.class) {
        // Rechecked under the lock so two threads that both saw null outside it create only one
        // instance.
        if (instance == null)
          instance = new Entrance();
      }
    }
    return instance;
  }

  public void init(Activity activity, InitConfig config, int retry, InitCallback callback) {
    SuperSdkManager.getInstance().init(activity, config, retry, callback);
  }

  public void login(Activity activity, int mode, LoginCallback callback) {
    SuperSdkManager.getInstance().login(activity, mode, callback);
  }

  public void pay(Activity activity, OrderInfo orderinfo, int proxy, PaymentCallback callback) {
    SuperSdkManager.getInstance().pay(activity, orderinfo, proxy, callback);
  }
}
