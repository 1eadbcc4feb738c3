package com.ew.intl.open;

/**
 * Makes the Ry payment module's client; the module's own class RypClientFactory implements it.
 */
public interface IRypClientFactory {

    /**
     * Called on the module's factory to get the Ry payment client.
     */
    IRypClient createClient();
}
