/*
 * Shows a DMA consent dialog with an area checkbox and two ad checkboxes whose states are read
 * from and written back to BehaviourLogger. showDmaDialog builds it on the main thread through
 * DmaBuilder, which returns an SDKDialog with no negative listener, so the back key does nothing.
 * Submitting stores the current choices, or all false when area is unchecked; the agree link ticks
 * both ad boxes and stores all true after one second. Each save updates a show counter and then
 * calls the builder's callback. ButtonInfo and AreaListConfig hold button and area-list options
 * with chained setters.
 */
package com.ew.intl.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ew.intl.bean.CheckListData;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.util.BehaviourLogger;
import com.ew.intl.util.ResourceUtil;
import com.lorneren.util.WindowUtils;

import java.util.List;

/**
 * DMA 授权选择弹窗
 */
public class SDKDmaDialog extends Dialog {


    public SDKDmaDialog(Context context) {
        super(context);
    }

    public SDKDmaDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private SimpleCallback<Void> callback;
    public void setCallback(SimpleCallback<Void> callback) {
        this.callback = callback;
    }

    protected SDKDmaDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 弹出DMA授权选择弹窗
     */
    public static void showDmaDialog(final Activity activity, SimpleCallback<Void> callback) {
        // The dialog is built inside the posted runnable because its views must be created on the
        // main thread; callback runs after each save.
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DmaBuilder builder = new DmaBuilder(activity);
                // With cancelable false and no negative listener, the dialog closes only through
                // submit or agree.
                builder.setCancelable(false);
                builder.setCallback(callback);
                builder.create().show();
            }
        });
    }

    /**
     * The empty body means the back key neither cancels the dialog nor reports anything.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The window is marked not focusable while it is shown and WindowUtils.adjustWindow runs, then
     * the flag is cleared so the dialog can take focus and input again.
     */
    @Override
    public void show() {
        // When getWindow returns null, both flag changes are skipped, while adjustWindow still
        // receives that null value.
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
     * Keeps the view references found in create so that loadSettings, setDetailVisible, autoAgree
     * and saveSettings can use them; create must run before any of those.
     */
    private static class DmaBuilder{

        private Context context;
        /**
         * Guards autoAgree so that repeated taps on the agree link schedule only one delayed save.
         */
        private boolean autoAgreed = false;
        private boolean cancelable;
        private SimpleCallback<Void> callback;

        public DmaBuilder(Context context) {
            this.context = context;
        }

        DmaBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        CheckBox areaCheckBox;
        CheckBox analysisCheckBox;
        CheckBox servicesCheckBox;
        View submitView;
        TextView submitText;
        TextView agreeText;
        View agreeView;
        LinearLayout detailLayout;
        DmaBuilder setCallback(SimpleCallback<Void> callback) {
            this.callback = callback;
            return this;
        }


        /**
         * When nothing is stored, area starts checked and both ad options unchecked, so the detail
         * section starts visible.
         */
        private void loadSettings() {
            boolean area = BehaviourLogger.get("dma_area", Boolean.TRUE);
            boolean analysis = BehaviourLogger.get("dma_ad_analysis", Boolean.FALSE);
            boolean services = BehaviourLogger.get("dma_ad_services", Boolean.FALSE);
            areaCheckBox.setChecked(area);
            analysisCheckBox.setChecked(analysis);
            servicesCheckBox.setChecked(services);
            // Called directly because the area listener is attached only after loadSettings, so
            // the setChecked calls above do not trigger it.
            setDetailVisible(area);
        }

        /**
         * Returns an SDKDialog themed with "ew_style_dialog" that holds the "ew_dialog_dma"
         * layout; its negative listener is never set.
         */
        public SDKDialog create(){
            final SDKDialog dialog = new SDKDialog(context, ResourceUtil.getStyleId(context,"ew_style_dialog"));
            View view = ResourceUtil.inflateLayout(context, "ew_dialog_dma", (ViewGroup) null);
            dialog.setContentView(view);

            areaCheckBox = ResourceUtil.findView(view, "ew_dma_area_cb");
            detailLayout = ResourceUtil.findView(view, "ew_dma_main_ll");
            analysisCheckBox = ResourceUtil.findView(view, "ew_dma_ad_analysis_cb");
            servicesCheckBox = ResourceUtil.findView(view, "ew_dma_ad_services_cb");
            submitView = ResourceUtil.findView(view, "ew_dma_view_submit");
            submitText = ResourceUtil.findView(view, "ew_dma_submit_tv");
            agreeView = ResourceUtil.findView(view, "ew_dma_view_agree");
            agreeText = ResourceUtil.findView(view, "ew_dma_agree_tv");
            // Must follow the findView calls, since it writes to the checkbox and layout fields.
            loadSettings();
            areaCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setDetailVisible(isChecked);
                }
            });
            submitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking area discards the ad choices: area off with analysis and services
                    // on still saves false, false, false.
                    if (areaCheckBox.isChecked()){
                        saveSettings(areaCheckBox.isChecked(), analysisCheckBox.isChecked(), servicesCheckBox.isChecked());
                    } else {
                        saveSettings(false, false, false);
                    }
                    // Dismiss comes after saveSettings, so the callback runs while the dialog is
                    // still showing.
                    dialog.dismiss();
                }
            });
            agreeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoAgree(dialog);
                }
            });
            dialog.setCanceledOnTouchOutside(false); //屏蔽外部框架点击，不可以点外面框关闭
            dialog.setCancelable(cancelable); //是否可取消由调用方决定
            return dialog;
        }

        /**
         * agreeView and agreeText share the detail section's visibility, so agreeing is offered
         * only while area is checked.
         */
        private void setDetailVisible(boolean show){
            if (show){
                detailLayout.setVisibility(View.VISIBLE);
                agreeView.setVisibility(View.VISIBLE);
                agreeText.setVisibility(View.VISIBLE);
            } else {
                detailLayout.setVisibility(View.GONE);
                agreeView.setVisibility(View.GONE);
                agreeText.setVisibility(View.GONE);
            }
        }

        /**
         * Ticks both ad boxes at once so the choice is visible, then after 1000 ms stores all
         * three settings as true and dismisses the dialog.
         */
        private void autoAgree(final SDKDialog dialog) {
            if (autoAgreed) {
                return;
            }
            autoAgreed = true;
            analysisCheckBox.setChecked(true);
            servicesCheckBox.setChecked(true);
            // A Handler made with no arguments uses the calling thread's looper, which is the main
            // thread here because this runs from a click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveSettings(true, true, true);
                    dialog.dismiss();
                }
            }, 1000);
        }

        protected int getResourceId(String name) {
            return ResourceUtil.getId(context, name);
        }

        /**
         * The show counter is set to 3 when all three settings are true and is otherwise
         * incremented from its stored value: a stored 1 with services off becomes 2, and a stored
         * 3 followed by a partial save becomes 4.
         */
        private void saveSettings(boolean area, boolean analysis, boolean services) {
            int showNumber = BehaviourLogger.get("dma_show_number", Integer.valueOf(0));
            if (area && analysis && services) {
                BehaviourLogger.put("dma_show_number", Integer.valueOf(3));
            } else {
                showNumber ++;
                BehaviourLogger.put("dma_show_number", Integer.valueOf(showNumber));
            }
            BehaviourLogger.put("dma_area", Boolean.valueOf(area));
            BehaviourLogger.put("dma_ad_analysis", Boolean.valueOf(analysis));
            BehaviourLogger.put("dma_ad_services", Boolean.valueOf(services));
            // The callback runs only after all values are stored, so it can read the new settings;
            // it receives null because its type is Void.
            if (callback != null){
                callback.callback(null);
            }
        }



    }

    /**
     * Button options: the two-argument constructor leaves code at 0 and highlighted, primary and
     * bold false, and the setters return this for chaining.
     */
    public static class ButtonInfo{
        private boolean bold = false;
        private String text; // 按钮文字
        private int code;   //自定义编号
        private boolean highlighted;
        private boolean primary;
        private DialogInterface.OnClickListener listener; //点击回调函数

        public ButtonInfo(String text, DialogInterface.OnClickListener listener) {
            this(text, 0, false, false, listener);
        }

        public ButtonInfo setText(String text) {
            this.text = text;
            return this;
        }

        public DialogInterface.OnClickListener getListener() {
            return listener;
        }

        public String getText() {
            return text;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public boolean isBold() {
            return bold;
        }

        public boolean isPrimary() {
            return primary;
        }

        public ButtonInfo(String text, int code, boolean highlighted, boolean primary, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.code = code;
            this.highlighted = highlighted;
            this.primary = primary;
            this.listener = listener;
        }

        public int getCode() {
            return code;
        }

        public ButtonInfo setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public ButtonInfo setPrimary(boolean primary) {
            this.primary = primary;
            return this;
        }

        public ButtonInfo setCode(int code) {
            this.code = code;
            return this;
        }

        public ButtonInfo setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public ButtonInfo setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Area-list options: the one-argument constructor starts with selectedIndex 0, unchecked and
     * not primary. The list reference is stored as given, not copied.
     */
    public static class AreaListConfig {
        private List<CheckListData> areas;
        private int selectedIndex;
        private boolean checked;
        private boolean primary;

        public AreaListConfig(List<CheckListData> areas) {
            this(areas, 0, false, false);
        }

        public AreaListConfig setAreas(List<CheckListData> areas) {
            this.areas = areas;
            return this;
        }

        public List<CheckListData> getAreas() {
            return areas;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isPrimary() {
            return primary;
        }

        public AreaListConfig(List<CheckListData> areas, int selectedIndex, boolean checked, boolean primary) {
            this.areas = areas;
            this.selectedIndex = selectedIndex;
            this.checked = checked;
            this.primary = primary;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public AreaListConfig setPrimary(boolean primary) {
            this.primary = primary;
            return this;
        }

        public AreaListConfig setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public AreaListConfig setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }
    }
}
