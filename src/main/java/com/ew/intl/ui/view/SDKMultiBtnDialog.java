/*
 * Builds and shows a modal dialog with a title, an optional message and up to four styled text
 * buttons. Callers use showMultiButtonDialog, which fills a private ButtonDialogBuilder inside a
 * runnable handed to SdkHelper.runOnMainThread. build inflates the layout, applies each ButtonInfo
 * slot (a null slot hides that button and its split line) and returns an SDKDialog that is then
 * shown. The outer dialog class separately provides a back-key hook routed to a click listener and
 * a show sequence that keeps the window unfocusable while it is adjusted.
 */
package com.ew.intl.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtils;
import com.lorneren.util.WindowUtils;

/**
 * The overrides here apply to instances made through these constructors; the builder below
 * constructs an SDKDialog rather than this class.
 */
public class SDKMultiBtnDialog extends Dialog {
    /**
     * Set through setCancelListener and invoked only from onBackPressed; it is separate from the
     * Dialog OnCancelListener taken by the protected constructor.
     */
    private DialogInterface.OnClickListener cancelListener;

    public SDKMultiBtnDialog(Context context) {
        super(context);
    }

    /**
     * Mutable description of one button. build reads text, color, bold and underline once, but
     * reads the listener only when the button is tapped, so replacing the listener after build
     * still changes what a tap does.
     */
    public static class ButtonInfo {
        private String text;
        /**
         * Zero means keep the layout's color: build skips setTextColor for 0, so a fully
         * transparent color (0x00000000) cannot be requested.
         */
        private int textColor;
        private boolean bold;
        private boolean underline;
        private DialogInterface.OnClickListener listener;

        public ButtonInfo(String text, int textColor, boolean bold, boolean underline, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.bold = bold;
            this.underline = underline;
            this.listener = listener;
        }

        /**
         * Plain button: color 0, not bold, not underlined.
         */
        public ButtonInfo(String text, DialogInterface.OnClickListener listener) {
            this(text, 0, false, false, listener);
        }

        public String getText() {
            return text;
        }

        public int getTextColor() {
            return textColor;
        }

        public boolean isBold() {
            return bold;
        }

        public boolean isUnderline() {
            return underline;
        }

        public DialogInterface.OnClickListener getListener() {
            return listener;
        }

        public ButtonInfo setText(String text) {
            this.text = text;
            return this;
        }

        public ButtonInfo setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public ButtonInfo setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public ButtonInfo setUnderline(boolean underline) {
            this.underline = underline;
            return this;
        }

        public ButtonInfo setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public SDKMultiBtnDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SDKMultiBtnDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCancelListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Does not call super, so the back key never cancels or dismisses the dialog on its own; with
     * no listener it does nothing, otherwise the listener decides and receives BUTTON_NEGATIVE.
     */
    @Override
    public void onBackPressed() {
        if (cancelListener != null) {
            cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    /**
     * The window is fetched before super.show so the flag is already set when the window first
     * appears; if getWindow returns null the flag steps are skipped but the dialog is still shown
     * and passed to WindowUtils.adjustWindow.
     */
    @Override
    public void show() {
        // 显示前暂时设为不可获取焦点，显示并调整窗口后再恢复
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        super.show();
        WindowUtils.adjustWindow(getWindow());
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Collects settings for one dialog and turns them into an SDKDialog in build; any subset of
     * the four button slots may be null.
     */
    private static class ButtonDialogBuilder {
        private Context context;
        private String title;
        private CharSequence message;
        private boolean cancelable;
        private ButtonInfo button1;
        private ButtonInfo button2;
        private ButtonInfo button3;
        private ButtonInfo button4;
        private DialogInterface.OnClickListener cancelListener;

        public ButtonDialogBuilder(Context context) {
            this.context = context;
        }

        public ButtonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ButtonDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        ButtonDialogBuilder setCancelable(boolean cancel) {
            this.cancelable = cancel;
            return this;
        }

        ButtonDialogBuilder setButton1(ButtonInfo buttonInfo) {
            this.button1 = buttonInfo;
            return this;
        }

        ButtonDialogBuilder setButton2(ButtonInfo buttonInfo) {
            this.button2 = buttonInfo;
            return this;
        }

        ButtonDialogBuilder setButton3(ButtonInfo buttonInfo) {
            this.button3 = buttonInfo;
            return this;
        }

        ButtonDialogBuilder setButton4(ButtonInfo buttonInfo) {
            this.button4 = buttonInfo;
            return this;
        }

        ButtonDialogBuilder setCancelListener(DialogInterface.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * Inflates ew_dialog_dual_btn into an SDKDialog themed ew_style_dialog, fills title,
         * message and the four slots in order, then applies cancel settings. Each looked-up view
         * is used without a null check, even for empty slots.
         */
        public SDKDialog build() {
            final SDKDialog dialog = new SDKDialog(context, ResourceUtil.getStyleId(context, "ew_style_dialog"));
            View layoutView = ResourceUtil.inflate(context, "ew_dialog_dual_btn", (ViewGroup) null);
            dialog.setContentView(layoutView);

            TextView titleTv = ResourceUtil.findView(layoutView, "ew_dialog_title");
            // A title that StringUtils.isEmpty accepts falls back to the ew_tips string resource.
            titleTv.setText(StringUtils.isEmpty(title) ? ResourceUtil.getString(context, "ew_tips") : title);

            TextView messageTv = ResourceUtil.findView(layoutView, "ew_dialog_message");
            // A null or empty message leaves the layout's text. Only a real SpannableString gets
            // LinkMovementMethod so its clickable spans respond; any other CharSequence, including
            // other Spanned types, gets scrolling. showMultiButtonDialog passes a String, so that
            // path always scrolls.
            if (!TextUtils.isEmpty(message)) {
                if (message instanceof SpannableString) {
                    messageTv.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    messageTv.setMovementMethod(new ScrollingMovementMethod());
                }

                messageTv.setText(message);
            }

            TextView btn1Tv = ResourceUtil.findView(layoutView, "ew_dialog_btn_1");
            View splitLine1 = ResourceUtil.findView(layoutView, "ew_split_line_1");
            // A present slot shows both its button and its split line; a null slot hides both, so
            // setting only buttons 1 and 3 leaves two buttons with their lines.
            if (button1 != null) {
                splitLine1.setVisibility(View.VISIBLE);
                btn1Tv.setVisibility(View.VISIBLE);
                btn1Tv.setText(button1.getText());

                if (button1.getTextColor() != 0) {
                    btn1Tv.setTextColor(button1.getTextColor());
                }

                if (button1.isBold()) {
                    btn1Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                if (button1.isUnderline()) {
                    // Paint.setFlags replaces the whole flag set, so anti-aliasing is switched
                    // back on right after; the paint ends with underline plus anti-alias only.
                    btn1Tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    btn1Tv.getPaint().setAntiAlias(true);
                }

                btn1Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Looked up at tap time; receives the built dialog and 0 as which. Every
                        // slot passes 0, so a listener shared by several buttons cannot tell them
                        // apart by that argument, and nothing here dismisses the dialog.
                        if (button1.getListener() != null) {
                            button1.getListener().onClick(dialog, 0);
                        }
                    }
                });
            } else {
                splitLine1.setVisibility(View.GONE);
                btn1Tv.setVisibility(View.GONE);
            }

            TextView btn2Tv = ResourceUtil.findView(layoutView, "ew_dialog_btn_2");
            View splitLine2 = ResourceUtil.findView(layoutView, "ew_split_line_2");
            if (button2 != null) {
                splitLine2.setVisibility(View.VISIBLE);
                btn2Tv.setVisibility(View.VISIBLE);
                btn2Tv.setText(button2.getText());

                if (button2.getTextColor() != 0) {
                    btn2Tv.setTextColor(button2.getTextColor());
                }

                if (button2.isBold()) {
                    btn2Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                if (button2.isUnderline()) {
                    btn2Tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    btn2Tv.getPaint().setAntiAlias(true);
                }

                btn2Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (button2.getListener() != null) {
                            button2.getListener().onClick(dialog, 0);
                        }
                    }
                });
            } else {
                splitLine2.setVisibility(View.GONE);
                btn2Tv.setVisibility(View.GONE);
            }

            TextView btn3Tv = ResourceUtil.findView(layoutView, "ew_dialog_btn_3");
            View splitLine3 = ResourceUtil.findView(layoutView, "ew_split_line_3");
            if (button3 != null) {
                splitLine3.setVisibility(View.VISIBLE);
                btn3Tv.setVisibility(View.VISIBLE);
                btn3Tv.setText(button3.getText());

                if (button3.getTextColor() != 0) {
                    btn3Tv.setTextColor(button3.getTextColor());
                }

                if (button3.isBold()) {
                    btn3Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                if (button3.isUnderline()) {
                    btn3Tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    btn3Tv.getPaint().setAntiAlias(true);
                }

                btn3Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (button3.getListener() != null) {
                            button3.getListener().onClick(dialog, 0);
                        }
                    }
                });
            } else {
                splitLine3.setVisibility(View.GONE);
                btn3Tv.setVisibility(View.GONE);
            }

            TextView btn4Tv = ResourceUtil.findView(layoutView, "ew_dialog_btn_4");
            View splitLine4 = ResourceUtil.findView(layoutView, "ew_split_line_4");
            if (button4 != null) {
                splitLine4.setVisibility(View.VISIBLE);
                btn4Tv.setVisibility(View.VISIBLE);
                btn4Tv.setText(button4.getText());

                if (button4.getTextColor() != 0) {
                    btn4Tv.setTextColor(button4.getTextColor());
                }

                if (button4.isBold()) {
                    btn4Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                if (button4.isUnderline()) {
                    btn4Tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    btn4Tv.getPaint().setAntiAlias(true);
                }

                btn4Tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (button4.getListener() != null) {
                            button4.getListener().onClick(dialog, 0);
                        }
                    }
                });
            } else {
                splitLine4.setVisibility(View.GONE);
                btn4Tv.setVisibility(View.GONE);
            }

            // Outside touches never cancel; cancelable comes from the builder, false by default
            // and always false through showMultiButtonDialog.
            dialog.setNegativeListener(cancelListener);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    /**
     * The arguments are captured by the runnable, and the builder, views and dialog exist only
     * once SdkHelper.runOnMainThread runs it, so this call may return before the dialog is
     * created.
     */
    public static void showMultiButtonDialog(final Activity activity, final String title, final String message,
                                             final ButtonInfo button1, final ButtonInfo button2, final ButtonInfo button3, final ButtonInfo button4,
                                             final DialogInterface.OnClickListener cancelListener) {
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ButtonDialogBuilder builder = new ButtonDialogBuilder(activity);
                builder.setCancelable(false);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setButton1(button1);
                builder.setButton2(button2);
                builder.setButton3(button3);
                builder.setButton4(button4);
                builder.setCancelListener(cancelListener);

                builder.build().show();
            }
        });
    }
}
