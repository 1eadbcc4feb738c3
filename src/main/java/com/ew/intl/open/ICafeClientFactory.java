package com.ew.intl.open;

/**
 * Makes the Cafe module's client; the module's own class CafeClientFactory implements it.
 */
public interface ICafeClientFactory {

    /**
     * Called for the module's client. Whether clients are shared is up to the implementing class.
     */
    ICafeClient createClient();
}
