/*
 * Adapts an optional ad client to the AdChannel interface as a lazily created singleton. The first
 * getInstance call builds the client once through a factory created by reflection. If that factory
 * cannot be created, the client stays null for as long as the manager lives. Each forwarding
 * method checks the client first. When the client is absent, it completes the callback or reports
 * a load failure, so callers are not left waiting.
 */
package com.ew.intl.aplvn;

import android.app.Activity;
import android.content.Context;

import com.ew.intl.ad.AdChannel;
import com.ew.intl.ad.open.IyaInterstitialAdConfig;
import com.ew.intl.ad.open.IyaRewardedAdConfig;
import com.ew.intl.open.IAplvnClient;
import com.ew.intl.open.IAplvnClientFactory;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.util.reflect.ReflectUtil;

public class AplvnAdManager implements AdChannel {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    private static volatile AplvnAdManager instance;

    private static final String FACTORY_CLASS_NAME = "com.ew.intl.open.AplvnClientFactory";
    /**
     * Assigned once in the constructor. Null means no client implementation exists, and every
     * forwarding method then takes its fallback path.
     */
    private final IAplvnClient client;

    private AplvnAdManager() {
        // The client implementation is optional and looked up by class name
        IAplvnClientFactory factory = ReflectUtil.newInstance(FACTORY_CLASS_NAME, IAplvnClientFactory.class);
        // A null factory from the lookup leaves the client null instead of failing construction.
        if (factory != null) {
            this.client = factory.createClient();
        } else {
            this.client = null;
        }
    }

    public static AplvnAdManager getInstance() {
        // The unlocked test avoids synchronizing once the manager exists. The second test inside
        // the lock stops two threads that both saw null from building two managers.
        if (instance == null) {
            synchronized (AplvnAdManager.class) {
                if (instance == null) {
                    instance = new AplvnAdManager();
                }
            }
        }
        return instance;
    }

    private boolean isClientAvailable() {
        return client != null;
    }

    @Override
    public void init(Activity activity, SimpleCallback<Void> callback) {
        if (!isClientAvailable()) {
            // Without a client, init reports completion at once with a null result, so startup
            // flows waiting on the callback still continue.
            if (callback != null) {
                callback.callback(null);
            }
            return;
        }
        client.init(activity, callback);
    }

    @Override
    public void loadInterstitialVideo(Activity activity, IyaInterstitialAdConfig config) {
        if (!isClientAvailable()) {
            // Loads fail fast through the config's listener with the message "no client". With a
            // null config or listener the failure goes unreported.
            if (config != null && config.getListener() != null) {
                config.getListener().onAdLoadFailed("no client");
            }
            return;
        }
        client.loadInterstitialVideo(activity, config);
    }

    @Override
    public void loadRewardedVideo(Activity activity, IyaRewardedAdConfig config) {
        if (!isClientAvailable()) {
            if (config != null && config.getListener() != null) {
                config.getListener().onAdLoadFailed("no client");
            }
            return;
        }
        client.loadRewardedVideo(activity, config);
    }

    @Override
    public void onCreate(Activity activity) {
        if (!isClientAvailable()) {
            return;
        }
        client.onCreate(activity);
    }

    @Override
    public void showDebugView(Activity activity) {
        if (!isClientAvailable()) {
            return;
        }
        client.showDebugView(activity);
    }

    @Override
    public void showGDPRDialog(Activity activity, SimpleCallback<Void> callback) {
        // Same fallback as init: the callback completes with null so a consent flow can move on.
        if (!isClientAvailable()) {
            if (callback != null) {
                callback.callback(null);
            }
            return;
        }
        client.showGDPRDialog(activity, callback);
    }

    /**
     * Of the lifecycle hooks, only onCreate is forwarded to the client; this one and the ones
     * below have no effect.
     */
    @Override
    public void onAppCreate(Context context) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }
}
