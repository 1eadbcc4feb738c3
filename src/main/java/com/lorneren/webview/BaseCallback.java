/*
 * Callback with two action hooks, one bare and one carrying a string.
 */
package com.lorneren.webview;

public interface BaseCallback {

    void onAction();

    void onAction(String str);

}
