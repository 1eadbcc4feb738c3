package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the AppsFlyer SDK (an analytics service, not rebuilt): it records every event in
 * {@link #events} as "name" or "name" with its values, and keeps the consent and user id it is given.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private final String uid = UUID.randomUUID().toString();
    public AppsFlyerConsent consent;
    public String customerUserId;
    public boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setLogLevel(AFLogger.LogLevel level) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(eventValues == null || eventValues.isEmpty() ? eventName : eventName + " " + eventValues);
    }

    public void setConsentData(AppsFlyerConsent consent) {
        this.consent = consent;
    }

    public void setCustomerUserId(String id) {
        this.customerUserId = id;
    }

    public void start(Context context) {
        started = true;
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void updateServerUninstallToken(Context context, String token) {
    }

    public String getSdkVersion() {
        return "stand-in";
    }
}
