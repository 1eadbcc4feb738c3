/*
 * Groups two enums: the ad formats and the two mediation types, APLVN and AM.
 */
package com.ew.intl.open;

public class ModuleConstants {

    public enum AdType {
        BANNER,
        REWARD,
        INTERSTITIAL
    }

    public enum AdMediationType {
        APLVN,
        AM
    }
}
