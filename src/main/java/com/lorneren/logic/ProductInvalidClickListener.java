/*
 * Sure-button handler for the query-failure dialog in ProductQueryCallback: dismisses the dialog,
 * then reports the stored error to the payment callback through the manager's notifyPaymentFailed.
 */
package com.lorneren.logic;

import android.content.DialogInterface;

import com.lorneren.open.ErrorInfo;

class ProductInvalidClickListener implements DialogInterface.OnClickListener {

    final ProductQueryCallback outer;
    final ErrorInfo info;

    ProductInvalidClickListener(ProductQueryCallback outer, ErrorInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.outer.manager.notifyPaymentFailed(this.outer.activity, this.outer.paymentCallback, this.info);
    }
}
