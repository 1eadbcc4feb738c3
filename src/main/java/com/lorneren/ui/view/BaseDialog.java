/*
 * Base class for the SDK's dialogs that looks up layouts, strings, drawables, ids, colors, styles,
 * animations and dimensions by name through ResourceUtils. Every lookup uses
 * SdkUtils.getCurrentContext rather than the dialog's own context, so results depend on the
 * context that returns at call time. Subclasses also get small view and toast helpers. When
 * adjustWindow is set, show wraps display in a window adjustment step.
 */
package com.lorneren.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lorneren.logic.SdkUtils;
import com.lorneren.util.ResourceUtils;
import com.lorneren.util.ToastUtils;
import com.lorneren.util.WindowUtils;

public abstract class BaseDialog extends Dialog {
    /**
     * When true, show also runs WindowUtils.adjustWindow; it must be set before show is called to
     * take effect.
     */
    protected boolean adjustWindow = false;// 默认为不调整窗口

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setAdjustWindow(boolean adjustWindow) {
        this.adjustWindow = adjustWindow;
    }

    // 使用setOwnerActivity
    protected Activity getActivity() {
        // Returns the Dialog's owner activity, which is null when none has been set.
        return getOwnerActivity();
    }

    protected int getLayoutId(String layoutName) {
        return ResourceUtils.getLayoutId(SdkUtils.getCurrentContext(), layoutName);
    }

    protected String getString(String stringName) {
        return ResourceUtils.getString2(SdkUtils.getCurrentContext(), stringName);
    }

    protected String getFormattedString(String stringName, Object... args) {
        return ResourceUtils.getFormattedString(SdkUtils.getCurrentContext(), stringName, args);
    }

    protected Drawable getDrawable(String drawableName) {
        return ResourceUtils.getDrawable2(SdkUtils.getCurrentContext(), drawableName);
    }

    protected int getIdRes(String idName) {
        return ResourceUtils.getIdentifier(SdkUtils.getCurrentContext(), idName, "id");
    }

    protected int getDrawableId(String drawableName) {
        return ResourceUtils.getDrawableId(SdkUtils.getCurrentContext(), drawableName);
    }

    protected <T extends View> T findViewByName(String viewName) {
        // The id is resolved by name from the current context, then searched for in this dialog's
        // content views.
        int viewId = ResourceUtils.getIdentifier(SdkUtils.getCurrentContext(), viewName, "id");
        return findViewById(viewId);
    }

    protected int getColor(String colorName) {
        return ResourceUtils.getColor(SdkUtils.getCurrentContext(), colorName);
    }

    protected ColorStateList getColorStateList(String name) {
        return ResourceUtils.getColorStateList(SdkUtils.getCurrentContext(), name);
    }

    protected int getStyleId(String styleName) {
        return ResourceUtils.getStyleId(SdkUtils.getCurrentContext(), styleName);
    }

    protected int getAnimId(String animName) {
        return ResourceUtils.getIdentifier(SdkUtils.getCurrentContext(), animName, "anim");
    }

    protected int getDimen(String dimenName) {
       // getDimensionPixelSize converts to whole pixels and throws Resources.NotFoundException if
       // the resolved id matches no resource.
       return SdkUtils.getCurrentContext().getResources().getDimensionPixelSize(
               ResourceUtils.getIdentifier(SdkUtils.getCurrentContext(), dimenName, "dimen"));
    }

    protected int getResId(String id) {
        return ResourceUtils.getResId(SdkUtils.getCurrentContext(), id);
    }

    protected View inflateLayout(String strId, ViewGroup parent) {
        return ResourceUtils.inflateLayout(SdkUtils.getCurrentContext(), strId, parent);
    }
    protected <T extends View> T findViewIn(View view, String strId) {
        return ResourceUtils.findViewInView(view, strId);
    }

    protected void adjustView(View view) {
        ResourceUtils.show(view);
    }

    protected void setViewEnabled(View view, boolean enable) {
        ResourceUtils.hide(view, enable);
    }

    protected String getTextOf(EditText editText) {
        // A null EditText reads as an empty string, so callers can compare the result without a
        // null check.
        return editText == null ? "" : editText.getText().toString();
    }

    protected void dismissSelf() {
        dismiss();
    }

    protected void showToast(String message) {
        ToastUtils.showToast(SdkUtils.getCurrentContext(), message);
    }

    protected void showToastOption(String message, boolean longToast) {
        ToastUtils.showToast(SdkUtils.getCurrentContext(), message, longToast);
    }

    @Override
    public void show() {
        // The window stays unfocusable from before super.show until after adjustWindow, then
        // becomes focusable again; when adjustWindow is false, the plain Dialog show runs.
        if (adjustWindow) {
            Window w = getWindow();
            // 显示期间不获取焦点
            if (null != w) {
                w.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            super.show();
            // Runs after super.show, so the window has already been added, and before the flag is
            // cleared.
            WindowUtils.adjustWindow(getWindow());
            // 显示之后恢复原样
            if (null != w) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } else {
            super.show();
        }
    }
}
