/*
 * Holds an Activity field and a BillingClient field and defines no behavior.
 */
package com.ew.intl.google;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

public class GoogleBillingHelper {
    private Activity activity;
    private BillingClient billingClient;
}
