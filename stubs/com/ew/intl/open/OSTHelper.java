package com.ew.intl.open;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the OneStore product query module (an outside module, not in this build), loaded by
 * this name. The store sells nothing here: every query answers an empty list.
 */
public class OSTHelper implements IOstQueryClientFactory {

    @Override
    public IOstQueryClient createClient() {
        return new IOstQueryClient() {
            @Override
            public void queryProductList(Activity activity, List<String> productIds, SimpleCallback<List<EwSkuDetails>> callback) {
                callback.callback(new ArrayList<EwSkuDetails>());
            }
        };
    }
}
