/*
 * Lazily builds a single auth client by reflectively creating a factory class named by a constant.
 * When that factory cannot be created, client stays null, and init and login return without doing
 * anything or calling back.
 */
package com.ew.intl.ggauth;

import android.content.Context;

import com.ew.intl.open.Callback;
import com.ew.intl.open.GGAuthInfo;
import com.ew.intl.open.IGGAuthClient;
import com.ew.intl.open.IGGAuthClientFactory;
import com.ew.intl.util.reflect.ReflectUtil;

public class GGAuthManager {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    private volatile static GGAuthManager instance;
    private static final String FACTORY_CLASS_NAME = "com.ew.intl.open.GGAuthClientFactory";
    private final IGGAuthClient client;

    private GGAuthManager() {
        // A null factory is treated as the auth module being absent, which leaves isAvailable
        // false.
        IGGAuthClientFactory factory = ReflectUtil.newInstance(FACTORY_CLASS_NAME, IGGAuthClientFactory.class);
        if (factory != null) {
            client = factory.createClient();
        } else {
            client = null;
        }
    }

    public static GGAuthManager getInstance() {
        if (instance == null) {
            synchronized (GGAuthManager.class) {
                if (instance == null) {
                    instance = new GGAuthManager();
                }
            }
        }
        return instance;
    }

    public boolean isAvailable() {
        return client != null;
    }

    /**
     * 初始化授权客户端
     */
    public void init(Context context) {
        if (!isAvailable()) {
            return;
        }

        client.init(context);
    }

    public void login(Callback<GGAuthInfo> callback) {
        if (!isAvailable()) {
            return;
        }

        client.login(callback);
    }
}
