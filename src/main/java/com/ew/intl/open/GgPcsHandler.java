/*
 * Implements IPcsHandler by passing the activity and ZFConfig straight to GooglePayActivity.start,
 * keeping no state of its own.
 */
package com.ew.intl.open;

import android.app.Activity;

import com.ew.intl.google.GooglePayActivity;

public class GgPcsHandler implements IPcsHandler {

    @Override
    public void doPcs(Activity activity, ZFConfig config) {
        GooglePayActivity.start(activity, config);
    }
}
