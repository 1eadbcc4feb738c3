/*
 * Last step of a non-switch login: once popup 2 calls back, passes the user data built in
 * LoginDataCallback to notifyLoginSuccess with the login callback.
 */
package com.lorneren.logic;

import com.lorneren.open.SimpleCallback;
import com.lorneren.openapi.UserData;

class LoginResultCallback implements SimpleCallback<Void> {

    final LoginDataCallback outer;
    final UserData userData;

    LoginResultCallback(LoginDataCallback outer, UserData userData) {
        this.outer = outer;
        this.userData = userData;
    }

    @Override
    public void callback(Void aVoid) {
        this.outer.manager.notifyLoginSuccess(this.outer.callback, this.userData);
    }
}
