package com.ew.intl.open;

/**
 * Makes the AdMob module's client; the module's own class AdMobClientFactory implements it.
 */
public interface IAdMobClientFactory {

    /**
     * Called for the module's client. Whether clients are shared is up to the implementing class.
     */
    IAdMobClient createClient();
}
