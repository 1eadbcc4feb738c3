/*
 * Wraps the AppsFlyer SDK for attribution and in-app event logging. init2 reads the dev key from
 * manifest meta-data, sets the SDK log level from the debug flag, registers this object as the
 * conversion listener and initializes the ad revenue manager. start2 later applies the stored
 * consent and starts the SDK for an activity. Most log methods build a map with AppsFlyer's
 * standard keys plus the current user ID and a local timestamp, then send it under a fixed event
 * name. The conversion and attribution callbacks are empty, so attribution data is received but
 * not used here.
 */
package com.ew.intl.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerConsent;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.BehaviourLogger;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ManifestUtils;
import com.ew.intl.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppsFlyerManager implements AppsFlyerConversionListener {

    private static final String TAG = LogUtils.buildTag("AppsFlyerManager");

    /**
     * Manifest meta-data name that holds the AppsFlyer dev key.
     */
    private static final String AF_KEY = "EW_AF_KEY";

    private static AppsFlyerManager instance = null;

    private AppsFlyerManager() {

    }

    public static AppsFlyerManager getInstance() {
        if (instance == null) {
            synchronized (AppsFlyerManager.class) {
                if (instance == null) {
                    instance = new AppsFlyerManager();
                }
            }
        }
        return instance;
    }

    public void init2(Application application) {
        String appsFlyerKey = ManifestUtils.getMetaString(application, AF_KEY);
        if (LogUtils.isDebug()) {
            AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.DEBUG);
        } else {
            AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.NONE);
        }
        // Passing this registers the empty listener methods below for conversion data.
        AppsFlyerLib.getInstance().init(appsFlyerKey, this, application);

        // Ad revenue setup is tied to init2, so revenue logging stays off until init2 runs.
        AfAdRevenueManager.getInstance().init(application);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {

    }

    @Override
    public void onConversionDataFail(String s) {

    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {

    }

    @Override
    public void onAttributionFailure(String s) {

    }

    public void logCompleteRegistration(Context context, String registerType) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_registration_method", registerType);
        // Each event reads the user ID from DataManager at the moment of logging, so it reflects
        // whichever user is stored then.
        eventValue.put("af_customer_user_id", getCustomerUserId());
        eventValue.put("TIME", getCurrentTime());
        AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", eventValue);
    }

    public void logRoleCreation() {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_customer_user_id", getCustomerUserId());
        eventValue.put("TIME", getCurrentTime());
        AppsFlyerLib.getInstance().logEvent(SdkHelper.getCurrentContext(), "af_role_creation", eventValue);
    }

    public void applyConsent() {
        AppsFlyerConsent appsFlyerConsent;
        // Consent comes from flags stored through BehaviourLogger. A user in the DMA area gets
        // GDPR consent built from the ad analysis and ad services flags, and a missing flag counts
        // as false, meaning no consent. Everyone else is marked non-GDPR.
        if (BehaviourLogger.getBoolean("dma_area", false)) {
            appsFlyerConsent = AppsFlyerConsent.forGDPRUser(
                    BehaviourLogger.getBoolean("dma_ad_analysis", false),
                    BehaviourLogger.getBoolean("dma_ad_services", false)
            );
        } else {
            appsFlyerConsent = AppsFlyerConsent.forNonGDPRUser();
        }
        AppsFlyerLib.getInstance().setConsentData(appsFlyerConsent);
    }

    public void logTutorialCompletion(Context context, String successStr) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_customer_user_id", getCustomerUserId());
        eventValue.put("TIME", getCurrentTime());
        eventValue.put("af_content_id", StringUtils.nullToEmpty(successStr));
        AppsFlyerLib.getInstance().logEvent(context, "af_tutorial_completion", eventValue);
    }

    /**
     * Calls getUserId on the stored user data with no null check on the result of getUserData.
     */
    private String getCustomerUserId() {
        return DataManager.getInstance()
                .getUserData(SdkHelper.getCurrentContext())
                .getUserId();
    }

    public void setCustomerUserId2(String openId) {
        // Sets the SDK-level customer user ID. This is separate from the af_customer_user_id value
        // that each event copies from DataManager.
        AppsFlyerLib.getInstance().setCustomerUserId(openId);
    }

    public void logLogin(Context context) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_customer_user_id", getCustomerUserId());
        eventValue.put("TIME", getCurrentTime());
        AppsFlyerLib.getInstance().logEvent(context, "af_login", eventValue);
    }

    public void start2(final Activity activity) {
        // Consent is set before start so the SDK has it when it begins sending.
        applyConsent();
        AppsFlyerLib.getInstance().start(activity);
    }

    public String getAppsFlyerUid(Context context) {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
    }

    public void logLevel(Context context, String level) {
        // A null or empty level skips the event. Otherwise the level becomes part of the event
        // name, so level "10" sends "af_level_10".
        if (TextUtils.isEmpty(level)) {
            return;
        }
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_customer_user_id", getCustomerUserId());
        eventValue.put("TIME", getCurrentTime());
        AppsFlyerLib.getInstance().logEvent(context, "af_level_" + level, eventValue);
    }

    public void logAddToCart(Context context, String price, String currency, String productId, String productName, String orderId) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_order_id", orderId);
        eventValue.put("af_content_id", productId);
        // When productName is null, the product ID is reused as the content name.
        eventValue.put("af_content", productName == null ? productId : productName);
        eventValue.put("af_price", price);
        eventValue.put("af_currency", currency);
        eventValue.put("af_customer_user_id", getCustomerUserId());
        eventValue.put("TIME", getCurrentTime());
        AppsFlyerLib.getInstance().logEvent(context, "af_add_to_cart", eventValue);
    }

    public void logPurchase(Context context, String revenue, String currency, String productId, String productName, String orderId, String purchaseToken, String validate) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_order_id", orderId);
        eventValue.put("af_receipt_id", purchaseToken);
        eventValue.put("af_content_id", productId);
        eventValue.put("af_content", productName == null ? productId : productName);
        // Revenue and currency are sent as the caller's strings with no parsing or conversion.
        eventValue.put("af_revenue", revenue);
        eventValue.put("af_currency", currency);
        eventValue.put("af_customer_user_id", getCustomerUserId());
        eventValue.put("TIME", getCurrentTime());
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValue);
    }

    public void logEvent2(String eventName, Bundle params) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // Only a null bundle gets the default OPEN_ID and TIME entries. A bundle from the caller
        // is sent with just its own keys, and empty keys are skipped.
        if (params == null) {
            params = new Bundle();
            params.putString("OPEN_ID", DataManager.getInstance().getUserData(SdkHelper.getCurrentContext()).getUserId());
            params.putString("TIME", getCurrentTime());
        }
        Map<String, Object> eventValue = new HashMap<>();
        for (String key : params.keySet()) {
            if (StringUtils.isNotEmpty(key)) {
                eventValue.put(key, params.get(key));
            }
        }
        AppsFlyerLib.getInstance().logEvent(SdkHelper.getCurrentContext(), eventName, eventValue);
    }

    public void logEvent3(Context context, String eventName) {
        // Sends the event with an empty value map, adding neither user ID nor time.
        HashMap<String, Object> eventValue = new HashMap<>();
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValue);
    }

    private static String getCurrentTime() {
        // Formats the current time in the default time zone with 24-hour hours. A new formatter is
        // made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.format(new Date());
    }
}
