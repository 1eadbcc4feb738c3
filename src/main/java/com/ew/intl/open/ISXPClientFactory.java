package com.ew.intl.open;

/**
 * Makes the Samsung payment module's client; the module's own class SXPClientFactory implements it.
 */
public interface ISXPClientFactory {

    /**
     * Called on the module's factory to get the Samsung payment client.
     */
    ISXPClient createClient();
}
