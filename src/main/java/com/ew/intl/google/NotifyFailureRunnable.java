/*
 * Posted to the main thread when the server answers without success. It reports fixed code -3008,
 * with the message ErrorCode maps to it, to the task's callback.
 */
package com.ew.intl.google;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.ErrorCode;
import com.ew.intl.open.ExError;

class NotifyFailureRunnable implements Runnable {
    private final RecordValidateCallback outer;

    NotifyFailureRunnable(RecordValidateCallback rvCallback) {
        this.outer = rvCallback;
    }

    @Override
    public void run() {
        outer.task.callback.onError(new ExError(-3008,
                ErrorCode.getErrorMsg(SdkHelper.getCurrentContext(), -3008)));
    }
}
