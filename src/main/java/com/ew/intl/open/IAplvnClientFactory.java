package com.ew.intl.open;

/**
 * Makes the Aplvn module's client; the module's own class AplvnClientFactory implements it.
 */
public interface IAplvnClientFactory {

    /**
     * Called for the module's client. Whether clients are shared is up to the implementing class.
     */
    IAplvnClient createClient();
}
