/*
 * Shows a full-screen dialog with a title, optional tip title and tip text, and up to two buttons
 * whose images are loaded from URLs, then reports which button was pressed. open() fills the
 * fields from a WPData on the main thread and calls show(), which runs onCreate. There, initData
 * restores fields from a saved bundle, initViews wires the views, and bindData shows or hides each
 * part. Every button tap tells the listener (first, second or cancel) and closes the dialog; the
 * back key and outside taps do nothing.
 */
package com.ew.intl.wp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ew.intl.open.WPClient;
import com.ew.intl.open.WPData;
import com.ew.intl.ui.view.BaseDialog;
import com.ew.intl.util.ClickThrottle;
import com.lorneren.util.ImageLoader;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtils;
import com.ew.intl.logic.SdkHelper;

public class WPDialog extends BaseDialog implements View.OnClickListener {
    private static final String KEY_TITLE = "Title";
    private static final String KEY_TIP_TITLE = "TipTitle";
    private static final String KEY_TIP = "Tip";
    private static final String KEY_FIRST_IMG = "FirstImg";
    private static final String KEY_SECOND_IMG = "SecondImg";

    private TextView titleTextView;
    private TextView tipTitleTextView;
    private TextView tipTextView;
    private ImageView firstButton;
    private ImageView secondButton;
    private ImageView closeButton;
    private String title;
    private String tipTitle;
    private String tip;
    private String firstImgUrl;
    private String secondImgUrl;
    private WPClient.WPListener listener;

    public WPDialog(Context context) {
        super(context);
    }

    /**
     * The tip title and tip are hidden when empty, and an image button is hidden when its URL is
     * null or empty. With no image URLs, only the close button remains.
     */
    private void bindData() {
        titleTextView.setText(title);
        if (StringUtils.isEmpty(tipTitle)) {
            hideView(tipTitleTextView, true);
        } else {
            tipTitleTextView.setText(tipTitle);
            showView(tipTitleTextView);
        }
        if (StringUtils.isEmpty(tip)) {
            hideView(tipTextView, true);
        } else {
            tipTextView.setText(tip);
            showView(tipTextView);
        }
        if (TextUtils.isEmpty(firstImgUrl)) {
            hideView(firstButton, true);
        } else {
            showView(firstButton);
            // Each button image is loaded from its URL by its own loader.
            ImageLoader loader = new ImageLoader();
            loader.loadImage(firstImgUrl, firstButton);
        }
        if (TextUtils.isEmpty(secondImgUrl)) {
            hideView(secondButton, true);
        } else {
            showView(secondButton);
            ImageLoader loader = new ImageLoader();
            loader.loadImage(secondImgUrl, secondButton);
        }
    }

    private void initViews() {
        titleTextView = findView("ew_title_bar_center_tv");
        tipTitleTextView = findView("ew_tip_title_tv");
        tipTextView = findView("ew_tip_tv");
        // Lets a long tip be scrolled within its text view.
        tipTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        firstButton = findView("ew_first_btn");
        firstButton.setOnClickListener(this);
        secondButton = findView("ew_second_btn");
        secondButton.setOnClickListener(this);
        closeButton = findView("ew_close_btn");
        closeButton.setOnClickListener(this);
    }

    public void setListener(WPClient.WPListener listener) {
        this.listener = listener;
    }

    public void setFirstImgUrl(String firstImgUrl) {
        this.firstImgUrl = firstImgUrl;
    }

    public void setSecondImgUrl(String secondImgUrl) {
        this.secondImgUrl = secondImgUrl;
    }

    /**
     * Ignored; since open() also turns cancel off, the dialog closes only through its buttons.
     */
    @Override
    public void onBackPressed() {
        // back key is ignored
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so the listener is not told twice.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // The listener is told before closeDialog; with no listener the dialog still closes.
        if (v.equals(firstButton)) {
            if (listener != null) {
                listener.onFirstBtnClick();
            }
            closeDialog();
        } else if (v.equals(secondButton)) {
            if (listener != null) {
                listener.onSecondBtnClick();
            }
            closeDialog();
        } else if (v.equals(closeButton)) {
            if (listener != null) {
                listener.onCancel();
            }
            closeDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("ew_dialog_wp"));
        initData(savedInstanceState);
        initViews();
        bindData();
    }

    @Override
    public Bundle onSaveInstanceState() {
        // All five texts and URLs are saved under their keys so initData can read them back.
        Bundle bundle = super.onSaveInstanceState();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_TIP_TITLE, tipTitle);
        bundle.putString(KEY_TIP, tip);
        bundle.putString(KEY_FIRST_IMG, firstImgUrl);
        bundle.putString(KEY_SECOND_IMG, secondImgUrl);
        return bundle;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void show() {
        // Stretches the window to the full display pixel size once the dialog is showing.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels;
        window.setAttributes(layoutParams);
    }

    public WPDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initData(Bundle savedInstanceState) {
        // Without a saved bundle, the values given by the setters in open() are kept.
        if (savedInstanceState != null) {
            firstImgUrl = savedInstanceState.getString(KEY_FIRST_IMG);
            secondImgUrl = savedInstanceState.getString(KEY_SECOND_IMG);
            title = savedInstanceState.getString(KEY_TITLE);
            tipTitle = savedInstanceState.getString(KEY_TIP_TITLE);
            tip = savedInstanceState.getString(KEY_TIP);
        }
    }

    protected WPDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static void open(final Activity activity, final WPData data, final WPClient.WPListener listener) {
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // All fields are set before show(), because onCreate on the first show binds them
                // to the views.
                WPDialog dialog = new WPDialog(activity, ResourceUtil.getStyleId(SdkHelper.getCurrentContext(), "ew_style_dialog"));
                dialog.setTitle(data.getTitle());
                dialog.setTipTitle(data.getTipTitle());
                dialog.setTip(data.getTip());
                dialog.setFirstImgUrl(data.getFirstImgUrl());
                dialog.setSecondImgUrl(data.getSecondImgUrl());
                dialog.setListener(listener);
                dialog.setOwnerActivity(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

}
