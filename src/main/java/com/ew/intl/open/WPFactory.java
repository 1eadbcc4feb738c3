package com.ew.intl.open;

/**
 * Hands out the pre-charge client; the SDK finds it by name, so a build without it has no WP step.
 */
public class WPFactory implements IWPFactory {

    @Override
    public WPClient createClient() {
        // Builds a new client on every call; nothing is cached.
        return new WPClientImpl();
    }
}
