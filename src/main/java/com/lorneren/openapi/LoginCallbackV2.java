/*
 * Same five login events as LoginCallback, received through the ICpFun.login overload that takes
 * this type.
 */
package com.lorneren.openapi;

import com.lorneren.open.ErrorInfo;

public interface LoginCallbackV2 {
  void onLoginCancel();

  void onLoginFailed(ErrorInfo errorInfo);

  void onLoginSuccess(UserData userData);

  void onLogout();

  void onSwitchAccountSuccess(UserData userData);
}
