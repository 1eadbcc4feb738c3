package com.ew.intl.util;

import android.app.Activity;
import android.view.WindowManager;

public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Lets the page's content resize above the soft keyboard, so its form fields stay in view.
     */
    public static void configure(Activity activity) {
        // Sets the whole soft input mode, replacing any state flags set on the window before.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
