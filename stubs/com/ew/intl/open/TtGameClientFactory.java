package com.ew.intl.open;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the TapTap game (a sign-in and licence service) plug-in module (an outside module, not in this build), loaded by this
 * name. Tap login answers at once. The licence check never passes.
 */
public class TtGameClientFactory implements ITtGameClientFactory {

    @Override
    public ITtGameClient createClient() {
        return new ITtGameClient() {
            @Override
            public void init(Context context, String clientId) {
            }

            @Override
            public void startTapLogin(Activity activity, com.lorneren.open.Callback<Void> callback) {
                callback.onSuccess(null);
            }

            @Override
            public void checkLicense(Activity activity, com.lorneren.open.SimpleCallback<Void> callback) {
                // a licence server stand-in always refuses: the callback is never called
            }
        };
    }
}
