/*
 * Shows a queue of image popups one at a time, then hands control back through PopupManager's
 * pending callback. The list comes from the intent extra set by start, or from saved state after
 * recreation. Each close takes the next entry off the front until the list is empty. Tapping the
 * image opens the popup's URL in CommonWebActivity. Ticking the box before closing saves a today
 * record for the user's open id and that popup's id.
 */
package com.lorneren.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ew.intl.ui.activity.CommonWebActivity;
import com.lorneren.bean.PopupInfo;
import com.lorneren.bean.PopupRecord;
import com.lorneren.data.DataManager;
import com.lorneren.logic.PopupManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.ui.view.ImageCheckBox;
import com.lorneren.util.ClickGuard;
import com.lorneren.util.CollectionUtils;
import com.lorneren.util.ImageLoader;
import com.lorneren.util.LogUtils;

import java.io.Serializable;
import java.util.List;

public class PopupActivity extends BaseActivity implements View.OnClickListener, ImageCheckBox.OnCheckedChangeListener {
    private static final String TAG = LogUtils.makeTag(PopupActivity.class.getName());
    private static final String KEY_POP_LIST = "PopList";

    private View containerView;
    private View closeButton;
    private View checkBoxButton;
    private ImageCheckBox checkBox;
    private TextView tipTextView;
    private ImageView contentImageView;

    /**
     * Popups not yet shown; showNextPopup removes from index 0, so this list shrinks as the user
     * goes, and onSaveInstanceState stores it.
     */
    private List<PopupInfo> popupInfos;
    /**
     * The popup on screen, or null once the list has run out; onCloseClick and openContent treat
     * null as nothing left to act on.
     */
    private PopupInfo currentPopup;

    public static void start(Context context, List<PopupInfo> infos) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra(KEY_POP_LIST, (Serializable) infos);
        SdkUtils.startIntent(context, intent);
    }

    private void showFirstPopup() {
        if (CollectionUtils.isEmpty(popupInfos)) {
            closeAll();
            return;
        }

        // This activity is the listener, so every later setChecked call also recolors the tip text
        // through onCheckedChanged.
        checkBox.init(getDrawableId("super_pop_checked"), getDrawableId("super_pop_uncheck"), false, this);
        hideView(containerView);

        showNextPopup();
    }

    private void initViews() {
        containerView = findViewByName("super_container");

        closeButton = findViewByName("super_close_btn");
        closeButton.setOnClickListener(this);

        checkBoxButton = findViewByName("super_checkbox_btn");
        checkBoxButton.setOnClickListener(this);

        checkBox = findViewByName("super_checkbox");

        tipTextView = findViewByName("super_tip_tv");
        tipTextView.setOnClickListener(this);

        contentImageView = findViewByName("super_content_iv");
        contentImageView.setOnClickListener(this);
    }

    private void onCloseClick() {
        if (currentPopup != null) {
            if (checkBox.isChecked()) {
                PopupRecord.saveTodayRecord(DataManager.getInstance().getInnerUserData().getOpenId(), currentPopup.getId());
            }
            showNextPopup();
        } else {
            closeAll();
        }
    }

    private void closeAll() {
        // The pending callback runs before finishing, whether the queue ended by emptying or was
        // empty from the start.
        PopupManager.getInstance().invokePendingCallback();
        finishIfAlive();
    }

    private void openContent() {
        PopupInfo popupInfo = currentPopup;
        if (popupInfo == null) {
            return;
        }
        CommonWebActivity.start(this, null, popupInfo.getUrl(), true);
    }

    private void showNextPopup() {
        if (CollectionUtils.isEmpty(popupInfos)) {
            currentPopup = null;
            closeAll();
        } else {
            // Reset for each popup so a tick never carries over to the next one; it also fires
            // onCheckedChanged and resets the tip color.
            checkBox.setChecked(false);
            // Removing rather than indexing makes the list its own cursor: with three entries, the
            // third close finds it empty and calls closeAll.
            PopupInfo info = popupInfos.remove(0);
            currentPopup = info;
            setViewVisible(containerView, true);
            new ImageLoader().loadImage(info.getImgUrl(), contentImageView);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (v.equals(closeButton)) {
            onCloseClick();
        } else if (v.equals(contentImageView)) {
            openContent();
        } else if (v.equals(checkBoxButton) || v.equals(tipTextView)) {
            checkBox.setChecked( ! checkBox.isChecked());
        }
    }

    /**
     * Super is not called, so the back key never finishes this activity; the close button is the
     * only way through the queue.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("super_activity_popup"));

        // restoreState and initViews must both run before showFirstPopup, which reads popupInfos
        // and uses checkBox and containerView.
        restoreState(savedInstanceState);
        initViews();
        showFirstPopup();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_POP_LIST, (Serializable) popupInfos);
        super.onSaveInstanceState(outState);
    }

    @SuppressWarnings("unchecked")
    private void restoreState(Bundle savedInstanceState) {
        // After recreation the saved list, which holds only popups not yet taken, is used instead
        // of the intent extra.
        if (savedInstanceState != null) {
            popupInfos = (List<PopupInfo>) savedInstanceState.getSerializable(KEY_POP_LIST);
        } else {
            Intent intent = getIntent();
            popupInfos = (List<PopupInfo>) intent.getSerializableExtra(KEY_POP_LIST);
        }
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (checked) {
            tipTextView.setTextColor(getColor(getColorId("super_yellow_eddd97")));
        } else {
            tipTextView.setTextColor(getColor(getColorId("super_white")));
        }
    }
}
