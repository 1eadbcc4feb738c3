/*
 * A loading dialog built by its Builder from the super_loading layout and super_loading_style
 * style, with an optional tip line. The result cannot be cancelled by back or by an outside touch,
 * so the code that shows it must also dismiss it.
 */
package com.lorneren.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorneren.util.ResourceUtils;
import com.lorneren.util.StringUtils;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Activity context) {
        super(context);
    }

    public LoadingDialog(Activity context, int theme) {
        super(context, theme);
    }

    protected LoadingDialog(Activity context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Activity activity;
        private String tip;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public LoadingDialog build() {
            // The style and layout are resolved from the builder's activity, not from the current
            // SDK context.
            LoadingDialog aimDialog = new LoadingDialog(activity, ResourceUtils.getStyleId(activity, "super_loading_style"));

            View view = ResourceUtils.inflateLayout(activity, "super_loading", null);
            aimDialog.setContentView(view);

            TextView tipTextView = ResourceUtils.findViewInView(view, "super_loading_tip_tv");
            // When tip is empty, the tip text view is left unchanged.
            if (!StringUtils.isEmpty(tip)) {
                tipTextView.setText(tip);
            }

            aimDialog.setCanceledOnTouchOutside(false);
            aimDialog.setCancelable(false);

            return aimDialog;
        }
    }
}
