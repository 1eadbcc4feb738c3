/*
 * Signs a user in with a platform account and hands the resulting user data back to the activity
 * that started it for a result. The account and password are first checked for emptiness. The
 * password is then MD5-hashed with Md5Utils, and ApiRequests.loginPlatform performs the sign-in.
 * On success the screen sets RESULT_LOGIN_OK with the PlatUserData under EXTRA_USER_INFO and
 * finishes. The register button opens PlatRegisterActivity for a result, and a successful
 * registration is passed straight through as if it were a login. The forgot-password link opens
 * PlatForgotPswActivity without waiting for a result, and an image check box toggles whether the
 * password is shown as plain text.
 */
package com.ew.intl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.bean.PlatUserData;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.ui.view.ImageCheckBox;
import com.ew.intl.util.ClickThrottle;
import com.ew.intl.util.Md5Utils;

/**
 * 平台帐号登录
 */
public class PlatLoginActivity extends BaseActivity
        implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Request code that start passes when launching; the calling activity matches it in its own
     * onActivityResult.
     */
    public static final int REQUEST_CODE_LOGIN = 1284;
    /**
     * Derived as 1284 + 1 = 1285. A caller checks for this code before reading EXTRA_USER_INFO.
     */
    public static final int RESULT_LOGIN_OK = REQUEST_CODE_LOGIN + 1;
    /**
     * Same key string as PlatRegisterActivity.EXTRA_USER_INFO, so a forwarded registration intent
     * can be read with this constant as well.
     */
    public static final String EXTRA_USER_INFO = "PlatUserInfo";

    private ImageView backBtn;
    private TextView titleTv;
    private EditText accountEt;
    private TextView accountErrorTv;
    private EditText pswEt;
    private TextView pswErrorTv;
    private ImageCheckBox showPswCheckBox;
    private Button registerBtn;
    private Button submitBtn;
    private TextView forgotBtn;

    @Override
    public void onBackPressed() {
        finishSelf();
    }

    @Override
    public void onClick(View v) {
        // Any click for which ClickThrottle.isFastClick returns true is dropped before the target
        // button is matched.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (v.equals(backBtn)) {
            finishSelf();
        } else if (v.equals(submitBtn)) {
            login();
        } else if (v.equals(forgotBtn)) {
            gotoForgotPsw();
        } else if (v.equals(registerBtn)) {
            gotoRegister();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutID("ew_activity_plat_login"));

        initArgs(savedInstanceState);

        initViews();

        initData();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.equals(accountEt)) {
            // Gaining focus clears the field's error. Losing focus with an empty field shows the
            // empty message, and a filled field has its error cleared.
            if (hasFocus || validateAccount(true)) {
                clearAccountError();
            }
        } else if (v.equals(pswEt)) {
            if (hasFocus || validatePsw(true)) {
                clearPswError();
            }
        }
    }

    private void initViews() {
        ImageView logoIv = getView("ew_logo_iv");
        logoIv.setImageResource(getDrawableID("ew_center_logo"));

        backBtn = getView("ew_title_back");
        backBtn.setOnClickListener(this);
        titleTv = getView("ew_title_bar_center_tv");
        accountEt = getView("ew_account_et");
        accountEt.setOnFocusChangeListener(this);
        accountErrorTv = getView("ew_account_error_tv");

        pswEt = getView("ew_psw_et");
        pswEt.setOnFocusChangeListener(this);
        pswErrorTv = getView("ew_psw_error_tv");
        showPswCheckBox = getView("ew_show_psw_btn");
        submitBtn = getView("ew_submit_btn");
        submitBtn.setOnClickListener(this);
        registerBtn = getView("ew_register_btn");
        registerBtn.setOnClickListener(this);

        forgotBtn = getView("ew_forgot_btn");
        forgotBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        forgotBtn.setOnClickListener(this);
    }

    private void initData() {
        titleTv.setText(getString("ew_plat_account_login_title"));
        // The box starts unchecked with the show and hide drawables, and each change switches
        // pswEt between visible and masked password input.
        showPswCheckBox.init(getDrawableID("ew_psw_show"),
                getDrawableID("ew_psw_hide"), false,
                new ImageCheckBox.CheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        setPswVisible(pswEt, isChecked);
                    }
                });

        // Both error rows are hidden at start, so nothing shows until the user leaves a field or
        // submits.
        clearErrors();
    }

    private void clearAccountError() {
        accountErrorTv.setText("");
        hideView(accountErrorTv, false);
    }

    private void clearPswError() {
        pswErrorTv.setText("");
        hideView(pswErrorTv, false);
    }

    private void clearErrors() {
        clearAccountError();
        clearPswError();
    }

    private void showPswError(String err) {
        pswErrorTv.setText(err);
        showView(pswErrorTv);
    }

    private void showAccountError(String err) {
        accountErrorTv.setText(err);
        showView(accountErrorTv);
    }

    private boolean validateInputs(boolean needShowErrorIfFalse) {
        boolean ret = validateAccount(needShowErrorIfFalse);
        // validatePsw is placed before && so it always runs. With both fields empty, both messages
        // appear at once and the result is false.
        ret = validatePsw(needShowErrorIfFalse) && ret;
        return ret;
    }

    private boolean validateAccount(boolean needShowErrorIfFalse) {
        if (TextUtils.isEmpty(accountEt.getText().toString())) {
            if (needShowErrorIfFalse) {
                showAccountError(getString("ew_error_email_empty"));
            }
            return false;
        }
        return true;
    }

    private boolean validatePsw(boolean needShowErrorIfFalse) {
        if (TextUtils.isEmpty(pswEt.getText().toString())) {
            if (needShowErrorIfFalse) {
                showPswError(getString("ew_error_psw_empty"));
            }
            return false;
        }

        return true;
    }

    private void login() {
        // Errors are cleared before validation here, so the checks that follow decide which
        // messages remain.
        clearErrors();

        if (!validateInputs(true)) {
            return;
        }

        String account = accountEt.getText().toString();
        String psw = pswEt.getText().toString();

        showLoading();
        // Only the MD5 hex digest of the password is passed to the request, not the typed text.
        ApiRequests.loginPlatform(account, Md5Utils.md5Hex(psw), new Callback<PlatUserData>() {
            @Override
            public void onError(ExError error) {
                hideLoading();
                // When the server error has no message, the generic sign-in failure text is used
                // instead, so the dialog does not show an empty message.
                error.setMsg(TextUtils.isEmpty(error.getMsg()) ?
                        getString("ew_sign_in_with_plat_fail_title") : error.getMsg());
                showOneBtnErrorDialog(null, error);
            }

            @Override
            public void onSuccess(PlatUserData userData) {
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra(EXTRA_USER_INFO, userData);
                // setResult runs before finishSelf so that the caller receives the user data along
                // with RESULT_LOGIN_OK.
                setResult(RESULT_LOGIN_OK, intent);
                finishSelf();
            }
        });
    }

    private void gotoRegister() {
        clearErrors();
        // false tells the register screen it was not opened from the bind screen, so its
        // back-to-login link just finishes and returns here.
        PlatRegisterActivity.start(PlatLoginActivity.this, false);
    }

    private void gotoForgotPsw() {
        clearErrors();
        PlatForgotPswActivity.start(PlatLoginActivity.this);
    }

    @Override
    protected boolean enableEditTextHideKeyPadWhenTouchOutside() {
        return true;
    }

    @Override
    protected boolean enableNotchCompat() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful registration that carries data is forwarded. Its intent becomes this
        // screen's login result, so the caller gets RESULT_LOGIN_OK with the user data under the
        // same key whichever path the user took. Every other result goes to the base class.
        if (requestCode == PlatRegisterActivity.REQUEST_CODE_REGISTER
                && resultCode == PlatRegisterActivity.RESULT_REGISTER_OK
                && data != null) {
            setResult(RESULT_LOGIN_OK, data);
            finishSelf();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void start(Activity from) {
        Intent intent = new Intent(from, PlatLoginActivity.class);
        // The screen is started for a result with REQUEST_CODE_LOGIN, which is why the parameter
        // is an Activity rather than a plain Context.
        SdkHelper.startActivityForResult(from, intent, REQUEST_CODE_LOGIN);
    }

    private void setPswVisible(EditText editText, boolean visible) {
        if (visible) {
            // The visible-password variation shows the characters, while the password variation in
            // the else branch masks them.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        Editable etable = editText.getText();
        // Puts the cursor after the last character once the input type has changed, so further
        // typing continues at the end.
        Selection.setSelection(etable, etable.length());
    }

    private void initArgs(Bundle savedInstanceState) {

    }
}
