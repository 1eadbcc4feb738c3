/*
 * Receives the init outcome: an InitResult or a failure message.
 */
package com.lorneren.open;

public interface InitListener {

    void onSuccess(InitResult initResult);

    void onFailed(String msg);
}
