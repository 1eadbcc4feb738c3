/*
 * Outcome of requestPreRegistrationReward: an ErrorInfo on failure, nothing on success.
 */
package com.lorneren.openapi;

import com.lorneren.open.ErrorInfo;

public interface PreRegistrationRewardCallback {
  void onRequestPreRegistrationRewardFailed(ErrorInfo errorInfo);

  void onRequestPreRegistrationRewardSuccess();
}
