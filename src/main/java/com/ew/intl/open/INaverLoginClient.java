/*
 * Login contract that returns a String through Callback, plus a getVersion string.
 */
package com.ew.intl.open;

import android.app.Activity;

public interface INaverLoginClient {
    void login(final Activity activity, final Callback<String> callback);

    String getVersion();
}
