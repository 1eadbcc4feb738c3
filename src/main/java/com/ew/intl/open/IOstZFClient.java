/*
 * Contract with init on an activity, doZF and checkRecords reporting a ZFResult by Callback, plus
 * hasRecords and endConnection.
 */
package com.ew.intl.open;

import android.app.Activity;

public interface IOstZFClient {
    void init(Activity activity);

    void doZF(ZFConfig zfConfig, Callback<ZFResult> callback);

    void checkRecords(Callback<ZFResult> callback);

    boolean hasRecords();

    void endConnection();
}
