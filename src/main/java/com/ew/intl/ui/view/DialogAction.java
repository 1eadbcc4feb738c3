package com.ew.intl.ui.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.ErrorCode;
import com.ew.intl.open.ExError;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtils;
import com.lorneren.ui.view.DialogButton;

/**
 * A dialog button of the platform screens: the aggregator's DialogButton, with the buttons those
 * screens build from a listener or an error.
 */
public class DialogAction extends DialogButton {

    public DialogAction(String text, DialogInterface.OnClickListener listener) {
        super(text, listener);
    }

    /**
     * Button labels are string resources looked up by name through the SDK's current context.
     */
    private static String text(String name) {
        return ResourceUtil.getString(SdkHelper.getCurrentContext(), name);
    }

    /**
     * An OK button.
     */
    public static DialogAction fromListener(DialogInterface.OnClickListener listener) {
        return new DialogAction(text("ew_sure"), listener);
    }

    /**
     * Gives the same OK ("ew_sure") button as fromListener. createNegative gives it too.
     */
    public static DialogAction forButton(DialogInterface.OnClickListener listener) {
        return fromListener(listener);
    }

    public static DialogAction createNegative(DialogInterface.OnClickListener listener) {
        return fromListener(listener);
    }

    public static DialogAction ofClose(DialogInterface.OnClickListener listener) {
        return new DialogAction(text("ew_close"), listener);
    }

    /**
     * A button that opens the customer service.
     */
    public static DialogAction createServiceAction(final Activity activity) {
        return new DialogAction(text("ew_contact_us"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChannelHelper.getInstance().openServiceLink(activity);
            }
        });
    }

    public static DialogAction createCustomService(Activity activity) {
        return createServiceAction(activity);
    }

    /**
     * The customer-service button when the error asks for it, else null (no button).
     */
    public static DialogAction forErrorMessage(Activity activity, ExError error) {
        // Null means the dialog gets no such button, so callers must accept a null action.
        return ErrorCode.shouldDisplayCustomService(error) ? createServiceAction(activity) : null;
    }

    public static DialogAction createPositive(Activity activity, ExError error) {
        return forErrorMessage(activity, error);
    }

    /**
     * A button showing the error's trace id and code; a tap copies them, for the customer service.
     */
    public static DialogAction forErrorDetail(final Activity activity, ExError error) {
        // A trace id "t1" with code 1001 gives "[t1::1001]". A null trace id shows as "null".
        final String detail = "[" + error.getTraceId() + "::" + error.getCode() + "]";
        return new DialogAction(detail, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The clipboard gets exactly the button's text, under the label "error".
                StringUtils.copyToClipboard(activity, "error", detail);
            }
        });
    }

    public static DialogAction createNeutral(Activity activity, ExError error) {
        return forErrorDetail(activity, error);
    }

    public static DialogAction ofError(Activity activity, ExError error) {
        return forErrorDetail(activity, error);
    }

    public static DialogAction create(Activity activity, ExError error) {
        return forErrorDetail(activity, error);
    }

    /**
     * For an error on this side of the network, a retry button that starts the screen again; else
     * null (no button).
     */
    public static DialogAction ofRetry(final Activity activity, ExError error) {
        // Only errors on this side of the network offer a retry. Any other error gives null,
        // meaning no button.
        if (!ErrorCode.isClientError(error)) {
            return null;
        }
        return new DialogAction(text("ew_retry"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed first, so it is gone before the activity is rebuilt.
                dialog.dismiss();
                activity.recreate();
            }
        });
    }
}
