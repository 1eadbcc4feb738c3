/*
 * Error-dialog button handler for a failed check. It dismisses the dialog and reports a failure
 * Result with the prepared title and message. It passes finished=true, so the manager clears its
 * checking flag and starts the cooldown.
 */
package com.ew.intl.unhandledorder;

import android.content.DialogInterface;

import com.ew.intl.open.Result;

class CancelClickListener implements DialogInterface.OnClickListener {

    final CheckResultCallback owner;
    final String title;
    final String message;

    CancelClickListener(CheckResultCallback owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Result<Void> result = new Result<>(null, 0, false, title, message);
        owner.manager.notifyResult(owner.callback, result, true);
    }
}
