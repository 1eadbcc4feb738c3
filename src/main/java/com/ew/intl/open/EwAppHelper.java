/*
 * Bootstraps the SDK from the host Application and keeps a count of started activities.
 * attachBaseContext is static, so it can run before the singleton exists; it stores the context
 * and lets SuperSDK supply the returned one. init then sets the current context, starts SuperSDK
 * and the third-party managers, and registers the singleton for activity lifecycle callbacks. Only
 * onActivityStarted and onActivityStopped do anything, moving the counter that
 * isRunningInBackground reads.
 */
package com.ew.intl.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ew.intl.appsflyer.AppsFlyerManager;
import com.ew.intl.cafe.CafeManager;
import com.ew.intl.facebook.FacebookManager;
import com.ew.intl.firebase.FirebaseAnalyticsManager;
import com.ew.intl.hw.HwGameClientBridge;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.recharge.RyManager;
import com.ew.intl.sm.SXGameManager;
import com.lorneren.open.SuperSDK;

public class EwAppHelper implements Application.ActivityLifecycleCallbacks{

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile EwAppHelper instance;

    /**
     * Holds started minus stopped activities. For example, start A, start B, then stop A leaves 1,
     * so the app does not count as in the background until B stops too. Only activities started
     * after init registered the callbacks are counted.
     */
    private int activityCount = 0;

    private EwAppHelper(){}

    /**
     * Each manager is handed the Application in a fixed order. An exception here stops the
     * managers after it and also skips the callback registration in init.
     */
    private static void initThirdParty(Application application) {
        AppsFlyerManager.getInstance().init2(application);
        FacebookManager.getInstance().initialize(application);
        FirebaseAnalyticsManager.getInstance(application).initFirebase(application);
        CafeManager.getInstance().init(application);
        HwGameClientBridge.getInstance().init(application);
        RyManager.getInstance().setApplication(application);
        SXGameManager.getInstance().init(application);
    }

    public static Context attachBaseContext(Context context) {
        SdkHelper.setAppContext(context);
        // The returned context comes from SuperSDK, not necessarily the one passed in.
        return SuperSDK.onAttachBaseContext(context);
    }

    public static EwAppHelper getInstance() {
        if (instance == null) {
            synchronized (EwAppHelper.class) {
                if (instance == null) {
                    instance = new EwAppHelper();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        // The current context is set before SuperSDK and the managers start. Registration comes
        // last, so counting begins only after every manager has been initialised.
        SdkHelper.setCurrentContext(application);
        SuperSDK.onAppCreate(application);
        initThirdParty(application);
        application.registerActivityLifecycleCallbacks(this);
    }


    public boolean isRunningInBackground() {
        return activityCount == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
