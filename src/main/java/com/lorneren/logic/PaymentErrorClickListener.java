/*
 * Dialog click handler that dismisses the dialog and then reports the stored error to the payment
 * callback through notifyPaymentFailed; unlike its sibling listeners it carries the manager,
 * activity and callback itself rather than reaching them through an outer callback object.
 */
package com.lorneren.logic;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorneren.open.ErrorInfo;
import com.lorneren.openapi.PaymentCallback;

class PaymentErrorClickListener implements DialogInterface.OnClickListener {

    final SuperSdkManager manager;
    final Activity activity;
    final PaymentCallback callback;
    final ErrorInfo info;

    PaymentErrorClickListener(SuperSdkManager manager, Activity activity, PaymentCallback callback, ErrorInfo info) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.manager.notifyPaymentFailed(this.activity, this.callback, this.info);
    }
}
