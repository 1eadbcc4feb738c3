package com.ew.intl.open;

/**
 * Makes the OneStore payment module's client; the module's own class OSTFactory implements it.
 */
public interface IOSTFactory {

    /**
     * Called on the module's factory to get the OneStore payment client.
     */
    IOstZFClient createClient();
}
