/*
 * Reports ad revenue to the AppsFlyer ad revenue SDK. init must succeed first, because it sets the
 * initialized flag. Until then logAdRevenue2 only writes a local log line and returns, so events
 * are lost instead of crashing the app when the library is absent. Each event goes out in US
 * dollars with fixed extra parameters, the ad unit and type, and any custom entries.
 */
package com.ew.intl.appsflyer;

import android.app.Application;
import android.util.Log;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.ew.intl.ad.AdMediationType;
import com.ew.intl.ad.AdType;
import com.ew.intl.util.LogUtils;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AfAdRevenueManager {

    private static final String TAG = LogUtils.buildTag("AfAdRevenueManager");

    private static AfAdRevenueManager instance;
    /**
     * Set only after initialize returns without throwing, and never reset.
     */
    private boolean initialized = false;

    private AfAdRevenueManager() {
    }

    public static AfAdRevenueManager getInstance() {
        if (instance == null) {
            synchronized (AfAdRevenueManager.class) {
                if (instance == null) {
                    instance = new AfAdRevenueManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        try {
            AppsFlyerAdRevenue.Builder builder = new AppsFlyerAdRevenue.Builder(application);
            AppsFlyerAdRevenue.initialize(builder.build());

            initialized = true;
            LogUtils.logInfo(TAG, "init success");
        } catch (NoClassDefFoundError e) {
            Log.e(TAG, "init: failed! No implement appsFlyer ad revenue sdk!");
        } catch (Exception e) {
            Log.e(TAG, "init: failed!");
            e.printStackTrace();
        }
    }

    public void logAdRevenue(String adUnit, double revenue, AdType adType, AdMediationType adMediationType) {
        // Convenience form with no custom data.
        logAdRevenue2(adUnit, revenue, adType, adMediationType, null);
    }

    public void logAdRevenue2(String adUnit, double value, AdType adType, AdMediationType adMediationType, Map<String, String> customData) {
        LogUtils.logInfo(TAG, "logAdRevenue() adUnit = " + adUnit
                + "; value = " + value
                + "; adType = " + adType
                + "; adMediationType = " + adMediationType
        );

        if (!this.initialized) {
            return;
        }

        Currency currency = Currency.getInstance(Locale.US);
        Map<String, String> extraParameters = new HashMap<>();
        extraParameters.put("country", "US");
        extraParameters.put("ad_unit", adUnit);
        extraParameters.put("ad_type", toAdTypeString(adType));
        extraParameters.put("placement", "");
        extraParameters.put("ecpm_payload", "encrypt");
        // Custom entries are added last, so a key such as "placement" or "country" in customData
        // replaces the default value.
        if (customData != null && !customData.isEmpty()) {
            extraParameters.putAll(customData);
        }
        // The value is passed unchanged in the currency for Locale.US; the first argument is a
        // fixed network name, and the mediation network comes from toMediationNetwork.
        AppsFlyerAdRevenue.logAdRevenue("ironsource", toMediationNetwork(adMediationType), currency, value, extraParameters);
    }

    private String toAdTypeString(AdType adType) {
        if (adType == AdType.BANNER) {
            return AppsFlyerAdNetworkEventType.BANNER.toString();
        } else if (adType == AdType.REWARD) {
            return AppsFlyerAdNetworkEventType.REWARDED.toString();
        } else if (adType == AdType.INTERSTITIAL) {
            return AppsFlyerAdNetworkEventType.INTERSTITIAL.toString();
        }
        // Any other type, including null, maps to an empty string.
        return "";
    }

    private MediationNetwork toMediationNetwork(AdMediationType adMediationType) {
        if (adMediationType == AdMediationType.APPLOVIN) {
            return MediationNetwork.applovinmax;
        } else if (adMediationType == AdMediationType.ADMOB) {
            return MediationNetwork.googleadmob;
        }
        // Any other mediation type, including null, is reported as AppLovin MAX.
        return MediationNetwork.applovinmax;
    }
}
