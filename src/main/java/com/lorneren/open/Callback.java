/*
 * Receives either a typed result or an ErrorInfo, one of the two per request.
 */
package com.lorneren.open;

public interface Callback<T> {

    void onSuccess(T result);

    void onFail(ErrorInfo error);
}
