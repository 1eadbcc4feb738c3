/*
 * Last step of the Google Play purchase check, run after the queried purchases are consumed. It
 * closes the billing client, then reports to the original callback: true on success, or the
 * consume error unchanged.
 */
package com.ew.intl.unhandledorder;

import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;

class ConsumeCallback implements Callback<Void> {

    final PurchasesResponseHandler handler;

    ConsumeCallback(PurchasesResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Void data) {
        // The client is closed before the callback runs, so the connection is released even if the
        // callback throws.
        GoogleBillingChecker.closeClient(handler.queryListener.client);
        if (handler.queryListener.callback != null) {
            handler.queryListener.callback.onSuccess(true);
        }
    }

    @Override
    public void onError(ExError error) {
        GoogleBillingChecker.closeClient(handler.queryListener.client);
        if (handler.queryListener.callback != null) {
            handler.queryListener.callback.onError(error);
        }
    }
}
