/*
 * Payment outcomes: cancel, failure with an ErrorInfo, or completion carrying a PayResult.
 */
package com.lorneren.openapi;

import com.lorneren.open.ErrorInfo;
import com.lorneren.open.PayResult;

public interface PaymentCallback {
  void onPaymentCanceled();

  void onPaymentCompleted(PayResult payResult);

  void onPaymentFailed(ErrorInfo errorInfo);
}
