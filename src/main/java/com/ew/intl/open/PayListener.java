/*
 * Receives a payment's outcome: a result on success, a cancel, or a failure message.
 */
package com.ew.intl.open;

public interface PayListener {

    void onSuccess(ZFResult result);

    void onCancel();

    void onFail(String msg);
}
