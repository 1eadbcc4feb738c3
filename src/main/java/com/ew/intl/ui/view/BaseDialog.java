package com.ew.intl.ui.view;

import android.content.Context;
import android.content.DialogInterface;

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
}
