/*
 * Thin layer over the aggregator's dialog base: the constructors pass straight through, and the
 * protected helpers give its view lookup, dismissal and show or hide calls the names the platform
 * dialogs use.
 */
package com.ew.intl.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.lorneren.util.ResourceUtils;

/**
 * Base of the platform dialogs: the aggregator's BaseDialog.
 */
public abstract class BaseDialog extends com.lorneren.ui.view.BaseDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Finds the view by its resource name rather than by a numeric id.
     */
    protected <T extends View> T findView(String name) {
        return findViewByName(name);
    }

    protected void closeDialog() {
        dismissSelf();
    }

    protected void showView(View view) {
        ResourceUtils.show(view);
    }

    /**
     * Hides the view: gone, taking no room, or only invisible.
     */
    protected void hideView(View view, boolean gone) {
        ResourceUtils.hide(view, gone);
    }
}
