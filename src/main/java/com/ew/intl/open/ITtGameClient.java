package com.ew.intl.open;

import android.app.Activity;
import android.content.Context;

/**
 * Uses the Callback types from com.lorneren.open, not the ones in this package.
 */
public interface ITtGameClient {

    void init(Context context, String clientId);

    void startTapLogin(Activity activity, com.lorneren.open.Callback<Void> callback);

    void checkLicense(Activity activity, com.lorneren.open.SimpleCallback<Void> callback);

}
