/*
 * Contract with init on the Application, product list queries returning EwSkuDetails, consume
 * record checks, and doZF taking an activity and a ZFConfig.
 */
package com.ew.intl.open;

import android.app.Activity;
import android.app.Application;

import java.util.List;

public interface ISXGameClient {
    void init(Application application);

    void queryProductList(Activity activity, List<String> productIdList, SimpleCallback<List<EwSkuDetails>> callback);

    void checkConsumeRecord(SimpleCallback<Void> callback);

    void doZF(Activity activity, ZFConfig zfConfig);
}
