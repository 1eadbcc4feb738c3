package com.ew.intl.open;

/**
 * Makes the Huawei payment module's client; the module's own class HwClientFactory implements it.
 */
public interface IHwClientFactory {

    /**
     * Called for the module's client. Whether clients are shared is up to the implementing class.
     */
    IHwClient createClient();
}
