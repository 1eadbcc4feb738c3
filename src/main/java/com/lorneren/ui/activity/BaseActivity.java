/*
 * Base Activity whose screens look up resources and views by resource name through ResourceUtils
 * instead of generated ids, and open the SDK's dialogs through SDKDialog. The helpers hold no
 * state and only pass their arguments on, so subclasses can call them from any point after
 * onCreate has set the content view.
 */
package com.lorneren.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.lorneren.logic.SdkUtils;
import com.lorneren.ui.view.SDKDialog;
import com.lorneren.util.ResourceUtils;

/**
 * Base of the aggregator's screens: resources and views by name, and its dialogs.
 */
public class BaseActivity extends Activity {

    protected String getStringByName(String name) {
        return ResourceUtils.getString(this, name);
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the result is
     * assigned, not here.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewByName(String name) {
        // findViewById gives null when no view with that id is in the current layout.
        return (T) findViewById(ResourceUtils.getResId(this, name));
    }

    protected int getLayoutId(String name) {
        return ResourceUtils.getLayoutId(this, name);
    }

    protected int getColorId(String name) {
        return ResourceUtils.getColorId(this, name);
    }

    protected int getDrawableId(String name) {
        return ResourceUtils.getDrawableId(this, name);
    }

    protected void hideView(View view) {
        ResourceUtils.hide(view, true);
    }

    /**
     * Hiding goes through hideView, so a subclass that overrides hideView changes this path too.
     */
    protected void setViewVisible(View view, boolean visible) {
        if (visible) {
            ResourceUtils.show(view);
        } else {
            hideView(view);
        }
    }

    /**
     * finish runs only when SdkUtils.isActivityAlive returns true for this activity.
     */
    protected void finishIfAlive() {
        if (SdkUtils.isActivityAlive(this)) {
            finish();
        }
    }

    /**
     * A one-button dialog: the listener handles that button.
     */
    protected void showCustomDialog(String title, CharSequence message, String button,
                                    DialogInterface.OnClickListener listener) {
        SDKDialog.showDialog(this, title, message, button, listener);
    }

    /**
     * Two buttons, each with its own listener, plus one for cancelling; all are passed on to
     * SDKDialog unchanged.
     */
    protected void showFullDialog(String title, CharSequence message, String left,
                                  DialogInterface.OnClickListener leftListener, String right,
                                  DialogInterface.OnClickListener rightListener,
                                  DialogInterface.OnClickListener cancelListener) {
        SDKDialog.showButtonDialog(this, title, message, left, leftListener, right, rightListener, cancelListener);
    }
}
