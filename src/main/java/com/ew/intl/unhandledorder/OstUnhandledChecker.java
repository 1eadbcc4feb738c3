/*
 * Checks for unhandled orders through the OST payment plugin. It creates a client, initializes it
 * on the given activity and asks it to check its records. On success it reports whether the client
 * holds records; errors pass through unchanged. A null callback is tolerated.
 */
package com.ew.intl.unhandledorder;

import android.app.Activity;

import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.IOstZFClient;
import com.ew.intl.open.ZFResult;
import com.ew.intl.ost.OstPluginManager;

class OstUnhandledChecker extends UnhandledOrderChecker {

    @Override
    public void check(final Activity activity, final Callback<Boolean> callback) {
        final IOstZFClient client = OstPluginManager.getInstance().createClient();
        client.init(activity);
        client.checkRecords(new Callback<ZFResult>() {
            @Override
            public void onSuccess(ZFResult data) {
                if (callback != null) {
                    // hasRecords is read only after checkRecords has completed, so it reflects the
                    // checked state.
                    callback.onSuccess(client.hasRecords());
                }
            }

            @Override
            public void onError(ExError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }
}
