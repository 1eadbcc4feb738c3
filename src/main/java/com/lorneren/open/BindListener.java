/*
 * Receives whether binding an account succeeded or failed.
 */
package com.lorneren.open;

public interface BindListener {

    void onSuccess();

    void onFail();
}
