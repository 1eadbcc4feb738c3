package com.ew.intl.open;

import android.app.Activity;

import java.util.UUID;

/**
 * Stand-in for the Naver login (a sign-in service) plug-in module (an outside module, not in this build), loaded by this
 * name. A login answers at once with a new access token.
 */
public class NaverLoginClientFactory implements INaverLoginClientFactory {

    @Override
    public INaverLoginClient createClient() {
        return new INaverLoginClient() {
            @Override
            public void login(Activity activity, Callback<String> callback) {
                callback.onSuccess(UUID.randomUUID().toString());
            }

            @Override
            public String getVersion() {
                return "stand-in";
            }
        };
    }
}
