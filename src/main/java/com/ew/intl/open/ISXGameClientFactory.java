package com.ew.intl.open;

/**
 * Makes the Samsung game module's client; the module's own class SXGameClientFactory implements it.
 */
public interface ISXGameClientFactory {

    /**
     * Called on the module's factory to get the Samsung game client.
     */
    ISXGameClient createClient();
}
