/*
 * Receives login outcomes, including an account switch starting and then succeeding with a new
 * user.
 */
package com.ew.intl.open;

public interface LoginListener {

    void onSuccess(UserInfo userInfo);

    void onFailed(String msg);

    void onCancel();

    void onSwitchAccount();

    void onSwitchAccountSuccess(UserInfo userInfo);
}
