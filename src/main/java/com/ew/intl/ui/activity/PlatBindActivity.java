package com.ew.intl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.bean.PlatUserData;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.ui.view.ImageCheckBox;
import com.ew.intl.util.ClickThrottle;
import com.ew.intl.util.Md5Utils;

/**
 * Signs in to a platform account and returns its data to the caller that started this screen with
 * REQUEST_PLAT_BIND.
 */
public class PlatBindActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    public static final int REQUEST_PLAT_BIND = 0x502;
    public static final int RESULT_PLAT_BIND_OK = 0x503;
    /**
     * On RESULT_PLAT_BIND_OK, the result intent carries the PlatUserData under this key.
     */
    public static final String PLAT_USER_INFO_KEY = "PlatUserInfo";

    private ImageView backButton;
    private TextView titleText;
    private EditText accountInput;
    private TextView accountErrorText;
    private EditText pswInput;
    private TextView pswErrorText;
    private ImageCheckBox showPswCheckBox;
    private ImageCheckBox checkBox;
    private TextView uaText;
    private Button submitButton;
    private TextView forgotButton;

    /**
     * Function description: Set the error message display box content and display
     *
     * @param errorText The text displayed
     */
    private void showPswError(String errorText) {
        pswErrorText.setText(errorText);
        showView(pswErrorText);
    }

    /**
     * Function description: check the agree-to-UA checkBox status
     *
     * @param showError: Whether to show a toast when the checkBox is not checked
     */
    private boolean checkAgreement(boolean showError) {
        // Agreement is checked last in checkForm, so this toast appears only once both fields are
        // filled.
        if (!(checkBox.isChecked())) {
            if (showError) {
                showToast(getString("ew_plat_ua_uncheck_tip", getString("ew_privacy_policy_btn"), getString("ew_term_of_use_btn")));
            }
            return false;
        }
        return true;
    }

    /**
     * Function description: clear the input error message display
     */
    private void clearErrors() {
        clearAccountError();
        clearPswError();
    }

    /**
     * Construct text
     *
     * @return Span styled text with a click event
     */
    private Spannable buildAgreementSpan() {
        // The same resource strings are used both for the full sentence and for finding the link
        // ranges, so each link covers exactly its label.
        String privacyPolicy = getString("ew_privacy_policy_btn");
        String termOfUse = getString("ew_term_of_use_btn");
        String textHint = getString("ew_read_and_agree", privacyPolicy, termOfUse);
        Spannable textSpan = new SpannableString(textHint);
        // Set span text style
        // 1. Click handling
        // 2. Text color
        // Privacy Policy
        int index = textHint.indexOf(privacyPolicy);
        // The privacy policy link opens the CDN URL from the init data, with showExit false so the
        // web screen closes without a prompt.
        textSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebActivity.start(PlatBindActivity.this,
                        privacyPolicy,
                        DataManager.getInstance().getInitData(SdkHelper.getCurrentContext()).getCdnUrl(),
                        false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link keeps its click behaviour and default link paint, minus the underline;
                // the colour span below sets the colour.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, index, index + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(new ForegroundColorSpan(getColor("ew_color_main")),
                index, index + privacyPolicy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // Terms of use
        index = textHint.indexOf(termOfUse);
        // The terms of use link opens the forum URL from the init data, again without the exit
        // prompt.
        textSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Jump to common web page to open the terms of use
                CommonWebActivity.start(PlatBindActivity.this,
                        termOfUse,
                        DataManager.getInstance().getInitData(SdkHelper.getCurrentContext()).getForumUrl(),
                        false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, index, index + termOfUse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(new ForegroundColorSpan(getColor("ew_color_main")),
                index, index + termOfUse.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return textSpan;
    }

    /**
     * Account Function description: clear input error message display
     */
    private void clearAccountError() {
        accountErrorText.setText("");
        hideView(accountErrorText, false);
    }

    /**
     * Functional description: clear password input error message display
     */
    private void clearPswError() {
        pswErrorText.setText("");
        hideView(pswErrorText, false);
    }

    /**
     * Function description: initialization view element
     */
    private void setupViews() {
        titleText.setText(getString("ew_plat_account_bind_title"));

        // Password status button
        showPswCheckBox.setup(getDrawableID("ew_psw_show"),
                getDrawableID("ew_psw_hide"),
                false,
                checked -> togglePswVisible(pswInput, checked));

        // Error labels start hidden and empty.
        clearErrors();
        setupCheckBoxes();
    }

    /**
     * Function description: initialization checkbox view
     */
    private void setupCheckBoxes() {
        // The agreement box starts unchecked, so the user must tick it before submitting.
        checkBox.setup(getDrawableID("ew_checkbox_checked"),
                getDrawableID("ew_checkbox_uncheck"), false, null);
        uaText.setText(buildAgreementSpan());
    }

    /**
     * Function description: Find the corresponding view
     */
    private void findViews() {
        ((ImageView) getView("ew_logo_iv")).setImageResource(getDrawableID("ew_center_logo"));

        backButton = getView("ew_title_back");
        backButton.setOnClickListener(this);
        titleText = getView("ew_title_bar_center_tv");

        accountInput = getView("ew_account_et");
        accountInput.setOnFocusChangeListener(this);
        accountErrorText = getView("ew_account_error_tv");

        pswInput = getView("ew_psw_et");
        pswInput.setOnFocusChangeListener(this);
        pswErrorText = getView("ew_psw_error_tv");
        showPswCheckBox = getView("ew_show_psw_btn");

        checkBox = getView("ew_checkbox");
        uaText = getView("ew_ua_tv");
        // Tapping the sentence outside the links toggles the agreement box; see onClick.
        uaText.setOnClickListener(this);
        uaText.setHighlightColor(getColor("ew_translucent"));
        // Without this movement method, the ClickableSpan links in the agreement text would not
        // respond to taps.
        uaText.setMovementMethod(LinkMovementMethod.getInstance());

        submitButton = getView("ew_submit_btn");
        submitButton.setOnClickListener(this);

        forgotButton = getView("ew_forgot_btn");
        forgotButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgotButton.setOnClickListener(this);
    }

    /**
     * Function description: Touch the event handling method for forget the password button
     */
    private void onForgotClick() {
        // Errors are cleared before leaving, so they are not shown again when the user returns.
        clearErrors();
        PlatForgotPswActivity.start(this);
    }

    /**
     * Function description: submit button touch event handling method
     */
    private void submit() {
        // Old messages are cleared first, so only errors from this attempt are shown.
        clearErrors();
        if (!checkForm(true)) {
            return;
        }

        // Start bind authentication with another account
        String plat = accountInput.getText().toString();
        String passwd = pswInput.getText().toString();
        showLoading();
        // the password is hashed before it is sent
        ApiRequests.loginPlatform(plat, Md5Utils.md5Hex(passwd), new Callback<PlatUserData>() {
            @Override
            public void onSuccess(PlatUserData data) {
                hideLoading();
                // The platform user data travels back to the caller in the result intent under
                // PLAT_USER_INFO_KEY.
                Intent intent = new Intent();
                intent.putExtra(PLAT_USER_INFO_KEY, data);
                setResult(RESULT_PLAT_BIND_OK, intent);
                finishSelf();
            }

            @Override
            public void onError(ExError error) {
                hideLoading();
                // An empty server message is replaced with a generic connection failure text, so
                // the dialog always has a message.
                error.setMsg(TextUtils.isEmpty(error.getMsg()) ? getString("ew_connect_with_plat_fail_title") : error.getMsg());
                showOneBtnErrorDialog(null, error);
            }
        });
    }

    /*****************************************************************
     * override method
     ******************************************************************/
    @Override
    public void onBackPressed() {
        finishSelf();
    }

    /**
     * Function description: View touch event method
     *
     * @param view : corresponding view
     */
    @Override
    public void onClick(View view) {
        // ignore touch if fast clicking
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (view.equals(backButton)) {
            onBackPressed();
        } else if (view.equals(submitButton)) {
            submit();
        } else if (view.equals(forgotButton)) {
            onForgotClick();
        } else if (view.equals(uaText)) {
            // Toggling the box here gives the whole sentence a tap target, not just the check box.
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID("ew_activity_plat_bind"));
        // restoreState keeps nothing, so a recreated screen starts from its defaults.
        restoreState(savedInstanceState);
        findViews();
        setupViews();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus clears the field's error. Losing focus validates the field, showing an
        // error if it is empty or clearing it if it is filled.
        if (view.equals(accountInput)) {
            if (hasFocus || checkAccount(true)) {
                clearAccountError();
            }
        } else if (view.equals(pswInput)) {
            if (hasFocus || checkPsw(true)) {
                clearPswError();
            }
        }
    }

    /*****************************************************************
     * public method
     ******************************************************************/
    /**
     * Function description: start the account bind screen
     */
    public static void start(Activity activity) {
        // The caller must handle REQUEST_PLAT_BIND in onActivityResult to receive the bound
        // account.
        SdkHelper.startActivityForResult(activity, new Intent(activity, PlatBindActivity.class), REQUEST_PLAT_BIND);
    }


    /*****************************************************************
     * private method
     ******************************************************************/
    /**
     * Function description: restore screen status
     */
    private void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Function description: set wrong content of account box and display
     *
     * @param errorText word
     */
    private void showAccountError(String errorText) {
        accountErrorText.setText(errorText);
        showView(accountErrorText);
    }

    /**
     * Function description: Check that the password is not empty
     *
     * @return Is the check passed
     */
    private boolean checkPsw(boolean showError) {
        if (TextUtils.isEmpty(pswInput.getText().toString())) {
            if (showError) {
                showPswError(getString("ew_error_psw_empty"));
            }
            return false;
        }
        return true;
    }

    /**
     * Function description: Check the input content
     *
     * @param showError: Whether to pop-up warning box when the check is not passed
     *
     * @return Is the check passed
     */
    private boolean checkForm(boolean showError) {
        // both fields are checked so that both errors can be shown
        boolean accountValid = checkAccount(showError);
        // checkPsw runs even when the account check failed, so both field errors can appear
        // together.
        if (!checkPsw(showError) || !accountValid) {
            return false;
        }
        // The agreement is only checked when both fields pass, so its toast never appears
        // alongside field errors.
        return checkAgreement(showError);
    }

    /**
     * Function description: Check that the account is not empty
     *
     * @return Is the check passed
     */
    private boolean checkAccount(boolean showError) {
        if (TextUtils.isEmpty(accountInput.getText().toString())) {
            if (showError) {
                showAccountError(getString("ew_error_email_empty"));
            }
            return false;
        }
        return true;
    }

    /**
     * Function description: displays the account password
     *
     * @param visible: Whether to display the password
     */
    private void togglePswVisible(EditText edit, boolean visible) {
        // Both branches keep TYPE_CLASS_TEXT and switch only the variation between visible and
        // hidden password.
        if (visible) {
            edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Adjust the cursor position to the end
        Editable editable = edit.getText();
        // Whether the password is shown or hidden, the cursor is placed after the last character.
        Selection.setSelection(editable, editable.length());
    }

    @Override
    protected boolean enableEditTextHideKeyPadWhenTouchOutside() {
        // Touching outside an input field hides the soft keyboard on this screen.
        return true;
    }

    @Override
    protected boolean enableNotchCompat() {
        return false;
    }

}
