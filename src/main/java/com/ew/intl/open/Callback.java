/*
 * Two-way result listener: onError receives an ExError and onSuccess receives the typed result.
 */
package com.ew.intl.open;

public interface Callback<T> {
    void onError(ExError error);
    void onSuccess(T result);
}
