/*
 * Handles Line login through an ILineClient found at runtime by class name, in the same way
 * HwManager finds its client. login stores the caller's callback in a field and starts the client
 * login. Both outcomes go through onLoginSuccess or onLoginError, which hand the callback call to
 * SdkHelper.runOnMainThread. When no client could be loaded, login reports error 10002 and
 * onActivityResult answers false, so callers get a result instead of a call on a null client.
 */
package com.ew.intl.line;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.ILineClient;
import com.ew.intl.open.ILineClientFactory;
import com.ew.intl.open.LineUserData;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.reflect.ReflectUtil;

/**
 * This class is a manager to manage Line things.
 */
public class LineManager {
    private static final String LINE_CLIENT_FACTORY_CLASS = "com.ew.intl.open.LineClientFactory";
    private static final String TAG = LogUtils.buildTag("LineManager");

    private static volatile LineManager instance;

    private ILineClient client;

    private Callback<LineUserData> loginCallback;

    //-------------------------- constructor ----------------------------------------------------

    private LineManager() {
        ILineClientFactory factory = ReflectUtil.newInstance(LINE_CLIENT_FACTORY_CLASS, ILineClientFactory.class);
        if (factory != null)
            client = factory.createClient();
        else
            LogUtils.logFatal(TAG, "no client");
    }

    public static LineManager getInstance() {
        if (instance == null) {
            synchronized (LineManager.class) {
                if (instance == null) {
                    instance = new LineManager();
                }
            }
        }
        return instance;
    }

    //-------------------------- normal ------------------------------------------------------------

    public void login(Activity activity, Callback<LineUserData> callback) {
        Log.d(TAG, "login: ");
        // Kept in a field because results arrive later. A second login before the first finishes
        // replaces it, and the Runnables read the field only when they run, so both outcomes then
        // go to the newest callback.
        loginCallback = callback;
        if (!hasClient()) {
            Log.w(TAG, "login: no client");
            // The callback was stored just above, so this error still reaches the caller.
            onLoginError(new ExError(10002, "Line login client is not available"));
            return;
        }
        client.login(activity, new Callback<LineUserData>() {
            @Override
            public void onSuccess(LineUserData data) {
                onLoginSuccess(data);
            }

            @Override
            public void onError(ExError error) {
                onLoginError(error);
            }
        });
    }

    /**
     * Without a client this answers false, meaning the result was not handled here.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!hasClient())
            return false;
        return client.onActivityResult(activity, requestCode, resultCode, data);
    }

    private void onLoginSuccess(final LineUserData data) {
        if (loginCallback == null)
            return;
        SdkHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                loginCallback.onSuccess(data);
            }
        });
    }

    private void onLoginError(final ExError error) {
        if (loginCallback == null)
            return;
        SdkHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                loginCallback.onError(error);
            }
        });
    }

    /**
     * client is set only in the constructor, so this answer never changes for an instance.
     */
    private boolean hasClient() {
        return client != null;
    }

}
