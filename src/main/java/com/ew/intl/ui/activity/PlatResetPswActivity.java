/*
 * Lets a user set a new password for an account, using an account and a code passed in by the
 * caller. onCreate reads those two values from saved state or the launching intent, then binds the
 * views and sets their initial state. Submitting clears old errors and checks both fields. If both
 * pass, the MD5 hex of the password goes to ApiRequests.loginByVcode with the account and code,
 * under a loading indicator. Success shows a toast and closes the screen; failure shows a
 * one-button error dialog. Focus changes re-check each field as the user moves between them.
 */
package com.ew.intl.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.ui.view.ImageCheckBox;
import com.ew.intl.util.ClickThrottle;
import com.ew.intl.util.Md5Utils;
import com.ew.intl.util.PasswordUtil;

public class PlatResetPswActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Each key serves as both the intent extra name and the saved-state key, so start,
     * onSaveInstanceState and readArguments must agree on it.
     */
    private static final String accountKey = "Account";
    private static final String codeKey = "Code";

    private ImageView backButton;
    private TextView titleText;
    private EditText pswEditText;
    private TextView pswErrorText;
    private EditText confirmEditText;
    private TextView confirmErrorText;
    private ImageCheckBox showPswCheckBox;
    private ImageCheckBox showConfirmCheckBox;
    private Button submitButton;

    private String account;
    private String code;

    private void clearErrors() {
        clearPswError();
        clearConfirmError();
    }

    /**
     * Errors are cleared first so that stale messages from an earlier attempt don't stay on
     * screen. Validation then shows only the current problems.
     */
    private void submit() {
        clearErrors();
        if (!validateAll(true)) {
            return;
        }
        final String psw = pswEditText.getText().toString();
        showLoading();
        // Only the MD5 hex digest of the password is sent, never the plain text. account and code
        // are forwarded exactly as readArguments stored them.
        ApiRequests.loginByVcode(account, Md5Utils.md5Hex(psw), code, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                hideLoading();
                showToast(getString("ew_reset_psw_success"));
                // hideLoading runs on both paths, so the loading indicator never stays up after
                // the request ends.
                finishSelf();
            }

            @Override
            public void onError(ExError error) {
                hideLoading();
                showOneBtnErrorDialog(null, error);
            }
        });
    }

    private void clearConfirmError() {
        confirmErrorText.setText("");
        hideView(confirmErrorText, false);
    }

    private void clearPswError() {
        pswErrorText.setText("");
        hideView(pswErrorText, false);
    }

    private void setupViews() {
        titleText.setText(getString("ew_plat_account_reset_title"));
        // Both toggles start unchecked and share the same pair of drawables. Each one switches
        // only its own field between visible and masked input.
        showPswCheckBox.setup(getDrawableID("ew_psw_show"), getDrawableID("ew_psw_hide"), false, new ImageCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                togglePasswordVisible(pswEditText, isChecked);
            }
        });
        showConfirmCheckBox.setup(getDrawableID("ew_psw_show"), getDrawableID("ew_psw_hide"), false, new ImageCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                togglePasswordVisible(confirmEditText, isChecked);
            }
        });
        clearErrors();
    }

    private void initViews() {
        ImageView logoImageView = getView("ew_logo_iv");
        logoImageView.setImageResource(getDrawableID("ew_center_logo"));

        backButton = getView("ew_title_back");
        backButton.setOnClickListener(this);

        titleText = getView("ew_title_bar_center_tv");

        pswEditText = getView("ew_psw_et");
        pswEditText.setOnFocusChangeListener(this);
        pswErrorText = getView("ew_psw_error_tv");

        confirmEditText = getView("ew_psw_confirm_et");
        confirmEditText.setOnFocusChangeListener(this);
        confirmErrorText = getView("ew_psw_confirm_error_tv");

        showPswCheckBox = getView("ew_show_psw_btn");
        showConfirmCheckBox = getView("ew_show_psw_confirm_btn");

        submitButton = getView("ew_submit_btn");
        submitButton.setOnClickListener(this);
    }

    @Override
    protected boolean enableNotchCompat() {
        return false;
    }

    @Override
    protected boolean enableEditTextHideKeyPadWhenTouchOutside() {
        return true;
    }

    /**
     * Launches this screen with the account and code as extras under the shared keys, which
     * readArguments picks up when there is no saved state.
     */
    public static void start(Context context, String account, String code) {
        Intent intent = new Intent(context, PlatResetPswActivity.class);
        intent.putExtra(accountKey, account);
        intent.putExtra(codeKey, code);
        SdkHelper.startIntent(context, intent);
    }

    /**
     * Doesn't call super, so back only closes the screen once the user confirms the exit dialog.
     * The title-bar back button routes here as well.
     */
    @Override
    public void onBackPressed() {
        showTwoBtnDialog(getString("ew_exit_tip"), getString("ew_sure"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finishSelf();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Returns early when ClickThrottle reports a rapid repeat click, so a quick double tap on
        // submit is handled once.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (view.equals(backButton)) {
            onBackPressed();
        } else if (view.equals(submitButton)) {
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID("ew_activity_plat_reset"));
        // Arguments must be read before the views are set up, because submit depends on account
        // and code.
        readArguments(savedInstanceState);
        initViews();
        setupViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves account and code so readArguments can restore them when the activity is recreated.
        outState.putString(accountKey, account);
        outState.putString(codeKey, code);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus always clears that field's error. Losing focus validates the field: it
        // clears the error if valid and shows one if not.
        if (view.equals(pswEditText)) {
            if (hasFocus || validatePsw(true)) {
                clearPswError();
            }
        } else if (view.equals(confirmEditText)) {
            // The confirm field is compared with the current password field text. If the password
            // is edited later, the mismatch appears only when the confirm field loses focus again
            // or on submit.
            if (hasFocus || validateConfirm(true)) {
                clearConfirmError();
            }
        }
    }

    private void showPswError(String error) {
        pswErrorText.setText(error);
        showView(pswErrorText);
    }

    private void showConfirmError(String error) {
        confirmErrorText.setText(error);
        showView(confirmErrorText);
    }

    /**
     * Returns true only for a non-empty password that meets every format rule. The empty message
     * is shown only when showError is true.
     */
    private boolean validatePsw(boolean showError) {
        final String psw = pswEditText.getText().toString();
        if (TextUtils.isEmpty(psw)) {
            if (showError) {
                showPswError(getString("ew_error_psw_empty"));
            }
            return false;
        }
        // Password must be 6 to 20 characters and pass both character checks
        if (psw.length() < 6 || psw.length() > 20 ||
                !PasswordUtil.passesCharsetCheck(psw) || !PasswordUtil.passesStrengthCheck(psw)) {
            showPswError(getString("ew_error_psw_format_invalid"));
            return false;
        }
        return true;
    }

    private boolean validateConfirm(boolean showError) {
        final String psw = pswEditText.getText().toString();
        final String confirmPsw = confirmEditText.getText().toString();
        // TextUtils.equals treats two empty fields as a match. In that case the empty-password
        // error from validatePsw is what blocks submission.
        if (!TextUtils.equals(psw, confirmPsw)) {
            if (showError) {
                showConfirmError(getString("ew_error_psw_confirm_not_match"));
            }
            return false;
        }
        return true;
    }

    /**
     * Both checks always run, with no short-circuit, so both fields can show errors at once. For
     * example, an empty password and confirm "abc" produce two messages.
     */
    private boolean validateAll(boolean showError) {
        boolean valid = true;
        if (!validatePsw(showError)) {
            valid = false;
        }
        if (!validateConfirm(showError)) {
            valid = false;
        }
        return valid;
    }

    private void readArguments(Bundle bundle) {
        // A non-null bundle means the activity is being recreated, so the saved values take
        // priority over the original intent extras.
        if (null != bundle) {
            account = bundle.getString(accountKey);
            code = bundle.getString(codeKey);
        } else {
            account = getIntent().getStringExtra(accountKey);
            code = getIntent().getStringExtra(codeKey);
        }
    }

    private void togglePasswordVisible(EditText editText, boolean isVisible) {
        if (isVisible) {
            // TYPE_CLASS_TEXT is combined with the variation because a variation alone does not
            // form a complete input type.
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
        }
        // Keep the cursor at the end after switching input type
        Editable text = editText.getText();
        Selection.setSelection(text, text.length());
    }

}
