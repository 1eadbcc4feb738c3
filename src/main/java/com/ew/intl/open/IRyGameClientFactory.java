package com.ew.intl.open;

/**
 * Makes the Ry game module's client; the module's own class RyGameClientFactory implements it.
 */
public interface IRyGameClientFactory {

    /**
     * Called on the module's factory to get the Ry game client.
     */
    IRyGameClient createClient();
}
