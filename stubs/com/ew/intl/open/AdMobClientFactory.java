package com.ew.intl.open;

/**
 * Stand-in for the AdMob ads plug-in module (an outside module, not in this build), loaded by this
 * name. Consent is given at once; ads come from StandInAds.
 */
public class AdMobClientFactory implements IAdMobClientFactory {

    @Override
    public IAdMobClient createClient() {
        return new StandInAds.Client();
    }
}
