package com.ew.intl.open;

/**
 * Stand-in for the Aplvn ads plug-in module (an outside module, not in this build), loaded by this
 * name. Consent is given at once; ads come from StandInAds.
 */
public class AplvnClientFactory implements IAplvnClientFactory {

    @Override
    public IAplvnClient createClient() {
        return new StandInAds.Client();
    }
}
