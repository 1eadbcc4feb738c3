/*
 * Application subclass that hands both startup hooks to EwAppHelper. The base context is replaced
 * by the helper's wrapped context before the framework attaches it.
 */
package com.ew.intl;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ew.intl.open.EwAppHelper;
import com.ew.intl.util.LogUtils;

public class EwApp extends Application {

    private static final String TAG = LogUtils.buildTag("EwApp");

    @Override
    protected void attachBaseContext(Context base) {
        Log.d(TAG, "EwApp -- attachBaseContext");
        super.attachBaseContext(EwAppHelper.attachBaseContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the helper receives a fully created Application.
        EwAppHelper.getInstance().init(this);
    }

}
