/*
 * Posted to the main thread after a successful validation, and it hands the validated order to the
 * task's callback.
 */
package com.ew.intl.google;

class NotifySuccessRunnable implements Runnable {
    private final RecordValidateCallback outer;

    NotifySuccessRunnable(RecordValidateCallback rvCallback) {
        this.outer = rvCallback;
    }

    @Override
    public void run() {
        outer.task.callback.onSuccess(outer.order);
    }
}
