/*
 * Callback for keyboard show or hide, with keyboard and root view heights.
 */
package com.solvovia.wsczlib;

public interface OnKeyboardChangedListener {

    void onChange(boolean isShow, int keyboardHeight, int rootViewVisibleHeight, int rootViewHeight);
}
