/*
 * Like PaymentCallback, but completion carries no PayResult.
 */
package com.lorneren.openapi;

import com.lorneren.open.ErrorInfo;

public interface PaymentCallbackV2 {
  void onPaymentCanceled();

  void onPaymentCompleted();

  void onPaymentFailed(ErrorInfo errorInfo);
}
