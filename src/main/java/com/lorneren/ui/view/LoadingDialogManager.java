/*
 * Keeps at most one loading dialog alive for the whole process through a lazily created singleton.
 * The dialog field is read and written only inside runnables handed to the main thread, so showing
 * and dismissing from any thread touch the dialog on one thread. Each show first asks for the
 * current dialog to be dismissed, then builds a new one.
 */
package com.lorneren.ui.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorneren.logic.SdkUtils;

public class LoadingDialogManager {

  private LoadingDialog dialog;
  /**
   * Marked volatile so the unlocked first check in getInstance sees a fully built instance.
   */
  private volatile static LoadingDialogManager instance;

  /**
   * The null check, the dismiss and the clearing of the field all run later on the main thread.
   */
  public void dismissDialog() {
    SdkUtils.runOnMain(new Runnable() {
      @Override
      public void run() {
        try {
          if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
          }
          dialog = null;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  private LoadingDialogManager() {
  }

  public static LoadingDialogManager getInstance() {
    if (instance == null) {
      synchronized (LoadingDialogManager.class) {
        if (instance == null) {
          instance = new LoadingDialogManager();
        }
      }
    }
    return instance;
  }

  public void showDialog(final Activity activity) {
    showDialog(activity, false, null);
  }

  /**
   * As showDialog(Activity); a cancelable dialog closes on back and tells the listener.
   */
  public void showDialog(final Activity activity, final boolean cancelable,
      final DialogInterface.OnCancelListener cancelListener) {
    // Requested before the activity check, so an invalid activity still closes the previous
    // dialog.
    dismissDialog();
    if (activity == null || activity.isFinishing()) {
      return;
    }
    SdkUtils.runOnMain(new Runnable() {
      @Override
      public void run() {
        // The tip is set to null, so the dialog shows no message text.
        dialog = new LoadingDialog.Builder(activity).setTip(null).build();
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
      }
    });
  }
}
