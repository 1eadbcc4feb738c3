/*
 * Provides a base activity for the SDK screens that sets up the window, loads global data, and
 * offers helpers for resources looked up by name, loading indicators, toasts and dialogs. In
 * onCreate it first requests a full-screen window, then loads global data and works out whether
 * the screen has a notch. onStart and onResume apply the system UI flags built by getUIVisibility
 * again. Subclasses change this behaviour by overriding isFullScreen, enableNotchCompat and
 * enableEditTextHideKeyPadWhenTouchOutside. Dialog helpers fill in default titles, button texts
 * and dismiss-only listeners, then delegate to SDKDialog.
 */
package com.ew.intl.open;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ew.intl.data.DataManager;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.ui.view.DialogAction;
import com.lorneren.ui.view.LoadingDialog;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NotchUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.ScreenUtil;
import com.ew.intl.util.ToastUtils;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = LogUtils.buildTag("BaseActivity");

    /**
     * The last focused EditText seen by isShouldHideInput. It loses focus when a touch outside it
     * hides the keyboard.
     */
    private EditText lastEditText;
    /**
     * The one loading dialog: created on the first showLoading and reset to null when hideLoading
     * dismisses it. It is touched only on the UI thread.
     */
    private LoadingDialog mLoading;

    /**
     * 是否是刘海屏
     */
    protected boolean isNotchScreen;

    /**
     * Runs after setWindowFeatures in onCreate. The notch flag is true only when the device
     * reports a notch and the subclass allows notch handling, so a subclass returning false from
     * enableNotchCompat is treated as notch-free.
     */
    private void initInternal() {
        DataManager.getInstance().loadGlobalData(this);

        isNotchScreen = NotchUtils.hasNotch(this) && enableNotchCompat();
        LogUtils.logInfo(TAG, "initInternal: isNotchScreen = " + isNotchScreen);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every resource and service lookup of this
        // activity goes through the channel helper's wrapped context.
        super.attachBaseContext(ChannelHelper.getInstance().wrapContext(newBase));
    }

    /**
     * Clears only the FLAG_FULLSCREEN bit and leaves the other window flags as they are. This
     * undoes the flag set by setWindowFeatures.
     */
    protected void disableFullscreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
    }

    /**
     * 软键盘弹出时，触摸其他地方自动隐藏的处理
     * NOTE:
     * 1. 如果activity没有键盘输入控件,可不重写该方法
     * 2.如果activity里面只有一个输入框，可直接return super.dispatchTouchEvent(ev)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keyboard hiding runs only on ACTION_DOWN and only when the subclass opts in. The event
        // is still dispatched normally afterwards, so the touched view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && enableEditTextHideKeyPadWhenTouchOutside()) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // 收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden only if the input service exists and a view has focus.
                // lastEditText then loses focus so the cursor leaves the field.
                if (imm != null && v != null) {
                    hideKeypad();
                    if (lastEditText != null) {
                        lastEditText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Falls back to the activity's own onTouchEvent when no view in the window consumed the
        // event.
        return onTouchEvent(ev);
    }

    /**
     * Does nothing if the activity is already finishing; otherwise it posts finish to the main
     * thread, so it may be called from any thread.
     */
    protected void finishSelf() {
        if (isFinishing()) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    protected int getAnimID(String name) {
        return ResourceUtil.getAnimId(this, name);
    }

    /**
     * These name-based lookups are String overloads and sit beside the int-based Context methods
     * rather than replacing them.
     */
    protected int getColor(String name) {
        return ResourceUtil.getColor(this, name);
    }

    protected int getColorID(String name) {
        return ResourceUtil.getColorId(this, name);
    }

    protected Drawable getDrawable(String name) {
        return ResourceUtil.getDrawable(this, name);
    }

    protected int getDrawableID(String name) {
        return ResourceUtil.getDrawableId(this, name);
    }

    protected int getLayoutID(String name) {
        return ResourceUtil.getLayoutId(this, name);
    }

    protected View getRootView(String layout, ViewGroup parent) {
        return ResourceUtil.inflate(this, layout, parent);
    }

    protected String getString(String name) {
        return ResourceUtil.getString(this, name);
    }

    protected String getString(String name, Object... args) {
        return ResourceUtil.getFormattedString(this, name, args);
    }

    /**
     * Returns "" for a null field instead of throwing.
     */
    protected String getText(EditText editText) {
        if (editText == null) {
            return "";
        }
        return editText.getText().toString();
    }

    protected int getStringID(String name) {
        return ResourceUtil.getStringId(this, name);
    }

    protected int getStyleID(String name) {
        return ResourceUtil.getStyleId(this, name);
    }

    /**
     * Always includes the stable-layout, hidden-navigation and sticky-immersive flags. The two
     * full-screen flags are added only when isFullScreen is true and the screen is not notched, so
     * on a notched screen the layout is not extended under the status bar.
     */
    protected int getUIVisibility() {

        int fullscreenVisibility = 0;
        if (!isNotchScreen) {// 不是刘海屏时，设置全屏
            fullscreenVisibility |= isFullScreen() ? (View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) : 0;
        }

        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | fullscreenVisibility;
    }

    protected <T extends View> T getView(String name) {
        return ResourceUtil.findView(this, name);
    }

    protected <T extends View> T getView(View parent, String name) {
        return ResourceUtil.findChildView(parent, name);
    }

    protected int getViewId(String name) {
        return ResourceUtil.getIdentifier(this, name, "id");
    }

    /**
     * No-op when nothing has focus, because the focused view's window token is needed to hide the
     * keyboard.
     */
    protected void hideKeypad() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Ignored once the activity is no longer alive. Otherwise dismissal is posted to the UI
     * thread, and the dialog is dropped so the next showLoading builds a new one.
     */
    public void hideLoading() {
        if (!SdkHelper.isActivityAlive(this)) {
            return;
        }
        // loading 一定要在ui线程中显示
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoading != null && mLoading.isShowing()) {
                    mLoading.dismiss();
                    mLoading = null;
                }
            }
        });
    }

    /**
     * Called from both onStart and onResume, so the flags are set again each time the activity
     * comes back into view.
     */
    protected void hideNavigationBar() {
        int uiOptions = getUIVisibility();
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
    }

    protected void hideView(View view, boolean hide) {
        ResourceUtil.hideView(view, hide);
    }

    protected boolean isPortrait() {
        return ScreenUtil.isPortrait(this);
    }

    /**
     * Also records v as lastEditText when it is an EditText. The field's window position is
     * compared with the touch point using strict bounds, so a touch exactly on an edge counts as
     * outside. Example: a field at (100, 200) sized 300 by 50 keeps the keyboard only for 100 < x
     * < 400 and 200 < y < 250. A null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            lastEditText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setWindowFeatures runs before initInternal and before any content view a subclass sets
        // after calling super, because window features must be requested before content is added.
        super.onCreate(savedInstanceState);

        setWindowFeatures();
        initInternal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        hideNavigationBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        hideNavigationBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Depends on isNotchScreen, which initInternal sets in onCreate. On a notched screen it
     * removes the full-screen flag that onCreate set.
     */
    protected void setNotchScreenCompat() {

        if (isNotchScreen) {
            disableFullscreen();
        }
    }

    /**
     * Skipped when the subclass returns false from isFullScreen; otherwise it removes the title
     * bar and sets the window full screen. It runs before isNotchScreen is known, so notched
     * screens start full screen until setNotchScreenCompat clears the flag.
     */
    protected void setWindowFeatures() {

        if (!isFullScreen()) {
            return;
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showLoading() {
        showLoading(null);
    }

    protected void showOneBtnDialog(String msg, DialogInterface.OnClickListener listener) {
        String title = null;
        String confirmText = getString("ew_sure");
        showOneBtnDialog(title, msg, confirmText, listener);
    }

    /**
     * The confirm button dismisses the dialog and then finishes the activity through finishSelf.
     */
    protected void showOneBtnDialogAndClose(String msg) {

        String title = null;
        String confirmText = getString("ew_sure");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finishSelf();
            }
        };
        showOneBtnDialog(title, msg, confirmText, listener);
    }

    protected void showOneBtnDialogWithTitle(String title, String msg) {
        String confirmText = getString("ew_sure");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        showOneBtnDialog(title, msg, confirmText, listener);
    }

    /**
     * Uses a dismiss-only listener, so closing the error dialog leaves the activity open.
     */
    protected void showOneBtnErrorDialog(String title, ExError error) {
        showOneBtnErrorDialog(title, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    protected void showSDKDialog(String message, DialogAction iconDialogAction,
                                 DialogAction lbottomDialogAction,
                                 DialogAction cbottomDialogAction,
                                 DialogAction rbottomDialogAction) {
        showSDKDialog(null, message, iconDialogAction, lbottomDialogAction,
                cbottomDialogAction, rbottomDialogAction);
    }

    protected void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    /**
     * cancelListener is also passed as the final listener of the full dialog, so the cancel button
     * and that third path share one handler.
     */
    protected void showTwoBtnDialog(String msg, DialogInterface.OnClickListener cancelListener,
                                    DialogInterface.OnClickListener confirmListener) {
        String cancelText = getString("ew_cancel");
        String confirmText = getString("ew_sure");
        showTwoBtnDialog(msg, cancelText, cancelListener, confirmText, confirmListener, cancelListener);
    }

    protected void showView(View view) {
        ResourceUtil.showView(view);
    }

    /**
     * The tip is applied only when the dialog is built. While an earlier dialog still exists, it
     * is shown again with its original tip. Ignored once the activity is no longer alive.
     */
    protected void showLoading(String msg) {
        if (!SdkHelper.isActivityAlive(this)) {
            return;
        }
        // loading 一定要在ui线程中显示
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoading == null) {
                    mLoading = new LoadingDialog.Builder(BaseActivity.this)
                            .setTip(msg)
                            .build();
                }
                mLoading.show();
            }
        });
    }

    protected void showOneBtnDialog(String title, String msg, DialogInterface.OnClickListener listener) {
        showOneBtnDialog(title, msg, getString("ew_sure"), listener);
    }

    protected void showOneBtnErrorDialog(String title, ExError error,
                                         final DialogInterface.OnClickListener listener) {
        showOneBtnErrorDialog(title, error, DialogAction.fromListener(listener));
    }

    protected void showSDKDialog(String title, String msg,
                                 DialogAction iconDialogAction,
                                 DialogAction lbottomDialogAction,
                                 DialogAction cbottomDialogAction,
                                 DialogAction rbottomDialogAction) {
        SDKDialog.showButtonInfos(this, title, msg, iconDialogAction, lbottomDialogAction, cbottomDialogAction, rbottomDialogAction);
    }

    protected void showToast(String text, boolean isLong) {
        ToastUtils.showToast(this, text, isLong);
    }

    /**
     * Supplies dismiss-only listeners for the cancel button and the final listener; only
     * confirmText and listener come from the caller.
     */
    protected void showTwoBtnDialog(String msg, String confirmText, DialogInterface.OnClickListener listener) {
        String cancelText = getString("ew_cancel");
        showTwoBtnDialog(msg,
                cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, confirmText, listener, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The title is null, and the only button just dismisses the dialog.
     */
    protected void showOneBtnDialog(String msg) {
        String title = null;
        String confirmText = getString("ew_sure");
        showOneBtnDialog(title, msg, confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * error must be non-null, because its message is read. When ErrorCode says customer service
     * should be shown, the left bottom slot holds the service action and action moves to the icon
     * slot. Otherwise there is no icon action and action fills the left slot. In both cases action
     * also sits in the right bottom slot, and the centre slot is always empty.
     */
    protected void showOneBtnErrorDialog(String title, ExError error, DialogAction action) {

        boolean isNeedService = ErrorCode.shouldDisplayCustomService(error);
        DialogAction serviceAction = isNeedService ? DialogAction.createServiceAction(this) : null;

        SDKDialog.showButtonInfos(this, title, error.getMsg(),
                serviceAction == null ? null : action,
                serviceAction == null ? action : serviceAction,
                null,
                action);
    }

    protected void showTwoBtnDialog(String msg, String cancelText, DialogInterface.OnClickListener cancelListener,
                                    String confirmText, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener listener) {
        showTwoBtnDialog(null, msg,
                cancelText, cancelListener,
                confirmText, confirmListener, listener);
    }

    protected void showOneBtnDialog(String title, String msg,
                                    String confirmText, DialogInterface.OnClickListener listener) {
        SDKDialog.showDialog(this, title, msg, confirmText, listener);
    }

    protected void showOneBtnDialog(String msg, String confirmText) {
        String title = null;
        showOneBtnDialog(title, msg, confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    protected void showTwoBtnDialog(String title, String msg,
                                    String cancelText, DialogInterface.OnClickListener cancelListener,
                                    String confirmText, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener listener) {
        SDKDialog.showFullDialog(this, title, msg,
                cancelText, cancelListener, confirmText, confirmListener, listener);
    }

    /**
     * 软键盘弹出时，触摸其他地方自动隐藏的处理
     * NOTE:
     * 1. 如果activity没有键盘输入控件,可不设置该flag
     * 2.如果activity里面只有一个输入框，可返回false
     */
    protected boolean enableEditTextHideKeyPadWhenTouchOutside() {
        return false;
    }

    /**
     * Returning false makes isNotchScreen false even on notched devices, which keeps the
     * full-screen flags.
     */
    protected boolean enableNotchCompat() {
        return true;
    }

    /**
     * 是否使用全面屏
     */
    protected boolean isFullScreen() {
        // Read by both setWindowFeatures and getUIVisibility, so one override controls the window
        // flag and the system UI flags together.
        return true;
    }

    /**
     * Returns this screen typed as a plain Activity.
     */
    protected Activity getActivity() {
        return this;
    }

}
