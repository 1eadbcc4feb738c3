/*
 * Dialog button handler for share errors: reports the prepared message to the share's listener as
 * a failure, then dismisses the dialog.
 */
package com.ew.intl.facebook;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final String message;
    final ErrorDialogTask errorDialogTask;

    ErrorDialogClickListener(ErrorDialogTask errorDialogTask, String message) {
        this.errorDialogTask = errorDialogTask;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        errorDialogTask.shareCallback.listener.onFail(message);

        dialog.dismiss();
    }

}
