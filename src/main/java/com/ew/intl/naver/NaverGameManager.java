/*
 * Lazily creates one shared wrapper around an INaverGameClient, loaded at runtime through a
 * factory that reflection finds by class name. If the factory cannot be instantiated, the client
 * stays null, a fatal log is written, and every public operation does nothing. init passes the
 * Naver client id, secret and lounge id from SdkConfig to the client; the page-opening methods
 * forward straight to it.
 */
package com.ew.intl.naver;

import android.app.Activity;

import com.ew.intl.cafe.CafeManager;
import com.ew.intl.logic.SdkConfig;
import com.ew.intl.open.INaverGameClient;
import com.ew.intl.open.INaverGameClientFactory;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.reflect.ReflectUtil;

public class NaverGameManager {

    private static final String TAG = LogUtils.buildTag(CafeManager.class.getName());

    private static final String FACTORY_CLASS_NAME = "com.ew.intl.open.NaverGameClientFactory";
    private static volatile NaverGameManager INSTANCE;

    private INaverGameClient client;

    /**
     * The client is chosen only once, here. A missing factory is not retried later, because the
     * singleton is never rebuilt.
     */
    private NaverGameManager() {
        INaverGameClientFactory factory = ReflectUtil.newInstance(FACTORY_CLASS_NAME, INaverGameClientFactory.class);
        if (factory != null) {
            client = factory.createClient();
        } else {
            LogUtils.logFatal(TAG, "no client");
        }
    }

    /**
     * Double-checked locking: the volatile field makes sure other threads see a fully constructed
     * instance, and the lock is taken only on first use.
     */
    public static NaverGameManager getInstance() {
        if (INSTANCE == null) {
            synchronized (NaverGameManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NaverGameManager();
                }
            }
        }
        return INSTANCE;
    }

    public void startHome(Activity activity) {
        if (isClientAvailable()) {
            client.startHome(activity);
        }
    }

    public void startSorry(Activity activity) {
        if (isClientAvailable()) {
            client.startSorry(activity);
        }
    }

    private boolean isClientAvailable() {
        return client != null;
    }

    /**
     * Reads the Naver credentials from SdkConfig on each call, so SdkConfig must already hold them
     * when this runs.
     */
    public void init(Activity context) {
        if (isClientAvailable()) {
            String clientId = SdkConfig.getInstance().getNaverClientId();
            String secret = SdkConfig.getInstance().getNaverClientSecret();
            String loungeId = SdkConfig.getInstance().getNaverLoungeId();
            client.init(context, clientId, secret, loungeId);
        }
    }

    public void startBoard(Activity context, int boardId) {
        if (isClientAvailable()) {
            client.startBoard(context, boardId);
        }
    }

    public void startFeed(Activity context, long boardId, boolean isFromNotification) {
        if (isClientAvailable()) {
            client.startFeed(context, boardId, isFromNotification);
        }
    }


}
