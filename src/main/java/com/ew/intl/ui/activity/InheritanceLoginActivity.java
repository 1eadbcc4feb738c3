/*
 * Logs in to an existing account with an ID and an inheritance code, then returns
 * RESULT_LOGIN_SUCCESS to the activity that started it for a result. start() passes a flag that is
 * forwarded to UserManager.loginWithPassword and kept across recreation. checkInput runs silently
 * on every text change to enable the submit button. On submit it runs again and shows a dialog for
 * the first rule that fails. The layout guideline is set once at creation from the screen height
 * in portrait.
 */
package com.ew.intl.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import com.ew.intl.bean.UserData;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.logic.UserManager;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.util.ClickThrottle;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.PasswordUtil;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.ScreenUtil;

/** 
 * @ClassName: InheritanceLoginActivity 
 * @Description: Data inheritance
 */
public class InheritanceLoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * start() uses this request code, and a successful login sets the result code, so the caller's
     * onActivityResult can tell this screen and its outcome apart.
     */
    public static final int REQUEST_INHERITANCE_LOGIN = 0x500;
    public static final int RESULT_LOGIN_SUCCESS = 0x501;
    private static final String TAG = LogUtils.tag("InheritanceLoginActivit");
    /**
     * Key for the clear-on-failure flag in both the intent and the saved bundle.
     */
    private static final String CLEAR_DATA_KEY = "ClearDataWhenFail";

    private View backButton;
    private EditText idInput;
    private EditText codeInput;
    private Button submitButton;
    private Guideline guideline;

    /**
     * Forwarded to UserManager.loginWithPassword; it is false unless the caller passed true.
     */
    private boolean clearDataWhenFail;

    private void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    /**
     * Applies only in portrait; in landscape the guideline keeps its layout value.
     */
    private void adjustGuideline() {
        if (isPortrait()) {
            int height = ScreenUtil.getScreenHeight((Context) this);
            // For example, a height of 720 gives 0.35. Exactly 680 is not greater than 680, so it
            // gives 0.3.
            if (height > 680) {
                guideline.setGuidelinePercent(0.35f);
                LogUtils.logInfo(TAG, "guideline: 0.35");
            } else {
                guideline.setGuidelinePercent(0.3f);
                LogUtils.logInfo(TAG, "guideline: 0.3");
            }
        }
    }

    private void submit() {
        // The visible check shows a dialog naming the failed rule and stops before any request.
        if (!checkInput(true)) {
            return;
        }
        String id = idInput.getText().toString();
        String passwd = codeInput.getText().toString();
        // Both callbacks hide the loading indicator before they show a result or finish, so it
        // never stays up after the request.
        showLoading();
        // Sends the ID, the code and the clear-on-failure flag.
        UserManager.loginWithPassword(this, id, passwd, clearDataWhenFail, new Callback<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                InheritanceLoginActivity.this.hideLoading();
                onLoginSuccess(data);
            }

            @Override
            public void onError(ExError error) {
                InheritanceLoginActivity.this.hideLoading();
                // On failure the screen stays open with its inputs, so the user can retry.
                showOneBtnErrorDialog(null, error);
            }
        });
    }

    /**
     * Function description: Refresh the status of button buttons
     */
    private void refreshState() {
        // Runs once from onCreate; later edits only toggle the button through onTextChanged and do
        // not move the guideline.
        setSubmitEnabled(checkInput(false));
        adjustGuideline();
    }

    /**
     * Function description: initialization view component
     */
    private void initViews() {
        // Set pictures
        ((ImageView) getView("ew_logo_iv")).setImageResource(getDrawableID("ew_center_logo"));

        backButton = getView("ew_title_back");
        backButton.setOnClickListener(this);

        idInput = getView("ew_id_et");
        // Both fields use this activity as their watcher, so editing either one re-evaluates the
        // submit button.
        idInput.addTextChangedListener(this);
        codeInput = getView("ew_code_et");
        codeInput.addTextChangedListener(this);
        submitButton = getView("ew_submit_btn");
        submitButton.setOnClickListener(this);
        guideline = getView("ew_guild_line");
    }

    /*****************************************************************
     * override method
     ******************************************************************/
    @Override
    public void onBackPressed() {
        finishSelf();
    }

    /**
     * Touch event of response button
     *
     * @param view : button corresponding view
     */
    @Override
    public void onClick(View view) {
        // ignore touch if fast clicking
        if (ClickThrottle.isFastClick()) {
            // Taps arriving too soon after the previous one are dropped, which keeps a double tap
            // from sending two login requests.
            return;
        }
        if (view.equals(submitButton)) {
            submit();
        } else if (view.equals(backButton)) {
            onBackPressed();
        }
    }

    /**
     * Functional description: The life cycle function provided by the system
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "ew_activity_inheritance_login"));
        restoreState(savedInstanceState);
        initViews();
        // initViews must run before refreshState, because the checks read the input fields it
        // assigns.
        refreshState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the flag so a recreated screen reads it from the bundle rather than from the
        // intent.
        outState.putBoolean(CLEAR_DATA_KEY, clearDataWhenFail);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Silent check: a failed rule only disables the button and shows no dialog while typing.
        setSubmitEnabled(checkInput(false));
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
    /**
     * Functional description: start a screen
     *
     * @param activity        : context
     * @param clearDataIfFail : Whether to clear the local data if the inheritance login fails
     */
    public static void start(Activity activity, boolean clearDataIfFail) {
        Intent intent = new Intent(activity, InheritanceLoginActivity.class);
        intent.putExtra(CLEAR_DATA_KEY, clearDataIfFail);
        SdkHelper.startActivityForResult(activity, intent, REQUEST_INHERITANCE_LOGIN);
    }

    /*****************************************************************
     * private method
     ******************************************************************/
    /**
     * Function description: restore screen status
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            clearDataWhenFail = savedInstanceState.getBoolean(CLEAR_DATA_KEY, false);
        } else {
            // Guards against a null intent; a missing extra leaves the flag false.
            clearDataWhenFail = getIntent() != null && getIntent().getBooleanExtra(CLEAR_DATA_KEY, false);
        }
    }

    /**
     * Function description: Successfully log in to the inherited account
     *
     * @param user : The data of the logged in account
     */
    private void onLoginSuccess(UserData user) {
        // Sets the success result code without a data intent, then closes the screen.
        setResult(RESULT_LOGIN_SUCCESS);
        finishSelf();
    }

    /**
     * Function description: Check the input content
     *
     * @param showError: Whether to pop-up warning box when the check is not passed
     *
     * @return Is the check passed
     */
    private boolean checkInput(boolean showError) {
        // input is not empty
        String id = idInput.getText().toString();
        String passwd = codeInput.getText().toString();
        // Either field empty fails first, before the length or character rules are checked.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(passwd)) {
            if (showError) {
                showOneBtnDialog(getString("ew_error_inheritance_empty"));
            }
            return false;
        }
        // The length of the inherited code is correct
        if (passwd.length() < 6 || passwd.length() > 12) {
            // Reached when the code is shorter than 6 or longer than 12 characters; for example 5
            // characters fail while 6 or 12 pass.
            if (showError) {
                showOneBtnDialog(getString("ew_error_inheritance_invalid"));
            }
            return false;
        }
        // The inherited code is in line with regulations

        boolean isValid = PasswordUtil.containsLetter(passwd) || PasswordUtil.containsDigit(passwd);
        // The code passes this rule when either PasswordUtil.containsLetter or
        // PasswordUtil.containsDigit returns true for it.
        if (!isValid) {
            if (showError) {
                showOneBtnDialog(getString("ew_error_inheritance_invalid"));
            }
            return false;
        }

        // Reached only when every rule above has passed.
        return true;
    }

    @Override
    protected boolean enableNotchCompat() {
        // Turns off notch handling in the base activity for this screen.
        return false;
    }

}
