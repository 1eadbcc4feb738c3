package com.appsflyer.adrevenue.adnetworks;

/**
 * Stand-in for AppsFlyer's ad-revenue event types (not on this build).
 */
public enum AppsFlyerAdNetworkEventType {
    BANNER, REWARDED, INTERSTITIAL
}
