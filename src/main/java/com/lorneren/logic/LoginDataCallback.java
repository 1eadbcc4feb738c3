/*
 * Handles the server reply to a login that follows a channel login. On success it builds the
 * public UserData, records the login and, for new users, registration events. A switch-account
 * login is notified at once; otherwise popup 2 is shown and LoginResultCallback notifies. On error
 * a switch-account login is reported as cancelled, while a normal login goes to handleLoginError.
 */
package com.lorneren.logic;

import android.app.Activity;

import com.lorneren.api.ApiCallback;
import com.lorneren.bean.InnerUserData;
import com.lorneren.bigdata.behaviour.BehaviourManager;
import com.lorneren.bigdata.event.BigDataEventManager;
import com.lorneren.channel.open.ChannelUserInfo;
import com.lorneren.data.DataManager;
import com.lorneren.open.ErrorInfo;
import com.lorneren.openapi.LoginCallback;
import com.lorneren.openapi.UserData;

class LoginDataCallback implements ApiCallback<InnerUserData> {

    final SuperSdkManager manager;
    final ChannelUserInfo channelUserInfo;
    final boolean switchAccount;
    final LoginCallback callback;
    final Activity activity;

    LoginDataCallback(SuperSdkManager manager, ChannelUserInfo channelUserInfo, boolean switchAccount, LoginCallback callback, Activity activity) {
        this.manager = manager;
        this.channelUserInfo = channelUserInfo;
        this.switchAccount = switchAccount;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(InnerUserData innerUserData) {
        UserData buildUserData = this.manager.buildUserData(innerUserData, this.channelUserInfo);
        // Cleared before the dialog update and any notification, on both the success and the error
        // path.
        this.manager.loginInProgress = false;
        this.manager.updateLoginDialog(this.switchAccount);

        // New users are logged with their register time and also sent as registration events to
        // three analytics loggers; returning users are logged with a register time of 0.
        if (this.channelUserInfo.isNewUser()) {
            BigDataEventManager.getInstance().onLogin(innerUserData.getOpenId(), true, innerUserData.getRegisterTime());

            BehaviourManager.getInstance().logAppsflyerEvent("af_complete_registration");
            BehaviourManager.getInstance().logFacebookEvent("fb_mobile_complete_registration");
            BehaviourManager.getInstance().logFirebaseEvent("sign_up");
        } else {
            BigDataEventManager.getInstance().onLogin(innerUserData.getOpenId(), false, 0L);
        }

        // A switch-account result skips the popup and reaches the callback right away.
        if (this.switchAccount) {
            this.manager.notifySwitchAccount(this.callback, buildUserData);
        } else {
            PopupManager.getInstance().showPopup(this.activity, 2, new LoginResultCallback(this, buildUserData));
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        this.manager.loginInProgress = false;
        this.manager.updateLoginDialog(this.switchAccount);
        if (this.switchAccount) {
            this.manager.notifyLoginCancel(this.callback);
        } else {
            // Error dialog handling is left to handleLoginError, which gets the error's
            // custom-service flag and the global API version.
            this.manager.handleLoginError(this.activity, this.callback, errorInfo, true, errorInfo.shouldShowCustomService(), DataManager.getInstance().getGlobalData().getApiVersion());
        }
    }
}
