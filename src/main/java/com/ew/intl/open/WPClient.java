/*
 * Contract only: doWP takes the activity, payment config and WP data and answers with an Integer;
 * the two listeners carry button, cancel and finish events.
 */
package com.ew.intl.open;

import android.app.Activity;

/**
 * The pre-charge (WP) step shown before a payment.
 */
public interface WPClient {

    void doWP(Activity activity, ZFConfig config, WPData data, SimpleCallback<Integer> resultCallback);

    interface WPListener {
        void onFirstBtnClick();

        void onSecondBtnClick();

        void onCancel();
    }

    interface CzListener {
        void onCancel();

        void onFinished();
    }
}
