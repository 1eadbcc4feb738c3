/*
 * Wraps a game client that is loaded by reflection, so this code runs whether or not the factory
 * class exists at runtime. A single lazily built instance creates the client once, in its
 * constructor. init, checkLicense and startTapLogin each log their arguments and then forward the
 * call to that client. When no client was obtained, each of those methods returns right after
 * logging, without calling the client or the given callback.
 */
package com.ew.intl.tt;

import android.app.Activity;
import android.content.Context;

import com.ew.intl.open.ITtGameClient;
import com.ew.intl.open.ITtGameClientFactory;
import com.ew.intl.util.reflect.ReflectUtil;
import com.ew.intl.util.LogUtils;
import com.lorneren.open.Callback;
import com.lorneren.open.SimpleCallback;

public class TtSdkManager {

    private static final String TAG = LogUtils.buildTag(TtSdkManager.class.getName());

    private static final String FACTORY_CLASS_NAME = "com.ew.intl.open.TtGameClientFactory";

    /**
     * Volatile so the unlocked null test in getInstance sees a fully built instance written by
     * another thread.
     */
    private volatile static TtSdkManager instance;

    public static TtSdkManager getInstance() {
        if (instance == null) {
            synchronized (TtSdkManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building a client.
                if (instance == null) {
                    instance = new TtSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Assigned only in the constructor; it stays null when ReflectUtil returned no factory or the
     * factory's createClient returned null.
     */
    private ITtGameClient client;

    private TtSdkManager() {
        ITtGameClientFactory clientFactory = ReflectUtil.createInstance(
                FACTORY_CLASS_NAME,
                ITtGameClientFactory.class
        );
        if (clientFactory != null) {
            client = clientFactory.createClient();
        } else {
            LogUtils.logFatal(TAG, "no client");
        }
    }

    public boolean isClientAvailable() {
        return client != null;
    }

    public boolean isClientMissing() {
        return client == null;
    }

    public void init(Context context, String clientId) {
        LogUtils.logInfo(TAG, "init: context: " + context + "; clientId = " + clientId);
        if (isClientMissing()) {
            return;
        }
        client.init(context, clientId);
    }

    public void checkLicense(Activity activity, SimpleCallback<Void> callback) {
        LogUtils.logInfo(TAG, "checkLicense: activity: " + activity + "; callback = " + callback);
        if (isClientMissing()) {
            return;
        }
        client.checkLicense(activity, callback);
    }

    public void startTapLogin(Activity activity, Callback<Void> callback) {
        LogUtils.logInfo(TAG, "startTapLogin: activity: " + activity + "; callback = " + callback);
        if (isClientMissing()) {
            return;
        }
        client.startTapLogin(activity, callback);
    }
}
