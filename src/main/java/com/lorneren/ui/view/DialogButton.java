/*
 * Builds the label-and-listener pairs that dialogs use for their buttons. Labels come from string
 * resources looked up through the SDK's current context, not through any activity passed in. The
 * contact-us variant opens the customer-service screen, and the conditional factory adds it only
 * when the error asks for it.
 */
package com.lorneren.ui.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorneren.logic.SdkUtils;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.SuperSDK;
import com.lorneren.util.ResourceUtils;

public class DialogButton {

  private final String text;
  private final DialogInterface.OnClickListener listener;

  public DialogButton(String text, DialogInterface.OnClickListener listener) {
    this.text = text;
    this.listener = listener;
  }

  public String getText() {
    return text;
  }

  public DialogInterface.OnClickListener getListener() {
    return listener;
  }

  public static DialogButton createCancelButton(DialogInterface.OnClickListener listener) {
    return new DialogButton(
        ResourceUtils.getString2(SdkUtils.getCurrentContext(), "super_cancel"), listener);
  }

  public static DialogButton createSureButton(DialogInterface.OnClickListener listener) {
    return new DialogButton(
        ResourceUtils.getString2(SdkUtils.getCurrentContext(), "super_sure"), listener);
  }

  /**
   * The listener ignores the dialog and button index, does not dismiss the dialog itself, and
   * passes null as the second argument.
   */
  public static DialogButton createContactUsButton(final Activity activity) {
    return new DialogButton(
        ResourceUtils.getString2(SdkUtils.getCurrentContext(), "super_contact_us"),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            SuperSDK.doGetCustomService(activity, null);
          }
        });
  }

  /**
   * Returns null both when errorInfo is null and when it says customer service should not be
   * shown, so callers must accept a missing button.
   */
  public static DialogButton createContactUsButtonIfNeeded(Activity activity, ErrorInfo errorInfo) {
    return errorInfo != null && errorInfo.shouldShowCustomService() ? createContactUsButton(activity)
        : null;
  }
}
