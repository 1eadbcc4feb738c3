/*
 * Generic result callback: a value on success, a message on failure.
 */
package com.lorneren.open;

public interface SuperCallback<T> {

    void onSuccess(T result);

    void onFail(String message);
}
