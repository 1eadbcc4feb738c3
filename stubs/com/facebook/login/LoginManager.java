package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's login (a sign-in service, not rebuilt): a login answers at once
 * with a new user and token; logOut forgets it.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Ignores permissions and shows nothing; the SDK opens its login screen.
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), "fb" + Math.abs(UUID.randomUUID().getLeastSignificantBits() % 100000000L));
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
