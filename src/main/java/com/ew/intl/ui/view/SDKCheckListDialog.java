/*
 * Builds and shows a dialog holding one check box per item, each followed by a details link when
 * the item has a url, with an optional close icon and left and right buttons. Ticking a box writes
 * the state back into its CheckListData, which the caller also holds, and then re-reads every item
 * to enable or disable the right button. The right button's listener also checks the items again
 * when tapped, while the left button has no such condition. Building happens on the main thread
 * and is skipped when the activity is no longer alive.
 */
package com.ew.intl.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ew.intl.bean.CheckListData;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.ui.activity.CommonWebActivity;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtils;

import java.util.List;

/**
 * A list of items the player must tick (an item with a page opens it when its text is tapped);
 * the right button works only once every item is ticked.
 */
public final class SDKCheckListDialog {

    private SDKCheckListDialog() {
    }

    /**
     * A button: its text, text colour (0 keeps the layout's), bold and underlined text, and its
     * listener.
     */
    public static class ButtonInfo extends SDKDmaDialog.ButtonInfo {

        public ButtonInfo(String text, DialogInterface.OnClickListener listener) {
            super(text, listener);
        }

        public ButtonInfo(String text, int textColor, boolean bold, boolean underline,
                          DialogInterface.OnClickListener listener) {
            super(text, textColor, bold, underline, listener);
        }
    }

    /**
     * The items to tick.
     */
    public static class CheckListInfo extends SDKDmaDialog.AreaListConfig {

        public CheckListInfo(List<CheckListData> items) {
            super(items);
        }
    }

    /**
     * A button that, given the required items, acts only once they are all ticked.
     */
    private static void bindButton(final SDKDialog dialog, TextView view, final ButtonInfo info,
                                   final List<CheckListData> required) {
        // A null info hides the button, so a dialog can show one button or none.
        if (info == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(info.getText());
        // A colour of 0 leaves the layout's text colour in place.
        if (info.getCode() != 0) {
            view.setTextColor(info.getCode());
        }
        if (info.isHighlighted()) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (info.isPrimary()) {
            // Adds the underline flag to the existing paint flags rather than replacing them.
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null required list (the left button) lets the listener run on every tap.
                // Either button reports BUTTON_POSITIVE as the which argument.
                if (info.getListener() != null && (required == null || allChecked(required))) {
                    info.getListener().onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }

    /**
     * An empty list counts as all ticked, so with no items the right button is enabled from the
     * start.
     */
    private static boolean allChecked(List<CheckListData> items) {
        for (CheckListData item : items) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public static void showCheckListDialog(final Activity activity, final String title, final ButtonInfo close,
                                           final CheckListInfo list, final ButtonInfo left, final ButtonInfo right,
                                           final DialogInterface.OnClickListener backListener) {
        // Returns without showing anything when the activity is not alive.
        if (!SdkHelper.isActivityAlive(activity)) {
            return;
        }
        // All view work below runs on the main thread, whichever thread called this method.
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final SDKDialog dialog = new SDKDialog(activity, ResourceUtil.getStyleId(activity, "ew_style_dialog"));
                View root = ResourceUtil.inflate(activity, "ew_dialog_check_list", (ViewGroup) null);
                dialog.setContentView(root);
                TextView titleView = ResourceUtil.findView(root, "ew_dialog_title");
                // A null or empty title falls back to the "ew_tips" string.
                titleView.setText(StringUtils.isEmpty(title) ? ResourceUtil.getString(activity, "ew_tips") : title);
                View closeView = ResourceUtil.findView(root, "ew_title_bar_right_iv");
                // With close null the icon is gone and receives no taps, so its listener below
                // only runs when close was given.
                closeView.setVisibility(close == null ? View.GONE : View.VISIBLE);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (close.getListener() != null) {
                            close.getListener().onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
                // list must not be null; its items are the same objects the boxes update, so the
                // caller sees the ticks afterwards.
                final List<CheckListData> items = list.getAreas();
                bindButton(dialog, (TextView) ResourceUtil.findView(root, "ew_dialog_left_btn"), left, null);
                final TextView rightView = ResourceUtil.findView(root, "ew_dialog_right_btn");
                // The right button gets the items, so its listener runs only when every item is
                // ticked.
                bindButton(dialog, rightView, right, items);
                // Starts from the items' stored ticks; for example two items with one already
                // ticked leave the button disabled until the other is ticked.
                rightView.setEnabled(allChecked(items));
                LinearLayout container = ResourceUtil.findView(root, "ew_check_list_container");
                for (final CheckListData item : items) {
                    CheckBox box = new CheckBox(activity);
                    box.setText(item.getText());
                    // Set before the listener is attached, so the initial state triggers no change
                    // callback.
                    box.setChecked(item.isChecked());
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Writes the tick into the shared item first, so allChecked sees the
                            // new state when it runs on the next line.
                            item.setChecked(isChecked);
                            rightView.setEnabled(allChecked(items));
                        }
                    });
                    container.addView(box);
                    // Only items with a non-empty url get a "view details" link, added straight
                    // after their box.
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        TextView link = new TextView(activity);
                        link.setText(ResourceUtil.getString(activity, "ew_view_details"));
                        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        link.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the item's text and url to CommonWebActivity.start.
                                CommonWebActivity.start(activity, item.getText(), item.getUrl(), false);
                            }
                        });
                        container.addView(link);
                    }
                }
                // backListener is handed to the dialog's setNegativeListener.
                dialog.setNegativeListener(backListener);
                dialog.setCanceledOnTouchOutside(false);
                // Neither an outside tap nor a cancel closes the dialog; it stays until one of its
                // listeners acts.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }
}
