/*
 * Login contract that delivers a GGAuthInfo by Callback. getAuthIntent hands out an intent, and
 * handleResult takes its result back.
 */
package com.ew.intl.open;

import android.content.Context;
import android.content.Intent;

public interface IGGAuthClient {
    void init(Context context);

    void login(Callback<GGAuthInfo> callback);

    void destroy();

    Intent getAuthIntent();

    void handleResult(int errorCode, Intent data);
}
