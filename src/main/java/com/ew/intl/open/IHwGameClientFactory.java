package com.ew.intl.open;

/**
 * Makes the Huawei game module's client; the module's own class HwGameClientFactory implements it.
 */
public interface IHwGameClientFactory {

    /**
     * Called for the module's client. Whether clients are shared is up to the implementing class.
     */
    IHwGameClient createClient();
}
