/*
 * Builds and shows SDK message and confirmation dialogs from static helpers, each of which ends in
 * a DialogBuilder run on the main thread. The helpers that show directly first cast the context to
 * Activity and return without showing when it is not alive. The helpers differ only in which
 * DialogActions they pass for the left, right and mid buttons and for the back key. The builder
 * hides any button whose action is null and stores the back-key action's listener in the dialog's
 * negativeListener. Button taps only call the caller's listener with the dialog, so that listener
 * decides whether to dismiss it.
 */
package com.ew.intl.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.ErrorCode;
import com.ew.intl.open.ExError;
import com.ew.intl.util.ResourceUtil;
import com.lorneren.ui.view.AutoSizeTextView;
import com.ew.intl.util.StringUtils;

/**
 * SDK组件化弹窗
 */
public class SDKDialog extends BaseDialog {


    /**
     * Read by onBackPressed; when it is null the back key does nothing.
     */
    private DialogInterface.OnClickListener negativeListener;

    public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    /**
     * The parent back handling is never called, so the back key does not close the dialog by
     * itself; it only reports BUTTON_NEGATIVE to negativeListener, which must dismiss the dialog
     * if it should go away.
     */
    @Override
    public void onBackPressed() {
        if (negativeListener != null) {
            negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
    }
    public SDKDialog(Context context) {
        super(context);
    }

    /**
     * Shows an error with one confirm button under the "ew_tips" title; the button and the back
     * key both go to listener.
     */
    public static void showError(Context context, ExError error, DialogInterface.OnClickListener listener) {
        String msg = error.getMsg();
        // An empty message falls back to the text that ErrorCode gives for the error code.
        if (StringUtils.isEmpty(msg)) {
            msg = ErrorCode.getErrorMsg(error.getCode());
        }

        // For errors of type 1 the trace id and code are appended: msg "Login failed", trace "t9"
        // and code 1002 become "Login failed(t9::1002)". A message that already holds "[" or "("
        // is left unchanged, so it is not decorated twice.
        if (error.getErrorType() == 1){
            if (!msg.contains("[") && !msg.contains("(")){
                msg = msg + "(" + error.getTraceId() + "::" + error.getCode() + ")";
            }
        }

        showDialog(context, ResourceUtil.getString(context, "ew_tips"), msg, ResourceUtil.getString(context,"ew_sure"), listener);
    }

    protected SDKDialog(
            Context context,
            boolean cancelable,
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SDKDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A null title is replaced by the "ew_tips" text in DialogBuilder.create, so this still shows
     * a titled dialog with the "ew_sure" button.
     */
    public static void showMessage(Context context, CharSequence message, DialogInterface.OnClickListener listener) {
        showDialog(context,null,message, ResourceUtil.getString(context,"ew_sure"), listener);
    }

    public static void showMessageWithButton(Context context, CharSequence message, String buttonName, DialogInterface.OnClickListener listener) {
        showDialog(context,null, message, buttonName, listener);
    }

    /**
     * context must be an Activity, otherwise the cast throws ClassCastException. The one button is
     * the right button and reports BUTTON_POSITIVE, while the back key reports BUTTON_NEGATIVE to
     * the same listener, so the listener can tell them apart by its which argument.
     */
    public static void showDialog(final Context context, final String title, final CharSequence message, final String buttonName, final DialogInterface.OnClickListener listener) {
        if (!SdkHelper.isActivityAlive((Activity) context)) return;
        // Views are created and shown inside the posted runnable because Android views must be
        // touched on the main thread.
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DialogBuilder builder = new DialogBuilder(context);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false); //屏蔽外部框架点击，showDialog都不可以点外面框或者返回
                builder.setRightButton(new DialogAction(buttonName, listener));
                // The back-key action carries no text, since only its listener is used; with a
                // null listener the back key does nothing.
                builder.setCancelButton(new DialogAction(null, listener));
                SDKDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * 无标题弹窗，带左右按钮及返回键回调
     * @param context       上下文（必须是Activity）
     * @param message       提示内容
     * @param leftName      左边按钮文字
     * @param leftListener  左按钮回调函数
     * @param rightName     右边按钮文字
     * @param rightListener 右按钮回调函数
     * @param midListener   返回键回调函数
     */
    public static void showDialogWithButtons(Context context, CharSequence message, String leftName, DialogInterface.OnClickListener leftListener, String rightName, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener midListener) {
        // midListener handles the back key; passing null leaves the back key without effect.
        showFullDialog(context, null, message, leftName, leftListener, rightName, rightListener, midListener);
    }

    /**弹出两个按钮确认窗弹窗，带弹窗标题样式，返回键回调同左按钮*/
    public static void showTwoButtons(Context context, String title, CharSequence message, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        // Passing leftListener as the back-key listener makes back behave like the cancel button,
        // both reporting BUTTON_NEGATIVE.
        showThreeButtonsWithTitle(context, title, message, leftListener, rightListener, leftListener);
    }


    /**弹出取消/确定确认窗，带返回键回调*/
    public static void showThreeButtons(Context context, CharSequence message, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener midListener) {
        showThreeButtonsWithTitle(context, null, message, leftListener, rightListener, midListener);
    }

    /**弹出取消/确定确认窗,带弹窗标题样式及返回键回调*/
    public static void showThreeButtonsWithTitle(Context context, String title, CharSequence message, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener midListener) {
        // The button texts are fixed: left is "ew_cancel" and right is "ew_sure". A null title
        // still shows the "ew_tips" title.
        showFullDialog(context, title, message,
                ResourceUtil.getString(context,"ew_cancel"), leftListener,
                ResourceUtil.getString(context,"ew_sure"), rightListener,
                midListener);
    }

    /**
     * 标准全按钮弹窗
     * @param context       上下文
     * @param title         弹窗标题
     * @param message       提示内容
     * @param leftName      左按钮文字
     * @param leftListener  左按钮回调
     * @param rightName     右按钮文字
     * @param rightListener 右按钮回调
     * @param midListener   返回键回调
     */
    public static void showFullDialog(
            final Context context,
            final String title,
            final CharSequence message,
            final String leftName,
            final DialogInterface.OnClickListener leftListener,
            final String rightName,
            final DialogInterface.OnClickListener rightListener,
            final DialogInterface.OnClickListener midListener) {
        // Same Activity cast and alive check as the single-button showDialog.
        if (!SdkHelper.isActivityAlive((Activity) context)) return;
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DialogBuilder builder = new DialogBuilder(context);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false); //屏蔽外部框架点击，showDialog都不可以点外面框或者返回
                builder.setLeftButton(new DialogAction(leftName, leftListener));
                builder.setRightButton(new DialogAction(rightName, rightListener));
                //不显示中间按钮
                builder.setMidButton(null);
                // With no midListener, negativeListener stays null and the back key is ignored,
                // because the dialog is also not cancelable.
                builder.setCancelButton(midListener==null?null:new DialogAction(null, midListener));

                SDKDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**简化二按钮弹窗，返回键回调同左按钮*/
    public static void showDialog(
            Context context,
            String title,
            CharSequence message,
            String leftName,
            DialogInterface.OnClickListener leftListener,
            String rightName,
            DialogInterface.OnClickListener rightListener) {
        // The back key goes to leftListener, so it acts like the left button.
        showFullDialog(context, title, message,
                leftName, leftListener,
                rightName, rightListener,
                leftListener);
    }

    /**
     * 自定义按钮配置弹窗
     * @param context   上下文
     * @param title     弹窗标题
     * @param message   弹窗内容
     * @param first     左按钮配置
     * @param second    右按钮配置
     * @param third     中间按钮配置
     * @param fourth    返回键配置
     */
    public static void showButtonInfos(
            final Context context,
            final String title,
            final CharSequence message,
            final DialogAction first,
            final DialogAction second,
            final DialogAction third,
            final DialogAction fourth) {
        // Any of the four actions may be null: a null first, second or third hides that button,
        // and a null fourth leaves the back key without effect.
        if (!SdkHelper.isActivityAlive((Activity) context)) return;
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DialogBuilder builder = new DialogBuilder(context);
                builder.setCancelable(false); //屏蔽外部框架点击，showDialog都不可以点外面框或者返回
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setLeftButton(first);
                builder.setRightButton(second);
                // The mid button reports BUTTON_POSITIVE, the same value as the right button, so a
                // listener shared by both cannot tell them apart by which.
                builder.setMidButton(third);
                builder.setCancelButton(fourth);
                SDKDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Collects the title, message, button actions and cancelable flag; nothing is built until
     * create, so the setters may be called in any order.
     */
    private static class DialogBuilder {

        private Context context;
        private boolean cancelable;
        private String title;
        private DialogAction rightButton, leftButton, midButton;
        private CharSequence message;
        private DialogAction cancelButton;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setRightButton(DialogAction button){
            this.rightButton = button;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setLeftButton(DialogAction button){
            this.leftButton = button;
            return this;
        }

        public DialogBuilder setMidButton(DialogAction button){
            this.midButton = button;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCancelButton(DialogAction button){
            this.cancelButton = button;
            return this;
        }

        public SDKDialog create() {
            // Each call creates a new dialog with the "ew_style_dialog" theme and a fresh
            // "ew_dialog" layout.
            final SDKDialog dialog = new SDKDialog(context, ResourceUtil.getStyleId(context,"ew_style_dialog"));
            View view = ResourceUtil.inflateLayout(context, "ew_dialog", (ViewGroup) null);
            dialog.setContentView(view);
            TextView tvMessage = ResourceUtil.findView(view, "ew_dialog_message");
            TextView tvTitle = ResourceUtil.findView(view, "ew_dialog_title");
            // An empty or null title shows the "ew_tips" text instead, so the title row is never
            // blank.
            tvTitle.setText(StringUtils.isEmpty(title)?ResourceUtil.getString(context,"ew_tips"):title);
            TextView left = ResourceUtil.findView(view, "ew_dialog_left_btn");
            TextView right = ResourceUtil.findView(view, "ew_dialog_right_btn");
            AutoSizeTextView mid = ResourceUtil.findView(view, "ew_dialog_mid_btn");
            mid.autoSize();
            if (rightButton != null) {
                right.setText(rightButton.getText());
                // A button with text but a null listener stays visible, yet no click handler is
                // attached to it here.
                if (rightButton.getListener() != null){
                    right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dialog is the instance being built, so the listener can dismiss it.
                            rightButton.getListener().onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                right.setVisibility(View.GONE);
            }
            if (leftButton != null) {
                left.setText(leftButton.getText());
                if (leftButton.getListener() != null){
                    left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            leftButton.getListener().onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                left.setVisibility(View.GONE);
            }
            if (midButton != null) {
                mid.setText(midButton.getText());
                if (midButton.getListener() != null){
                    mid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            midButton.getListener().onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                mid.setVisibility(View.GONE);
            }
            // With an empty message, the layout's own text for ew_dialog_message is kept;
            // ScrollingMovementMethod lets a long message scroll inside the TextView.
            if (!StringUtils.isEmpty(message)) {
                tvMessage.setText(message);
                tvMessage.setMovementMethod(new ScrollingMovementMethod());
            }
            // Only the back-key action's listener is kept; its text is ignored.
            dialog.setNegativeListener(cancelButton == null?null:cancelButton.getListener());
            dialog.setCanceledOnTouchOutside(false); //屏蔽外部框架点击，不可以点外面框关闭
            // Back presses go through the onBackPressed override above, which never calls cancel,
            // so this flag does not make the back key close the dialog.
            dialog.setCancelable(cancelable); //是否可取消由调用方决定
            return dialog;
        }
    }

}
