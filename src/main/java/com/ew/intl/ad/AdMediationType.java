/*
 * Identifies the two ad networks: AppLovin and AdMob.
 */
package com.ew.intl.ad;

public enum AdMediationType {
    APPLOVIN,
    ADMOB,
}
