package com.appsflyer.adrevenue;

import android.app.Application;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AppsFlyer's ad-revenue add-on (not on this build): each logged revenue is recorded
 * in {@link #revenues}.
 */
public class AppsFlyerAdRevenue {

    public static final List<String> revenues = Collections.synchronizedList(new ArrayList<String>());

    private AppsFlyerAdRevenue() {
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency,
                                    Double revenue, Map<String, String> extra) {
        revenues.add(monetizationNetwork + "/" + mediationNetwork + " " + revenue + " " + currency.getCurrencyCode());
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }
}
