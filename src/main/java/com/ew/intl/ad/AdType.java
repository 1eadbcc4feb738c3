/*
 * The ad kinds handled: banner, rewarded and interstitial.
 */
package com.ew.intl.ad;

public enum AdType {
    BANNER,
    REWARD,
    INTERSTITIAL;
}
