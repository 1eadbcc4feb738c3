/*
 * Page-level callback with a bare action hook and one that carries a string.
 */
package com.lorneren.webview;

public interface PageCallback {
    void onPageAction();

    void onPageAction(String str);
}
