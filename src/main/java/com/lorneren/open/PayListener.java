/*
 * Receives the pay outcome: a PayResult, a cancel, or a failure message.
 */
package com.lorneren.open;

public interface PayListener {

    void onSuccess(PayResult payResult);

    void onCancel();

    void onFail(String msg);
}
