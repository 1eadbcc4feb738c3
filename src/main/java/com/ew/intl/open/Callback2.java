/*
 * Same two-way listener shape as Callback, but errors arrive as a plain String.
 */
package com.ew.intl.open;

public interface Callback2<T> {

    void onError(String error);
    void onSuccess(T result);

}
