/*
 * Receives the outcome of platform SDK initialization: a result on success or a message on
 * failure.
 */
package com.ew.intl.open;

public interface InitListener {

    void onSuccess(InitResult result);

    void onFailed(String msg);
}
