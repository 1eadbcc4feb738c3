package com.appsflyer.adrevenue.adnetworks.generic;

/**
 * Stand-in for AppsFlyer's ad-revenue mediation networks (not on this build).
 */
public enum MediationNetwork {
    applovinmax, googleadmob
}
