package com.ew.intl.open;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the GG auth (a sign-in service) plug-in module (an outside module, not in this build), loaded by this
 * name. A login answers at once with new tokens.
 */
public class GGAuthClientFactory implements IGGAuthClientFactory {

    @Override
    public IGGAuthClient createClient() {
        return new IGGAuthClient() {
            @Override
            public void init(Context context) {
            }

            @Override
            public void login(Callback<GGAuthInfo> callback) {
                callback.onSuccess(new GGAuthInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
            }

            @Override
            public void destroy() {
            }

            @Override
            public Intent getAuthIntent() {
                return null;
            }

            @Override
            public void handleResult(int errorCode, Intent data) {
            }
        };
    }
}
