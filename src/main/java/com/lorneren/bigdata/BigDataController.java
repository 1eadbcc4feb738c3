package com.lorneren.bigdata;

/**
 * Tells the big-data managers whether the event-log SDK is in the app.
 */
public final class BigDataController {

    private static final BigDataController INSTANCE = new BigDataController();

    private BigDataController() {
    }

    public static BigDataController getInstance() {
        return INSTANCE;
    }

    /**
     * Probes by class name so the event-log SDK stays optional. A missing class gives false, never
     * an exception.
     */
    public boolean isSdkAvailable() {
        try {
            Class.forName("com.ew.commonlogsdk.open.EEventSDK");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public boolean isEnabled() {
        return isSdkAvailable();
    }
}
