/*
 * Builds and shows a dialog with up to two checkbox rows, a gated third button, a fourth button
 * that checks everything, and an optional title-bar image. showMultiCheckDialog fills a private
 * CheckDialogBuilder inside a runnable given to SdkHelper.runOnMainThread, and build wires the
 * views into an SDKDialog. Each row's CheckBox writes its state back into its CheckButtonInfo, and
 * refreshButton3 makes button3 clickable only while every present row is checked. Tapping button4
 * checks both boxes and, one second later, calls button4's listener, at most once per dialog.
 */
package com.ew.intl.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtils;
import com.lorneren.util.WindowUtils;

/**
 * Same window handling as SDKMultiBtnDialog (back key routed to cancelListener, focus-guarded
 * show); the builder below constructs an SDKDialog rather than this class.
 */
public class SDKMultiCheckDialog extends Dialog {
    private DialogInterface.OnClickListener cancelListener;

    public SDKMultiCheckDialog(Context context) {
        super(context);
    }

    /**
     * checked is both input and output: build copies it into the CheckBox, and the CheckBox change
     * listener writes the user's choice back, so a caller holding the object can read the current
     * state.
     */
    public static class CheckButtonInfo {
        private String text;
        private int textColor;
        private boolean bold;
        private boolean underline;
        private DialogInterface.OnClickListener listener;
        /**
         * Only used for the two checkbox slots, where it feeds isBothChecked.
         */
        private boolean checked = false;

        public CheckButtonInfo(String text, int textColor, boolean bold, boolean underline, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.bold = bold;
            this.underline = underline;
            this.listener = listener;
        }

        public CheckButtonInfo(String text, DialogInterface.OnClickListener listener) {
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

        public CheckButtonInfo setText(String text) {
            this.text = text;
            return this;
        }

        public CheckButtonInfo setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public CheckButtonInfo setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public boolean isChecked() {
            return checked;
        }

        public CheckButtonInfo setUnderline(boolean underline) {
            this.underline = underline;
            return this;
        }

        public CheckButtonInfo setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public CheckButtonInfo setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public SDKMultiCheckDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SDKMultiCheckDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCancelListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * As in SDKMultiBtnDialog, super is not called, so the back key never closes the dialog by
     * itself.
     */
    @Override
    public void onBackPressed() {
        if (cancelListener != null) {
            cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
    }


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
     * Holds configuration plus view state that the listeners share after build: button3View for
     * refreshButton3 and autoChecked for autoCheckAll. Each showMultiCheckDialog call makes a new
     * builder, so this state is per dialog.
     */
    private static class CheckDialogBuilder {
        private Context context;
        private String title;
        private boolean cancelable;
        private CheckButtonInfo checkBox1;
        private CheckButtonInfo checkBox2;
        private CheckButtonInfo button3;
        private CheckButtonInfo button4;
        private SDKMultiCheckDialog.CheckButtonInfo titleButton;

        private DialogInterface.OnClickListener cancelListener;
        private TextView button3View;
        /**
         * Set on the first button4 tap and never cleared, making autoCheckAll run its body once
         * per builder.
         */
        private boolean autoChecked = false;

        public CheckDialogBuilder(Context context) {
            this.context = context;
        }

        public CheckDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        CheckDialogBuilder setCancelable(boolean cancel) {
            this.cancelable = cancel;
            return this;
        }

        CheckDialogBuilder setCheckBox1(CheckButtonInfo buttonInfo) {
            this.checkBox1 = buttonInfo;
            return this;
        }

        CheckDialogBuilder setCheckBox2(CheckButtonInfo buttonInfo) {
            this.checkBox2 = buttonInfo;
            return this;
        }

        CheckDialogBuilder setTitleButton(CheckButtonInfo buttonInfo) {
            this.titleButton = buttonInfo;
            return this;
        }

        CheckDialogBuilder setButton3(CheckButtonInfo buttonInfo) {
            this.button3 = buttonInfo;
            return this;
        }

        CheckDialogBuilder setButton4(CheckButtonInfo buttonInfo) {
            this.button4 = buttonInfo;
            return this;
        }

        CheckDialogBuilder setCancelListener(DialogInterface.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * Every present checkbox must be checked: two present means both, one present means its
         * own state, none means false. With no rows configured button3 therefore stays
         * unclickable, since autoCheckAll's setChecked calls then reach no listener.
         */
        private boolean isBothChecked() {
            if (checkBox1 != null) {
                if (checkBox2 != null) {
                    return checkBox1.isChecked() && checkBox2.isChecked();
                } else {
                    return checkBox1.isChecked();
                }
            } else if (checkBox2 != null) {
                return checkBox2.isChecked();
            } else {
                return false;
            }
        }

        /**
         * Clickable with ew_facebook_normal text and ew_shape_blue_stroke when isBothChecked,
         * otherwise unclickable with ew_shape_grey_stroke and the custom color if non-zero. Does
         * nothing before build stores button3View or when button3 is null.
         */
        private void refreshButton3() {
            if (button3View != null && button3 != null) {
                button3View.setClickable(isBothChecked());
                if (isBothChecked()) {
                    button3View.setTextColor(ResourceUtil.getColor(context, "ew_facebook_normal"));
                    button3View.setBackground(ResourceUtil.getDrawable(context, "ew_shape_blue_stroke"));
                } else {
                    if (button3.getTextColor() != 0) {
                        button3View.setTextColor(button3.getTextColor());
                    }
                    button3View.setBackground(ResourceUtil.getDrawable(context, "ew_shape_grey_stroke"));
                }
            }
        }

        // 勾选全部选项，延迟一秒后触发第四个按钮的回调，只执行一次
        private void autoCheckAll(final SDKDialog dialog, CheckBox cb1, CheckBox cb2) {
            if (autoChecked) {
                return;
            }
            autoChecked = true;
            // setChecked fires the CheckBox change listener only when the state actually changes,
            // so each configured row updates its info and calls refreshButton3; a box already
            // checked fires nothing.
            cb1.setChecked(true);
            cb2.setChecked(true);

            // new Handler() binds to the calling thread's looper, the UI thread here since this
            // runs from a click, so button4's listener runs there 1000 ms later with the dialog
            // and 0 as which.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (button4.getListener() != null) {
                        button4.getListener().onClick(dialog, 0);
                    }
                }
            }, 1000);
        }

        /**
         * Inflates ew_dialog_dual_check into an SDKDialog themed ew_style_dialog. cb1 and cb2 are
         * looked up even for absent rows because button4's tap checks them regardless.
         */
        public SDKDialog build() {
            final SDKDialog dialog = new SDKDialog(context, ResourceUtil.getStyleId(context, "ew_style_dialog"));
            View layoutView = ResourceUtil.inflate(context, "ew_dialog_dual_check", (ViewGroup) null);
            dialog.setContentView(layoutView);

            TextView titleTv = ResourceUtil.findView(layoutView, "ew_dialog_title");
            // A title that StringUtils.isEmpty accepts falls back to the ew_tips string resource.
            titleTv.setText(StringUtils.isEmpty(title) ? ResourceUtil.getString(context, "ew_tips") : title);

            ImageView image = ResourceUtil.findView(layoutView, "ew_title_bar_right_iv");
            // The title-bar image appears only when titleButton is given; a tap calls its listener
            // with which 0.
            if(titleButton!=null){
                image.setVisibility(View.VISIBLE);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (titleButton.getListener() != null) {
                            titleButton.getListener().onClick(dialog, 0);
                        }
                    }
                });
            } else {
                image.setVisibility(View.GONE);
            }

            final LinearLayout ll1 = ResourceUtil.findView(layoutView, "ew_dialog_ll_1");
            RelativeLayout btn1 = ResourceUtil.findView(layoutView, "ew_dialog_btn_1");
            final CheckBox cb1 = ResourceUtil.findView(layoutView, "ew_dialog_cb_1");
            TextView tv1 = ResourceUtil.findView(layoutView, "ew_dialog_tv_1");
            // The initial state is applied before the change listener is attached, so this
            // setChecked does not update the info or call refreshButton3.
            if (checkBox1 != null) {
                ll1.setVisibility(View.VISIBLE);
                cb1.setChecked(checkBox1.isChecked());
                tv1.setText(checkBox1.getText());

                if (checkBox1.getTextColor() != 0) {
                    tv1.setTextColor(checkBox1.getTextColor());
                }

                if (checkBox1.isBold()) {
                    tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                if (checkBox1.isUnderline()) {
                    tv1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tv1.getPaint().setAntiAlias(true);
                }

                // Tapping the row container calls the info's listener but does not change cb1; the
                // checked state changes only through the CheckBox itself or autoCheckAll.
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkBox1.getListener() != null) {
                            checkBox1.getListener().onClick(dialog, 0);
                        }
                    }
                });

                // The box is mirrored into the info before refreshing, because refreshButton3
                // reads the info objects, not the CheckBox views.
                cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkBox1.setChecked(isChecked);
                        refreshButton3();
                    }
                });
            } else {
                ll1.setVisibility(View.GONE);
            }

            final LinearLayout ll2 = ResourceUtil.findView(layoutView, "ew_dialog_ll_2");
            RelativeLayout btn2 = ResourceUtil.findView(layoutView, "ew_dialog_btn_2");
            final CheckBox cb2 = ResourceUtil.findView(layoutView, "ew_dialog_cb_2");
            TextView tv2 = ResourceUtil.findView(layoutView, "ew_dialog_tv_2");
            // Second row, wired the same way as the first.
            if (checkBox2 != null) {
                ll2.setVisibility(View.VISIBLE);
                cb2.setChecked(checkBox2.isChecked());
                tv2.setText(checkBox2.getText());

                if (checkBox2.getTextColor() != 0) {
                    tv2.setTextColor(checkBox2.getTextColor());
                }

                if (checkBox2.isBold()) {
                    tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                if (checkBox2.isUnderline()) {
                    tv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tv2.getPaint().setAntiAlias(true);
                }

                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkBox2.getListener() != null) {
                            checkBox2.getListener().onClick(dialog, 0);
                        }
                    }
                });

                cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkBox2.setChecked(isChecked);
                        refreshButton3();
                    }
                });
            } else {
                ll2.setVisibility(View.GONE);
            }

            TextView btn3 = ResourceUtil.findView(layoutView, "ew_dialog_btn_3");
            // Stored before the null check so refreshButton3 has a view; if button3 is null,
            // refreshButton3 leaves the hidden view untouched.
            button3View = btn3;
            if (button3 != null) {
                btn3.setText(button3.getText());

                if (button3.getTextColor() != 0) {
                    button3View.setTextColor(button3.getTextColor());
                }

                if (button3.isBold()) {
                    button3View.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                if (button3.isUnderline()) {
                    button3View.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    button3View.getPaint().setAntiAlias(true);
                }

                button3View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (button3.getListener() != null) {
                            button3.getListener().onClick(dialog, 0);
                        }
                    }
                });

                // Must run after setOnClickListener: setting a click listener makes a view
                // clickable, which would otherwise leave button3 open regardless of the
                // checkboxes.
                refreshButton3();
            } else {
                btn3.setVisibility(View.GONE);
            }

            TextView btn4 = ResourceUtil.findView(layoutView, "ew_dialog_btn_4");
            if (button4 != null) {
                btn4.setText(button4.getText());

                if (button4.getTextColor() != 0) {
                    btn4.setTextColor(button4.getTextColor());
                }

                if (button4.isBold()) {
                    btn4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                if (button4.isUnderline()) {
                    btn4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    btn4.getPaint().setAntiAlias(true);
                }

                // button4's listener is not called here. Example: both boxes unchecked, user taps
                // button4; both become checked, button3 turns clickable with the checked style,
                // and 1000 ms later button4's listener runs; later taps do nothing.
                btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        autoCheckAll(dialog, cb1, cb2);
                    }
                });
            } else {
                btn4.setVisibility(View.GONE);
            }

            // Outside touches never cancel; cancelable comes from the builder and is always false
            // through showMultiCheckDialog.
            dialog.setNegativeListener(cancelListener);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    /**
     * Any of titleButton, checkBox1, checkBox2, button3 or button4 may be null to hide that part;
     * the checkbox infos passed in are mutated as the user toggles boxes.
     */
    public static void showMultiCheckDialog(final Activity activity, final String title, final CheckButtonInfo titleButton,
                                            final CheckButtonInfo checkBox1, final CheckButtonInfo checkBox2,
                                            final CheckButtonInfo button3, final CheckButtonInfo button4,
                                            final DialogInterface.OnClickListener cancelListener) {
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CheckDialogBuilder builder = new CheckDialogBuilder(activity);
                builder.setCancelable(false);
                builder.setTitle(title);
                builder.setTitleButton(titleButton);
                builder.setCheckBox1(checkBox1);
                builder.setCheckBox2(checkBox2);
                builder.setButton3(button3);
                builder.setButton4(button4);
                builder.setCancelListener(cancelListener);

                builder.build().show();
            }
        });
    }
}
