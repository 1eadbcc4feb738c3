/*
 * Sends the platform code's loading-dialog calls to the aggregator's LoadingDialogManager
 * singleton and keeps no state of its own. show and showLoading open the dialog for an activity,
 * and dismiss, hide and hideLoading all close it through one dismissDialog call.
 */
package com.ew.intl.ui.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorneren.ui.view.LoadingDialogManager;

/**
 * The platform SDK's loading dialog: the aggregator's LoadingDialogManager under the names the
 * platform code uses.
 */
public final class LoadingManager {

    /**
     * Built when the class loads; the private constructor keeps it the only instance.
     */
    private static final LoadingManager INSTANCE = new LoadingManager();

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        LoadingDialogManager.getInstance().showDialog(activity);
    }

    public void show(Activity activity, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialogManager.getInstance().showDialog(activity, cancelable, cancelListener);
    }

    public void showLoading(Activity activity) {
        show(activity);
    }

    public void dismiss() {
        LoadingDialogManager.getInstance().dismissDialog();
    }

    public void hide() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }
}
