/*
 * Receives the share outcome: success, cancel, or a failure message.
 */
package com.lorneren.open;

public interface ShareListener {

    void onSuccess();

    void onCancel();

    void onFail(String msg);
}
