/*
 * Starts a LINE login and takes the activity results that the login needs.
 */
package com.ew.intl.open;

import android.app.Activity;
import android.content.Intent;

/**
 * The LINE login module's client.
 */
public interface ILineClient {

    /**
     * The outcome comes back through the callback, not through a return value.
     */
    void login(Activity activity, Callback<LineUserData> callback);

    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
