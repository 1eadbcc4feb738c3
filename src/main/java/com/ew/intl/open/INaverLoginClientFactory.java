package com.ew.intl.open;

/**
 * Makes the NaverLogin module's client; the module's own class NaverLoginClientFactory implements it.
 */
public interface INaverLoginClientFactory {

    /**
     * Called on the module's factory to get the Naver login client.
     */
    INaverLoginClient createClient();
}
