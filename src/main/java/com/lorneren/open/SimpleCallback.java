/*
 * Receives one value, with no separate failure path.
 */
package com.lorneren.open;

public interface SimpleCallback<T> {

    void callback(T result);
}
