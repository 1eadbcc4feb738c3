/*
 * Confirm-button handler for the check-finished dialog. It dismisses the dialog, then reports a
 * success Result carrying the dialog's title and message. It also marks the check finished, which
 * clears the manager's checking flag and starts the one-minute cooldown.
 */
package com.ew.intl.unhandledorder;

import android.content.DialogInterface;

import com.ew.intl.open.Result;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final CheckResultCallback owner;
    final String title;
    final String message;

    ConfirmClickListener(CheckResultCallback owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Result<Void> result = new Result<>(null, 0, true, title, message);
        owner.manager.notifyResult(owner.callback, result, true);
    }
}
