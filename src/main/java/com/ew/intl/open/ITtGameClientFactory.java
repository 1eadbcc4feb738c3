package com.ew.intl.open;

/**
 * Makes the TtGame module's client; the module's own class TtGameClientFactory implements it.
 */
public interface ITtGameClientFactory {

    /**
     * Called on the module's factory to get the TtGame client.
     */
    ITtGameClient createClient();
}
