/*
 * Posted to the main thread by RecordValidateCallback.onError, which checks the callback for null
 * first. It forwards the given error unchanged.
 */
package com.ew.intl.google;

import com.ew.intl.open.ExError;

class NotifyErrorRunnable implements Runnable {
    final private ExError error;
    final private RecordValidateCallback outer;

    NotifyErrorRunnable(RecordValidateCallback rvCallback, ExError error) {
        this.outer = rvCallback;
        this.error = error;
    }

    @Override
    public void run() {
        outer.task.callback.onError(error);
    }
}
