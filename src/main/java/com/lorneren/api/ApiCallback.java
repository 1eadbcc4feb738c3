/*
 * Receives a request's outcome: parsed data on success, or error details.
 */
package com.lorneren.api;

import com.lorneren.open.ErrorInfo;

public interface ApiCallback<T> {

    void onSuccess(T data);

    void onError(ErrorInfo error);
}
