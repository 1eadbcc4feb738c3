package com.ew.intl.open;

import android.app.Activity;

/**
 * Runs one purchase with the store this build pays through.
 */
public interface IPcsHandler {

    /**
     * The config carries the product, the paying role and the order.
     */
    void doPcs(Activity activity, ZFConfig config);
}
