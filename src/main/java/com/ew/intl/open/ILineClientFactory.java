package com.ew.intl.open;

/**
 * Makes the Line module's client; the module's own class LineClientFactory implements it.
 */
public interface ILineClientFactory {

    /**
     * Called for the module's client. Whether clients are shared is up to the implementing class.
     */
    ILineClient createClient();
}
