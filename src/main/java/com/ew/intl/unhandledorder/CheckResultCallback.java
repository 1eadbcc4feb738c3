/*
 * Turns a checker's verdict on unhandled orders into a user-facing Result. Both paths first hide
 * the loading indicator, then pick localized title and message texts. With showDialog set, the
 * Result is sent only after the user taps the dialog button, through ConfirmClickListener or
 * CancelClickListener; otherwise it is sent immediately. A successful check always yields a
 * success Result, whether or not orders were found, and an error yields a failure Result. Every
 * path passes finished=true, which ends the manager's checking state and starts its cooldown.
 */
package com.ew.intl.unhandledorder;

import android.app.Activity;

import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.Result;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.ui.view.SDKDialog;

class CheckResultCallback implements Callback<Boolean> {

    final UnhandledOrderManager manager;
    final Activity activity;
    final boolean showDialog;
    final SimpleCallback<Result<Void>> callback;

    CheckResultCallback(UnhandledOrderManager manager, Activity activity, boolean showDialog, SimpleCallback<Result<Void>> callback) {
        this.manager = manager;
        this.activity = activity;
        this.showDialog = showDialog;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean hasUnhandledOrder) {
        UnhandledOrderManager.hideProgress(activity);
        // true selects the finish title and tip pair; false selects the no-unhandled-order pair.
        String title = manager.getText(hasUnhandledOrder ? "ew_check_unhandled_order_finish_title" : "ew_no_unhandled_order_title");
        String message = manager.getText(hasUnhandledOrder ? "ew_check_unhandled_order_finish_tip" : "ew_no_unhandled_order_tip");
        if (showDialog) {
            // Final copies are handed to the listener, so the reported Result carries exactly the
            // texts the dialog showed.
            final String tempTitle = title;
            final String tempMsg = message;
            SDKDialog.showDialog(activity, title, message, manager.getText("ew_sure"), new ConfirmClickListener(this, tempTitle, tempMsg));
        } else {
            Result<Void> result = new Result<>(null, 0, true, title, message);
            manager.notifyResult(callback, result, true);
        }
    }

    @Override
    public void onError(ExError error) {
        UnhandledOrderManager.hideProgress(activity);
        String title = manager.getText("ew_check_unhandled_order_title");
        // The checker's error message is formatted into the failure text.
        String message = manager.getFormattedText("ew_check_unhandled_order_fail", error.getMsg());
        if (showDialog) {
            // The error gets a fixed trace id before SDKDialog.showError displays it.
            error.setTraceId("-12743");
            final String tempTitle = title;
            final String tempMsg = message;
            SDKDialog.showError(activity, error, new CancelClickListener(this, tempTitle, tempMsg));
        } else {
            Result<Void> result = new Result<>(null, 0, false, title, message);
            manager.notifyResult(callback, result, true);
        }
    }
}
