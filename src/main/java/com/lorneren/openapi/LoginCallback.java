/*
 * Login outcomes: success and account switch deliver UserData, failure delivers an ErrorInfo;
 * cancel and logout carry nothing.
 */
package com.lorneren.openapi;

import com.lorneren.open.ErrorInfo;

public interface LoginCallback {
  void onLoginCancel();

  void onLoginSuccess(UserData userData);

  void onLogout();

  void onLoinFailed(ErrorInfo errorInfo);

  void onSwitchAccountSuccess(UserData userData);
}
