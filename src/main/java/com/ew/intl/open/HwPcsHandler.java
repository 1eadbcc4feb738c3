/*
 * Implements IPcsHandler by forwarding the activity and ZFConfig to doZF on the HwGameClientBridge
 * instance, which getInstance fetches on every call.
 */
package com.ew.intl.open;

import android.app.Activity;

import com.ew.intl.hw.HwGameClientBridge;

public class HwPcsHandler implements IPcsHandler {

    @Override
    public void doPcs(Activity activity, ZFConfig config) {
        HwGameClientBridge.getInstance().doZF(activity, config);
    }
}
