/*
 * Receives page script calls with an activity, event id, parameters and webview type; the shown
 * handler returns null for each call.
 */
package com.lorneren.ui.view.webview;

import android.app.Activity;

import com.lorneren.util.LogUtils;

/**
 * Handles calls made from page scripts.
 *
 */
public class JsBridge {
    public static final String INTERFACE_NAME = "null";

    private static final String TAG = LogUtils.makeTag("JS2Android");

    public String handleJsCall(Activity activity, String eventId, String params, int webviewType) {
        return null;
    }

}
