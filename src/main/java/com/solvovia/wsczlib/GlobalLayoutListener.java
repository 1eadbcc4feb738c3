package com.solvovia.wsczlib;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the root view's visible frame and tells the listener when the soft keyboard shows or
 * hides: the keyboard is taken as shown while it covers more than a quarter of the root view.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private final OnKeyboardChangedListener listener;
    /**
     * Starts false, so nothing is reported until the keyboard first shows.
     */
    private boolean showing;

    public GlobalLayoutListener(View rootView, OnKeyboardChangedListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        int rootHeight = rootView.getHeight();
        // For example, a root of 2000 with a frame bottom of 1200 gives 800, which is over 500, so
        // the keyboard counts as shown.
        int keyboardHeight = rootHeight - r.bottom;
        boolean isShow = keyboardHeight > rootHeight / 4;
        // Only changes are reported, and repeated layouts in the same state are ignored.
        if (isShow != showing) {
            showing = isShow;
            listener.onChange(isShow, isShow ? keyboardHeight : 0, visibleHeight, rootHeight);
        }
    }
}
