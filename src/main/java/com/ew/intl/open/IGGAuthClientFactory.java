package com.ew.intl.open;

/**
 * Makes the GGAuth module's client; the module's own class GGAuthClientFactory implements it.
 */
public interface IGGAuthClientFactory {

    /**
     * Called for the module's client. Whether clients are shared is up to the implementing class.
     */
    IGGAuthClient createClient();
}
