/*
 * Builds and shows the SDK's standard message dialog from the super_dialog layout, with a title, a
 * scrollable message and up to three buttons. The static helpers check that the context is a live
 * activity, then post the build and show to the main thread through SdkUtils.runOnMain. Each
 * helper makes the dialog non-cancelable and immune to outside touches, and button taps do not
 * dismiss it on their own, so listeners must dismiss it. The back key goes to a separate cancel
 * listener, and buildErrorMessage turns an ErrorInfo into display text.
 */
package com.lorneren.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lorneren.api.ErrorCodes;
import com.lorneren.logic.SdkUtils;
import com.lorneren.open.ErrorInfo;
import com.lorneren.util.ResourceUtils;
import com.lorneren.util.StringUtils;

public class SDKDialog extends Dialog {
    /**
     * Receives the back key; when null, back is ignored.
     */
    private DialogInterface.OnClickListener cancelListener;

    public SDKDialog(Context context) {
        super(context);
    }

    public SDKDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SDKDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setBackListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Super is not called, so back never dismisses or cancels the dialog; it only forwards to the
     * listener as BUTTON_NEGATIVE.
     */
    @Override
    public void onBackPressed() {
        if (cancelListener != null) {
            cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    /**
     * Private builder used by the static helpers; each DialogButton pairs a label with an optional
     * listener, and a null button hides its slot.
     */
    private static class DialogBuilder {
        private Context context;

        private String title;
        private CharSequence message;

        private DialogButton cancelListener;
        private DialogButton leftButton;
        private DialogButton middleButton;
        private DialogButton rightButton;

        /**
         * Defaults to false, and every helper also sets it to false explicitly.
         */
        private boolean cancelable;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setLeftButton(DialogButton leftButton) {
            this.leftButton = leftButton;
            return this;
        }

        public DialogBuilder setRightButton(DialogButton rightButton) {
            this.rightButton = rightButton;
            return this;
        }

        public DialogBuilder setMiddleButton(DialogButton button) {
            this.middleButton = button;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCancelListener(DialogButton cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }


        public SDKDialog create() {
            final SDKDialog dialog = new SDKDialog(context, ResourceUtils.getStyleId(context, "super_dialog_style"));

            View view = ResourceUtils.inflateLayout(context, "super_dialog", null);
            dialog.setContentView(view);

            TextView messageTextView = ResourceUtils.findViewInView(view, "super_dialog_message");

            TextView titleTextView = ResourceUtils.findViewInView(view, "super_dialog_title");
            // An empty title falls back to the super_tips string.
            titleTextView.setText(StringUtils.isEmpty(title) ? ResourceUtils.getString2(context, "super_tips") : title);

            TextView leftTextView = ResourceUtils.findViewInView(view, "super_dialog_left_btn");
            TextView rightTextView = ResourceUtils.findViewInView(view, "super_dialog_right_btn");
            AutoSizeTextView midTextView = ResourceUtils.findViewInView(view, "super_dialog_mid_btn");
            midTextView.autoSize();

            if (rightButton != null) {
                rightTextView.setText(rightButton.getText());
                // A button with text but no listener is still shown, but tapping it does nothing.
                if (rightButton.getListener() != null) {
                    rightTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Right and middle both report BUTTON_POSITIVE, so a listener shared
                            // by them cannot tell which was tapped; left reports BUTTON_NEGATIVE.
                            rightButton.getListener().onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                rightTextView.setVisibility(View.GONE);
            }

            if (leftButton != null) {
                leftTextView.setText(leftButton.getText());
                if (leftButton.getListener() != null) {
                    leftTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            leftButton.getListener().onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                leftTextView.setVisibility(View.GONE);
            }

            if (middleButton != null) {
                midTextView.setText(middleButton.getText());
                if (middleButton.getListener() != null) {
                    midTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            middleButton.getListener().onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                midTextView.setVisibility(View.GONE);
            }

            // With an empty message the text view is left unchanged and no scrolling is attached.
            if (!StringUtils.isEmpty(message)) {
                messageTextView.setText(message);
                messageTextView.setMovementMethod(new ScrollingMovementMethod());
            }

            // Only the cancel button's listener is used, for the back key; its label is ignored.
            dialog.setBackListener(cancelListener != null ? cancelListener.getListener() : null);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);

            return dialog;
        }
    }

    /**
     * Uses the ErrorInfo message, or the message ErrorCodes gives for its code when that is empty.
     * For error type 1, trace id and code are appended in brackets unless the text already has a
     * '[' or '('. Example: message "Login failed", trace id "t1" and code 1002 give "Login
     * failed[t1::1002]", while "Login failed (1002)" is returned unchanged.
     */
    public static String buildErrorMessage(ErrorInfo errorInfo) {
        String message = errorInfo.getErrorMsg();
        if (StringUtils.isEmpty(message)) {
            message = ErrorCodes.getErrorMessage(SdkUtils.getCurrentContext(), errorInfo.getErrorCode());
        }
        if (errorInfo.getErrorType() == 1) {
            if ( ! message.contains("[") && ! message.contains("(")) {
                message += "[" + errorInfo.getTraceId() + "::" + errorInfo.getErrorCode() + "]";
            }
        }
        return message;
    }

    /**
     * Uses the ew_tips title instead of the builder's default, and one super_sure button wired to
     * listener.
     */
    public static void showError(Context context, ErrorInfo errorInfo, DialogInterface.OnClickListener listener) {
        String message = buildErrorMessage(errorInfo);
        showDialog(context, ResourceUtils.getString2(context, "ew_tips"),
                message, ResourceUtils.getString2(context, "super_sure"), listener);
    }

    public static void showMessage(Context context, CharSequence message, DialogInterface.OnClickListener listener) {
        // Passes a null title, so the builder shows the super_tips default.
        showDialog(context, null, message, ResourceUtils.getString2(context, "super_sure"), listener);
    }

    /**
     * Like showMessage but with the caller's title; the button is still labelled super_sure.
     */
    public static void showMessageWithButton(Context context, CharSequence message, DialogInterface.OnClickListener listener, String title) {
        showDialog(context, title, message, ResourceUtils.getString2(context, "super_sure"), listener);
    }

    /**
     * Null title, with the caller's button text.
     */
    public static void showTitledMessage(Context context, CharSequence message, String buttonText, DialogInterface.OnClickListener listener) {
        showDialog(context, null, message, buttonText, listener);
    }

    public static void showTwoButtonDialog(Context context, CharSequence message, String left, DialogInterface.OnClickListener leftListener, String right, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener cancelListener) {
        // Default title; back goes to cancelListener, or is ignored when it is null.
        showButtonDialog(context, null, message, left, leftListener, right, rightListener, cancelListener);
    }

    /**
     * Sets only two buttons, left labelled super_cancel and right labelled super_sure; the middle
     * slot stays hidden.
     */
    public static void showThreeButtonDialog(Context context, CharSequence message,
                                             DialogInterface.OnClickListener leftListener,
                                             DialogInterface.OnClickListener rightListener,
                                             DialogInterface.OnClickListener cancelListener) {
        showButtonDialog(context, null, message, ResourceUtils.getString2(context, "super_cancel"), leftListener, ResourceUtils.getString2(context, "super_sure"), rightListener, cancelListener);
    }

    public static void showDialog(final Context context, final String title, final CharSequence message, final String buttonText, final DialogInterface.OnClickListener listener) {
        // context must be an Activity, since it is cast before the check; the check runs on the
        // calling thread, before the dialog work is posted to the main thread.
        if ( ! SdkUtils.isActivityAlive((Activity) context)) {
            return;
        }
        SdkUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                DialogBuilder builder = new DialogBuilder(context);
                builder.setCancelable(false);
                builder.setTitle(title);
                builder.setMessage(message);
                // A null listener gives the button a label but no click handler, so tapping it
                // does nothing and the dialog stays until dismissed elsewhere.
                builder.setRightButton(new DialogButton(buttonText, listener));
                // Back is forwarded to the same listener, but as BUTTON_NEGATIVE where a tap gives
                // BUTTON_POSITIVE, so the listener can tell them apart; with a null listener back
                // does nothing.
                builder.setCancelListener(new DialogButton(null,  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                }));
                builder.create().show();
            }
        });
    }

    public static void showButtonDialog(final Context context, final String title, final CharSequence message, final String left, final DialogInterface.OnClickListener leftListener, final String right, final DialogInterface.OnClickListener rightListener, final DialogInterface.OnClickListener cancelListener) {
        if ( ! SdkUtils.isActivityAlive((Activity) context)) {
            return;
        }
        SdkUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                DialogBuilder builder = new DialogBuilder(context);
                builder.setCancelable(false);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setLeftButton(new DialogButton(left, leftListener));
                builder.setRightButton(new DialogButton(right, rightListener));
                // The middle slot is always hidden in this variant.
                builder.setMiddleButton(null);
                // Without a cancel listener, back is ignored.
                builder.setCancelListener(cancelListener != null ? new DialogButton(null,  cancelListener) : null);
                builder.create().show();
            }
        });
    }

    /**
     * Passes caller-built buttons straight through: any null button slot is hidden, and a null
     * cancel makes back do nothing.
     */
    public static void showBuiltDialog(final Context context, final String title,
                                       final CharSequence message, final DialogButton left,
                                       final DialogButton right, final DialogButton middle, final DialogButton cancel) {
        if ( ! SdkUtils.isActivityAlive((Activity) context)) {
            return;
        }
        SdkUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                DialogBuilder builder = new DialogBuilder(context);
                builder.setCancelable(false);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setLeftButton(left);
                builder.setRightButton(right);
                builder.setMiddleButton(middle);
                builder.setCancelListener(cancel);
                builder.create().show();
            }
        });
    }
}
