package com.ew.intl.open;

/**
 * Makes the NaverGame module's client; the module's own class NaverGameClientFactory implements it.
 */
public interface INaverGameClientFactory {

    /**
     * Called for the module's client. Whether clients are shared is up to the implementing class.
     */
    INaverGameClient createClient();
}
