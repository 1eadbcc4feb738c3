/*
 * Wraps Firebase Analytics event logging and Firebase Messaging token retrieval behind a lazily
 * created singleton. Most log methods build a Bundle stamped with the current user's OPEN_ID and a
 * local TIME string, then hand it to sendEvent, which swallows any failure. The push token comes
 * from the asynchronous FirebaseMessaging request and goes into setPushToken, which keeps it in
 * memory and persists it through BehaviourLogger so that getPushToken can recover it. Separately,
 * readAnalyticsIdFromApk reads an id from a properties file packed in the installed APK and caches
 * it statically.
 */
package com.ew.intl.firebase;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ew.intl.data.DataManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.BehaviourLogger;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;
import com.ew.intl.util.StringUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressWarnings("ConstantConditions")
public class FirebaseAnalyticsManager {
    private static final String TAG = LogUtils.buildTag("FireBaseManager");
    /**
     * Stays null if FirebaseAnalytics.getInstance throws in the constructor; sendEvent then
     * catches the resulting exception, so logging does nothing.
     */
    private FirebaseAnalytics analytics;
    private static FirebaseAnalyticsManager instance;
    private String pushToken = "";
    private static String cachedAnalyticsId;

    private FirebaseAnalyticsManager(Context context) {
        try {
            analytics = FirebaseAnalytics.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs app_open with no parameters, then starts the asynchronous token request; the token
     * arrives later through setPushToken.
     */
    public void initFirebase(Application context) {
        sendEvent("app_open", null);
        initPushToken(context);
    }

    /**
     * Empty ids are dropped, and the event is sent with no parameters, so unlike logEvent(String,
     * Bundle) it carries no OPEN_ID or TIME.
     */
    public void logEvent(Context context, String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        sendEvent(eventId, null);
    }

    /**
     * Returns the in-memory token if it is set; otherwise it reloads the value that setPushToken
     * persisted, which covers a new process before the token request completes.
     */
    public String getPushToken() {
        if (TextUtils.isEmpty(pushToken)) {
            pushToken = BehaviourLogger.getString("FirebasePushToken");
        }
        return pushToken;
    }

    public void logTutorialComplete(Context context, String key) {
        Bundle params = new Bundle();
        params.putString("OPEN_ID", getOpenId());
        params.putString("TIME", getTimestamp());
        params.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, StringUtils.nullToEmpty(key));
        sendEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, params);
    }

    public void logRoleCreation() {
        Bundle params = new Bundle();
        params.putString("OPEN_ID", getOpenId());
        params.putString("TIME", getTimestamp());
        sendEvent("gg_role_creation", params);
    }

    public static FirebaseAnalyticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalyticsManager(context);
        }
        return instance;
    }

    /**
     * Produces a local wall-clock string in the yyyy-MM-dd HH:mm:ss pattern, using a new formatter
     * on each call.
     */
    private static String getTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public void logLogin(Context context, String key) {
        Bundle params = new Bundle();
        params.putString("OPEN_ID", getOpenId());
        params.putString("TIME", getTimestamp());
        params.putString("method", key);
        sendEvent(FirebaseAnalytics.Event.LOGIN, params);
    }

    public void logSignUp(Context context, String key) {
        Bundle bundle = new Bundle();
        bundle.putString("OPEN_ID", getOpenId());
        bundle.putString("TIME", getTimestamp());
        bundle.putString(FirebaseAnalytics.Param.METHOD, key);
        sendEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    /**
     * Looks up the user from DataManager on every call, so each event carries whichever user is
     * current when it is logged.
     */
    private String getOpenId() {
        return DataManager.getInstance().getUserData(SdkHelper.getCurrentContext()).getUserId();
    }

    /**
     * Always updates the in-memory token, but only non-empty tokens are persisted, so an empty
     * result never overwrites a stored one.
     */
    public void setPushToken(String token) {
        this.pushToken = token;
        if (!TextUtils.isEmpty(token)) BehaviourLogger.putString("FirebasePushToken", token);
    }

    /**
     * Changes the caller's Bundle by adding OPEN_ID and TIME, overwriting any values already under
     * those keys; a null Bundle is replaced by a new one.
     */
    public void logEvent(String key, Bundle value) {
        if (TextUtils.isEmpty(key)) return;
        if (value == null) {
            value = new Bundle();
        }
        value.putString("OPEN_ID", getOpenId());
        value.putString("TIME", getTimestamp());
        sendEvent(key, value);
    }

    /**
     * Initializes the default FirebaseApp before FirebaseMessaging.getInstance needs it; any
     * Throwable is logged as a warning and not propagated.
     */
    public void initPushToken(final Application context) {
        try {
            FirebaseApp.initializeApp(context);
            final FirebaseMessaging instance = FirebaseMessaging.getInstance();
            instance.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    try {
                        String token = task.getResult();
                        Log.d(TAG, "Token: " + token);
                        FirebaseAnalyticsManager.getInstance(context).setPushToken(token);

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            Log.w(TAG, "getInstanceId: err: " + e);
        }

    }

    /**
     * Scans the installed APK's entries for firebase-analytics.properties and returns the text
     * after the first '=' on its first line, so a first line of key=abc yields abc. If the entry
     * is absent or empty, or that line has no '=', indexing [1] throws, the exception is caught
     * and an empty string is returned without caching, so the next call scans again.
     */
    public static String readAnalyticsIdFromApk() {
        if (!TextUtils.isEmpty(cachedAnalyticsId)) return cachedAnalyticsId;
        if (SdkHelper.getCurrentContext() == null) return "";
        ZipFile zipFile = null;
        try {
            String sourcePath = SdkHelper.getCurrentContext().getApplicationInfo().sourceDir;
            StringBuilder sb = new StringBuilder();
            zipFile = new ZipFile(sourcePath);
            ZipEntry zipEntry;
            BufferedReader br = null;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                zipEntry = entries.nextElement();
                if (zipEntry.getName().equals("firebase-analytics.properties")) {
                    if (zipEntry.getSize() > 0) {
                        br = new BufferedReader(new InputStreamReader(zipFile.getInputStream(zipEntry)));
                        String LineStr;
                        while ((LineStr = br.readLine()) != null) {
                            sb.append(LineStr).append("\n");
                        }
                        br.close();
                    }
                    break;
                }
            }
            String content = sb.toString();
            return cachedAnalyticsId = content.split("\n")[0].split("=")[1];
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * goodName falls back to goodId when it is null, the amount string is parsed into the numeric
     * VALUE by NumberUtils.parseDoubleOrZero, and target is sent under START_DATE.
     */
    public void logAddToCart(Context context, String amoney, String moneyKind, String goodId, String goodName, String rate, String target) {
        Bundle bundle = new Bundle();
        bundle.putString("OPEN_ID", getOpenId());
        bundle.putString("TIME", getTimestamp());
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, goodId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, goodName != null ? goodName : goodId);
        bundle.putString(FirebaseAnalytics.Param.START_DATE, target);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, moneyKind);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, NumberUtils.parseDoubleOrZero(amoney));
        sendEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    public void logPurchase(Context context, String amoney, String moneyKind, String goodId, String goodName, String rate, String orderTicket, String target) {
        Bundle bundle = new Bundle();
        bundle.putString("OPEN_ID", getOpenId());
        bundle.putString("TIME", getTimestamp());
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderTicket);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, goodId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, goodName != null ? goodName : goodId);
        bundle.putString(FirebaseAnalytics.Param.START_DATE, target);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, moneyKind);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, NumberUtils.parseDoubleOrZero(amoney));
        sendEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    /**
     * Only keys that parse as a long become events, so 12 logs gg_level_12 while 12a or an empty
     * key logs nothing. The key text itself is appended, so 012 gives gg_level_012.
     */
    public void logLevel(Context context, String key) {

        if (TextUtils.isEmpty(key)) return;
        try {
            Long.parseLong(key);
        } catch (Exception e) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("OPEN_ID", getOpenId());
        bundle.putString("TIME", getTimestamp());
        sendEvent("gg_level_" + key, bundle);
    }

    /**
     * All events leave through this method; the catch keeps analytics failures, including a null
     * analytics instance, from reaching callers.
     */
    private void sendEvent(String key, Bundle value) {
        try {
            analytics.logEvent(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
