/*
 * Routes the AdChannel ad calls to an IAdMobClient that is built at run time by loading a factory
 * class by name through ReflectUtil. A single lazily created instance holds that client for its
 * lifetime. When no client could be built, the ad calls degrade instead of failing: init and the
 * GDPR dialog still complete their callbacks, ad loads report a load failure to the config's
 * listener, and the debug view does nothing. The activity lifecycle hooks are empty.
 */
package com.ew.intl.adm;

import android.app.Activity;
import android.content.Context;

import com.ew.intl.ad.AdChannel;
import com.ew.intl.ad.open.IyaInterstitialAdConfig;
import com.ew.intl.ad.open.IyaRewardedAdConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.IAdMobClient;
import com.ew.intl.open.IAdMobClientFactory;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.reflect.ReflectUtil;

public class AdMobManager implements AdChannel {

    /**
     * 日志标签
     */
    private static final String logTag = LogUtils.buildTag("AdmManager");

    /**
     * 工厂类名
     */
    private static final String factoryClassName = "com.ew.intl.open.AdMobClientFactory";

    /**
     * 广告SDK客户端
     */
    private final IAdMobClient client;

    /**
     * 单例实例
     */
    private static volatile AdMobManager instance;

    /**
     * 实例构造
     */
    private AdMobManager() {
        // 生成实例
        final IAdMobClientFactory factory = ReflectUtil.newInstance(
                factoryClassName, IAdMobClientFactory.class
        );
        // If the factory class cannot be instantiated, the client stays null for the singleton's
        // whole life, so every ad call checks hasClient first.
        this.client = (null != factory) ? factory.createClient() : null;
    }

    /**
     * 获取单例实例
     * @return 实例
     */
    public static AdMobManager getInstance() {
        // Double-checked locking: the field is volatile, so a thread that skips the lock sees a
        // fully built instance. The second null check inside the lock stops two threads that both
        // saw null from each building a manager.
        if (null == instance) {
            synchronized (AdMobManager.class) {
                if (null == instance) {
                    instance = new AdMobManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断客户端是否有效
     * @return true：有效；false：无效
     */
    private boolean hasClient() {
        return null != client;
    }

    @Override
    public void onAppCreate(Context context) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void init(Activity activity, final SimpleCallback<Void> callback) {
        // Without a client, init still completes: the callback is posted to the main thread with a
        // null result, so callers waiting on init still get an answer.
        if (!hasClient()) {
            notifyUnavailable(callback);
            return;
        }
        client.init(activity, callback);
    }

    @Override
    public void loadInterstitialVideo(Activity activity, IyaInterstitialAdConfig config) {
        if (!hasClient()) {
            // This failure is reported on the calling thread, unlike notifyUnavailable, which
            // posts to the main thread; a null config or listener makes the call silent.
            if ((null != config) && (null != config.getListener())) {
                config.getListener().onAdLoadFailed("no client");
            }
            return;
        }

        client.loadInterstitialVideo(activity, config);
    }

    @Override
    public void loadRewardedVideo(Activity activity, IyaRewardedAdConfig config) {
        if (!hasClient()) {
            if ((null != config) && (null != config.getListener())) {
                config.getListener().onAdLoadFailed("no client");
            }
            return;
        }

        client.loadRewardedVideo(activity, config);
    }

    @Override
    public void showGDPRDialog(Activity activity, SimpleCallback<Void> callback) {
        if (!hasClient()) {
            notifyUnavailable(callback);
            return;
        }

        client.showGDPRDialog(activity, callback);
    }

    @Override
    public void showDebugView(Activity activity) {
        if (!hasClient()) {
            return;
        }

        client.showDebugView(activity);
    }

    /**
     * 通知客户端不可用
     * @param callback 回调
     */
    private static void notifyUnavailable(final SimpleCallback<Void> callback) {
        // A null callback is skipped; otherwise the Void callback receives null on the main
        // thread.
        if (null != callback) {
            SdkHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.callback(null);
                }
            });
        }
    }
}
