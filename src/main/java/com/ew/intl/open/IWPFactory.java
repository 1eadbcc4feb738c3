package com.ew.intl.open;

/**
 * Makes the pre-charge module's client; the module's own class WPFactory implements it.
 */
public interface IWPFactory {

    /**
     * Called on the module's factory to get the pre-charge client.
     */
    WPClient createClient();
}
