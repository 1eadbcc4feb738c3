package com.google.android.play.core.review;

import com.google.android.gms.common.api.ApiException;

/**
 * Stand-in for Play In-App Review (a store service, not rebuilt): its error.
 */
public class ReviewException extends ApiException {

    public ReviewException(int errorCode) {
        super(errorCode, "review error");
    }

    public int getErrorCode() {
        return getStatusCode();
    }
}
