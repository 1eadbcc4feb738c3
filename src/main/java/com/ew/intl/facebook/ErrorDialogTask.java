/*
 * Shows a failed share query's error in an SDK dialog, using the error's own message or, when
 * empty, the text for its code; the dialog's button reports that same message to the listener.
 */
package com.ew.intl.facebook;

import com.ew.intl.open.ErrorCode;
import com.ew.intl.open.ExError;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.StringUtils;

class ErrorDialogTask implements Runnable {

    final ExError error;
    final ShareCallback shareCallback;

    ErrorDialogTask(ShareCallback shareCallback, ExError error) {
        this.shareCallback = shareCallback;
        this.error = error;
    }

    @Override
    public void run() {
        String m = StringUtils.isEmpty(error.getMsg()) ? ErrorCode.getErrorMsg(shareCallback.activity,error.getCode()) : error.getMsg();
        error.setTraceId("fm22947");

        // 报错提示
        SDKDialog.showError(shareCallback.activity, error, new ErrorDialogClickListener(this, m));
    }


}
