package com.ew.intl.open;

/**
 * Makes the OneStore product query module's client; the module's own class OSTHelper implements it.
 */
public interface IOstQueryClientFactory {

    /**
     * Called on the module's factory to get the OneStore product query client.
     */
    IOstQueryClient createClient();
}
