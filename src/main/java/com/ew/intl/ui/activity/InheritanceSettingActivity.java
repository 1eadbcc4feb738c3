/*
 * Lets a logged-in user set an inheritance code for the current account, showing the account ID
 * with a copy button. The code is typed twice. The submit button is enabled only while both fields
 * are non-empty. The full rules run on submit: length 6 to 12, both a letter and a digit, and the
 * two entries equal. A valid code is sent through UserManager.fetchProfile, and the screen closes
 * after the success dialog is acknowledged.
 */
package com.ew.intl.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ew.intl.bean.NameValue;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.logic.UserManager;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.util.ClickThrottle;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.PasswordUtil;
import com.ew.intl.util.ResourceUtil;

/** 
 * @ClassName: InheritanceSettingActivity 
 * @Description: Inheritance Settings Screen
 */
public class InheritanceSettingActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private static final String TAG = LogUtils.tag("InheritanceSettingActiv");
    private View backButton;
    private TextView idText;
    private TextView tipText;
    private EditText codeInput;
    private EditText confirmInput;
    private Button submitButton;
    private ImageButton copyButton;

    /**
     * Function description: Inheritance setting request
     */
    private void submit() {
        // The visible check shows a dialog for the first failed rule and stops before any request.
        if (!checkInput(true)) {
            return;
        }

        // Request inheritance settings
        String code = codeInput.getText().toString();
        // Only the first field's value is sent; the confirmation field matters only for the local
        // match check.
        showLoading();
        // On success the screen stays open until the dialog button is pressed; that button
        // dismisses the dialog and then finishes.
        UserManager.fetchProfile(this, code, new Callback<NameValue>() {
            @Override
            public void onSuccess(NameValue data) {
                hideLoading();
                showOneBtnDialog(getString("ew_set_inheritance_success"), (dialog, which) -> {
                    dialog.dismiss();
                    finishSelf();
                });
            }

            @Override
            public void onError(ExError error) {
                hideLoading();
                // On error the screen and its inputs stay as they were, so the user can correct
                // them and submit again.
                showOneBtnErrorDialog(null, error);
            }
        });
    }

    /**
     * Builds the tip text with the two label strings inserted into it, then colours each label
     * red.
     */
    private Spannable buildTipText() {
        String inheritanceId = getString("ew_inheritance_id");
        String inheritanceCode = getString("ew_inheritance_code");
        // The tip template receives the ID label and the code label as format arguments.
        String totalText = getString("ew_inheritance_tip", inheritanceId, inheritanceCode);
        int textRed = getColor("ew_red");

        Spannable textSpan = new SpannableString(totalText);
        // Each red span is placed using indexOf, which finds the first place where that label
        // appears in the formatted text.
        textSpan.setSpan(new ForegroundColorSpan(textRed), totalText.indexOf(inheritanceId) + 1, totalText.indexOf(inheritanceId) + inheritanceId.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(new ForegroundColorSpan(textRed), totalText.indexOf(inheritanceCode) + 1, totalText.indexOf(inheritanceCode) + inheritanceCode.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return textSpan;
    }

    /**
     * Function description: refresh screen
     */
    private void refreshView() {
        // Data display
        idText.setText(getString("ew_id_title", DataManager.getInstance().getUserData(this).getUserId()));
        // The account ID comes from the stored user data, so that data must exist before this
        // screen opens.
        tipText.setText(buildTipText());
        // Enable the submit button only when both inputs are filled
        updateSubmitState();
    }

    /**
     * Function description: initialization view component
     */
    private void initViews() {
        // Title back button
        backButton = getView("ew_title_back");
        backButton.setOnClickListener(this);

        // Center logo
        ((ImageView) getView("ew_logo_iv")).setImageResource(getDrawableID("ew_center_logo"));

        // tip
        tipText = getView("ew_inheritance_tip");
        // Inheritance Code Input Box
        codeInput = getView("ew_code_et");
        // Both inputs use this activity as their watcher, so editing either one re-runs
        // updateSubmitState.
        codeInput.addTextChangedListener(this);
        // Second Input Box
        confirmInput = getView("ew_code_confirm_et");
        confirmInput.addTextChangedListener(this);
        // Submit button
        submitButton = getView("ew_submit_btn");
        submitButton.setOnClickListener(this);
        // ID
        idText = getView("ew_id_tv");
        // ID copy button
        copyButton = getView("ew_id_copy_btn");
        copyButton.setOnClickListener(this);
    }

    /**
     * Function description: Update submit button status
     */
    private void updateSubmitState() {
        // Checks only that both fields are non-empty; length, character and match rules are left
        // to checkInput on submit.
        String code = codeInput.getText().toString();
        String second = confirmInput.getText().toString();
        boolean enabled = !TextUtils.isEmpty(code) && !TextUtils.isEmpty(second);
        submitButton.setEnabled(enabled);
    }

    /*****************************************************************
     * override method
     ******************************************************************/
    @Override
    public void onBackPressed() {
        finishSelf();
    }

    @Override
    public void onClick(View view) {
        // ignore touch if fast clicking
        if (ClickThrottle.isFastClick()) {
            // Rapid repeat taps are ignored, so one tap sends at most one request.
            return;
        }
        if (view.equals(submitButton)) {
            submit();
        } else if (view.equals(backButton)) {
            onBackPressed();
        } else if (view.equals(copyButton)) {
            // Passes the current user ID and the success message to SdkHelper.saveEwLabel.
            SdkHelper.saveEwLabel(this, DataManager.getInstance().getUserData(this).getUserId(), getString("ew_id_copy_success"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "ew_activity_inheritance_set"));
        restoreState(savedInstanceState);
        initViews();
        // initViews must run before refreshView, which writes into the views it finds.
        refreshView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on each edit in either input field.
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideNavigationBar();
        }
    }

    /*****************************************************************
     * public method
     ******************************************************************/
    public static void start(Context context) {
        // Starts the screen without extras; everything it shows comes from DataManager.
        SdkHelper.startActivity(context, InheritanceSettingActivity.class);
    }

    /*****************************************************************
     * private method
     ******************************************************************/
    /**
     * Function description: Check the input content
     *
     * @param showError: Whether to pop-up warning box when the check is not passed
     *
     * @return Is the check passed
     */
    private boolean checkInput(boolean showError) {
        // inherit code and check the second input are not empty
        String code = codeInput.getText().toString();
        String second = confirmInput.getText().toString();
        // An empty field fails first, before the length, character and match rules are checked.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(second)) {
            if (showError) {
                showOneBtnDialog(getString("ew_error_inheritance_empty"));
            }
            return false;
        }
        // The length of the inherited code is correct
        if (code.length() < 6 || code.length() > 12) {
            // Requires a code length from 6 to 12 characters inclusive; for example 5 characters
            // fail and 12 pass.
            if (showError) {
                showOneBtnDialog(getString("ew_error_inheritance_invalid"));
            }
            return false;
        }

        // The inherited code is in line with regulations

        boolean isValid = PasswordUtil.containsLetter(code) && PasswordUtil.containsDigit(code);
        // Both PasswordUtil checks must return true, unlike the login screen, where either one is
        // enough.
        if (!isValid) {
            if (showError) {
                showOneBtnDialog(getString("ew_error_inheritance_invalid"));
            }
            return false;
        }

        // The match check runs last, so a code that breaks an earlier rule reports that rule even
        // if the two entries differ. For example, "abc123" against "abc124" reaches this check and
        // shows the "different" message.
        if (!TextUtils.equals(code, second)) {
            if (showError) {
                showOneBtnDialog(getString("ew_error_inheritance_different"));
            }
            return false;
        }

        // Reached only when every rule above has passed.
        return true;
    }

    /**
     * Function description: restore screen status
     */
    private void restoreState(Bundle savedInstanceState) {

    }

    @Override
    protected boolean enableNotchCompat() {
        // Turns off notch handling in the base activity for this screen.
        return false;
    }
}
