package com.lorneren.util;

import android.view.Window;
import android.view.WindowManager;

public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Lets a dialog's window take the screen's width, its height following its content.
     */
    public static void adjustWindow(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed params take effect only once they are set back on the window.
        window.setAttributes(params);
    }
}
