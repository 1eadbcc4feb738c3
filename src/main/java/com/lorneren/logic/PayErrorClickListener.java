/*
 * Sure-button handler for the pay config error dialog: dismisses it, then reports the failure to
 * the payment callback through the manager, using the activity and callback ProductQueryCallback
 * holds.
 */
package com.lorneren.logic;

import android.content.DialogInterface;

import com.lorneren.open.ErrorInfo;

class PayErrorClickListener implements DialogInterface.OnClickListener {

    final PayConfigCallback outer;
    final ErrorInfo info;

    PayErrorClickListener(PayConfigCallback outer, ErrorInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.outer.outer.manager.notifyPaymentFailed(this.outer.outer.activity, this.outer.outer.paymentCallback, this.info);
    }
}
