/*
 * Looks up details for the listed OneStore product ids and delivers them through the callback.
 */
package com.ew.intl.open;

import android.app.Activity;

import java.util.List;

/**
 * Queries the OneStore products.
 */
public interface IOstQueryClient {

    void queryProductList(Activity activity, List<String> productIds, SimpleCallback<List<EwSkuDetails>> callback);
}
