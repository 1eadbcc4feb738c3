/*
 * Creates a platform account from an account name, a verification code, a password typed twice and
 * an accepted agreement, then returns the new user's data to the activity that started it for a
 * result. The code button requests a code. The shared SingletonManager countdown is bound in
 * initData and started after a successful send, and it disables and relabels that button. Submit
 * validates every field, MD5-hashes the password and calls ApiRequests.registerByVcode; on success
 * it stops the countdown, sets RESULT_REGISTER_OK with the PlatUserData and finishes. The fromBind
 * flag comes from the launch intent or a saved bundle and decides whether the back-to-login link
 * opens PlatBindActivity or just finishes.
 */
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
import android.text.Spanned;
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
import com.ew.intl.util.CountdownTimer;
import com.ew.intl.util.Md5Utils;
import com.ew.intl.util.PasswordUtil;
import com.ew.intl.util.SingletonManager;

/**
 * 注册
 */
public class PlatRegisterActivity extends BaseActivity
        implements View.OnClickListener, View.OnFocusChangeListener, CountdownTimer.TickListener {

    /**
     * Passed by start when launching, and checked by PlatLoginActivity to recognise a registration
     * result.
     */
    public static final int REQUEST_CODE_REGISTER = 1286;
    /**
     * Derived as 1286 + 1 = 1287. PlatLoginActivity forwards the returned data only when it
     * receives this code.
     */
    public static final int RESULT_REGISTER_OK = REQUEST_CODE_REGISTER + 1;
    /**
     * Matches PlatLoginActivity.EXTRA_USER_INFO, so a forwarded intent keeps one key for the user
     * data.
     */
    public static final String EXTRA_USER_INFO = "PlatUserInfo";
    /**
     * Key used both for the launch intent extra and for the saved-state bundle.
     */
    private static final String KEY_FROM_BIND = "FromBind";


    private ImageView backBtn;
    private TextView titleTv;
    private EditText accountEt;
    private TextView getCodeBtn;
    private TextView accountErrorTv;
    private EditText codeEt;
    private TextView codeErrorTv;
    private EditText pswEt;
    private TextView pswErrorTv;
    private EditText pswConfirmEt;
    private TextView pswConfirmErrorTv;
    private ImageCheckBox showPswCheckBox;
    private ImageCheckBox showPswConfirmCheckBox;
    private TextView agreementTv;
    private ImageCheckBox agreeCheckBox;
    private TextView goToLoginBtn;
    private Button submitBtn;

    // 是否从帐号绑定页进入
    private boolean fromBind;

    @Override
    public void onBackPressed() {
        finishSelf();
    }

    @Override
    public void onClick(View v) {
        // Any click for which ClickThrottle.isFastClick returns true is dropped before any view is
        // matched.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (v.equals(backBtn)) {
            // The back button goes through onBackPressed, which finishes regardless of fromBind;
            // only goToLoginBtn looks at that flag.
            onBackPressed();
        } else if (v.equals(submitBtn)) {
            register();
        } else if (v.equals(goToLoginBtn)) {
            goBack();
        } else if(v.equals(getCodeBtn)) {
            requestCode();
        } else if (v.equals(agreementTv)) {
            // A tap on the agreement text flips the agreement check box to the opposite of its
            // current state.
            agreeCheckBox.setChecked(!agreeCheckBox.isCheckedState());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutID("ew_activity_plat_register"));

        initArgs(savedInstanceState);

        initViews();

        initData();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus clears the field's error. Losing focus runs that field's check with
        // messages on and clears the error only when the check passes. The confirm field compares
        // its text against pswEt, not against emptiness.
        if (v.equals(accountEt)) {
            if (hasFocus || validateAccount(true)) {
                clearAccountError();
            }
        } else if (v.equals(codeEt)) {
            if (hasFocus || validateCode(true)) {
                clearCodeError();
            }
        } else if (v.equals(pswEt)) {
            if (hasFocus || validatePsw(true)) {
                clearPswError();
            }
        } else if (v.equals(pswConfirmEt)) {
            if (hasFocus || validatePswConfirm(true)) {
                clearPswConfirmError();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // putSerializable stores the boolean boxed, and initArgs reads it back with getBoolean
        // when the activity is recreated.
        outState.putSerializable(KEY_FROM_BIND, fromBind);
        super.onSaveInstanceState(outState);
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
        codeEt = getView("ew_code_et");
        codeEt.setOnFocusChangeListener(this);
        codeErrorTv = getView("ew_code_error_tv");
        getCodeBtn = getView("ew_code_btn");
        getCodeBtn.setOnClickListener(this);
        getCodeBtn.setOnFocusChangeListener(this);
        codeErrorTv = getView("ew_code_error_tv");

        pswEt = getView("ew_psw_et");
        pswEt.setOnFocusChangeListener(this);
        pswErrorTv = getView("ew_psw_error_tv");

        pswConfirmEt = getView("ew_psw_confirm_et");
        pswConfirmEt.setOnFocusChangeListener(this);
        pswConfirmErrorTv = getView("ew_psw_confirm_error_tv");

        showPswCheckBox = getView("ew_show_psw_btn");
        showPswConfirmCheckBox = getView("ew_show_psw_confirm_btn");
        agreeCheckBox = getView("ew_checkbox");
        agreementTv = getView("ew_ua_tv");
        agreementTv.setOnClickListener(this);
        agreementTv.setHighlightColor(getColor("ew_translucent"));
        // LinkMovementMethod lets the ClickableSpans in the agreement text receive taps, and the
        // translucent highlight colour set just above controls how a pressed link is highlighted.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        submitBtn = getView("ew_submit_btn");
        submitBtn.setOnClickListener(this);

        goToLoginBtn = getView("ew_go_to_login_btn");
        goToLoginBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        goToLoginBtn.setOnClickListener(this);
    }

    private void initData() {
        titleTv.setText(getString("ew_plat_account_register_title"));
        // Each show-password box toggles only its own field, so the password and its confirmation
        // can be revealed independently.
        showPswCheckBox.init(getDrawableID("ew_psw_show"), getDrawableID("ew_psw_hide"), false,
                new ImageCheckBox.CheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        setPswVisible(pswEt, isChecked);
                    }
                });

        showPswConfirmCheckBox.init(getDrawableID("ew_psw_show"), getDrawableID("ew_psw_hide"), false,
                new ImageCheckBox.CheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        setPswVisible(pswConfirmEt, isChecked);
                    }
                });

        clearErrors();

        // The countdown is bound only after initViews has run, because the tick callbacks change
        // getCodeBtn.
        bindCountDown();

        initAgreement();
    }

    private void initAgreement() {
        // The box starts unchecked and has no listener; its state is read only by
        // validateAgreement.
        agreeCheckBox.init(getDrawableID("ew_checkbox_checked"),
                getDrawableID("ew_checkbox_uncheck"), false,
                null);

        Spannable spannable = buildAgreementSpan();
        agreementTv.setText(spannable);
    }

    private Spannable buildAgreementSpan() {
        final String privacyStr = getString("ew_privacy_policy_btn");
        final String uaStr = getString("ew_term_of_use_btn");
        // Both link labels are format arguments to ew_read_and_agree. Span bounds come from
        // indexOf, which finds the first occurrence of each label, so the text must contain each
        // label. For example, a 14-character label found at index 9 gets a span from 9 to 23, end
        // excluded.
        String content = getString("ew_read_and_agree", privacyStr, uaStr);
        Spannable spannable = new SpannableString(content);
        int index = content.indexOf(privacyStr);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens CommonWebActivity with the privacy label and the getCdnUrl value from the
                // init data of the current context.
                CommonWebActivity.start(PlatRegisterActivity.this, privacyStr,
                        DataManager.getInstance().getInitData(SdkHelper.getCurrentContext()).getCdnUrl(),
                        false);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // 不设置下划线
                textPaint.setUnderlineText(false);
            }
        }, index, index + privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Gives the same privacy range the main colour, so the link stands out from the
        // surrounding text.
        spannable.setSpan(new ForegroundColorSpan(getColor("ew_color_main")),
                index, index + privacyStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // index is reused to locate the terms label; this span opens the getForumUrl value
        // instead.
        index = content.indexOf(uaStr);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CommonWebActivity.start(PlatRegisterActivity.this, uaStr,
                        DataManager.getInstance().getInitData(SdkHelper.getCurrentContext()).getForumUrl(),
                        false);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // 不设置下划线
                textPaint.setUnderlineText(false);
            }
        }, index, index + uaStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(getColor("ew_color_main")), index,
                index + uaStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 请求验证码
     */
    private void requestCode() {
        // Only the account needs text before a code can be requested; the other fields are checked
        // at submit.
        if(!validateAccount(true)){
            return;
        }

        String userName = accountEt.getText().toString();
        showLoading();
        // The value 0 is passed as it stands; the forgot-password screen makes the same request
        // with 1.
        ApiRequests.sendSmsCode(userName, 0, new Callback<Void>() {
            @Override
            public void onError(ExError error) {
                hideLoading();
                showOneBtnErrorDialog(null, error);
            }

            @Override
            public void onSuccess(Void result) {
                hideLoading();
                // The countdown starts only after a successful send, so a failed request leaves
                // the button clickable.
                startCountDown();
                showToast(getString("ew_code_send_success"));
            }
        });
    }

    private void clearAccountError() {
        accountErrorTv.setText("");
        hideView(accountErrorTv, false);
    }

    private void clearCodeError() {
        codeErrorTv.setText("");
        hideView(codeErrorTv, false);
    }

    private void clearPswConfirmError() {
        pswConfirmErrorTv.setText("");
        hideView(pswConfirmErrorTv, false);
    }

    private void clearPswError() {
        pswErrorTv.setText("");
        hideView(pswErrorTv, false);
    }

    private void clearErrors() {
        clearAccountError();
        clearCodeError();
        clearPswError();
        clearPswConfirmError();
    }

    private void showPswError(String err) {
        pswErrorTv.setText(err);
        showView(pswErrorTv);
    }

    private void showCodeError(String err) {
        codeErrorTv.setText(err);
        showView(codeErrorTv);
    }

    private void showPswConfirmError(String err) {
        pswConfirmErrorTv.setText(err);
        showView(pswConfirmErrorTv);
    }

    private void showAccountError(String err) {
        accountErrorTv.setText(err);
        showView(accountErrorTv);
    }

    private boolean validatePsw(boolean needShowErrorIfFalse) {
        String psw = pswEt.getText().toString();
        if (TextUtils.isEmpty(psw)) {
            if (needShowErrorIfFalse) {
                showPswError(getString("ew_error_psw_empty"));
            }
            return false;
        }

        // Length must be 6 to 20 characters inclusive, and both PasswordUtil checks must pass. For
        // example, "abc12" has 5 characters and fails on length alone.
        if (psw.length() < 6 || psw.length() > 20
                || !PasswordUtil.hasValidFormat(psw)
                || !PasswordUtil.hasValidChars(psw)) {
            showPswError(getString("ew_error_psw_format_invalid"));
            return false;
        }
        return true;
    }

    private boolean validatePswConfirm(boolean needShowErrorIfFalse) {
        String psw = pswEt.getText().toString();
        String repsw = pswConfirmEt.getText().toString();
        // TextUtils.equals treats two empty fields as a match; the empty case is reported by
        // validatePsw instead.
        if (!TextUtils.equals(psw, repsw)) {
            if (needShowErrorIfFalse) {
                showPswConfirmError(getString("ew_error_psw_confirm_not_match"));
            }
            return false;
        }
        return true;
    }

    private boolean validateAgreement(boolean needShowErrorIfFalse) {
        if(!agreeCheckBox.isCheckedState()) {
            if(needShowErrorIfFalse) {
                // The toast names both link labels, filled into ew_plat_ua_uncheck_tip as format
                // arguments.
                showToast(getString("ew_plat_ua_uncheck_tip",
                        getString("ew_privacy_policy_btn"),
                        getString("ew_term_of_use_btn")));
            }
            return false;
        }
        return true;
    }

    private boolean validateAll(boolean needShowErrorIfFalse) {
        // The first four checks are each written before && so every one runs. This way every
        // failing field shows its message in a single submit.
        boolean ret = validateAccount(needShowErrorIfFalse);
        ret = validateCode(needShowErrorIfFalse) && ret;
        ret = validatePsw(needShowErrorIfFalse) && ret;
        ret = validatePswConfirm(needShowErrorIfFalse) && ret;
        // 协议只在其它输入都通过时才检查
        ret = ret && validateAgreement(needShowErrorIfFalse);
        return ret;
    }

    private void register() {
        clearErrors();

        // Errors are cleared first, so only the messages from this round of checks remain visible.
        if (!validateAll(true)) {
            return;
        }

        String account = accountEt.getText().toString();
        String psw = pswEt.getText().toString();
        String code = codeEt.getText().toString();
        showLoading();
        // The password is sent as its MD5 hex digest, while the verification code goes as typed.
        ApiRequests.registerByVcode(account, Md5Utils.md5Hex(psw), code, new Callback<PlatUserData>() {
            @Override
            public void onError(ExError error) {
                hideLoading();
                showOneBtnErrorDialog(null, error);
            }

            @Override
            public void onSuccess(PlatUserData userData) {
                hideLoading();
                // The countdown is held by the SingletonManager instance, so it is stopped
                // explicitly before the screen closes.
                stopCountDown();
                showToast(getString("ew_plat_register_success"));
                Intent intent = new Intent();
                intent.putExtra(EXTRA_USER_INFO, userData);
                // PlatLoginActivity receives this result under RESULT_REGISTER_OK and forwards the
                // same intent as its own login result.
                setResult(RESULT_REGISTER_OK, intent);
                finishSelf();
            }
        });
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

    private boolean validateCode(boolean needShowErrorIfFalse) {
        if (TextUtils.isEmpty(codeEt.getText().toString())) {
            if (needShowErrorIfFalse) {
                showCodeError(getString("ew_error_code_empty"));
            }
            return false;
        }
        return true;
    }

    private void goBack() {
        clearErrors();
        // When opened from the bind screen, the link starts PlatBindActivity and does not finish
        // this screen; otherwise it simply finishes.
        if (fromBind) {
            PlatBindActivity.start(PlatRegisterActivity.this);
        } else {
            finishSelf();
        }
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
    public void onCountDownStart() {
        getCodeBtn.setClickable(false);
        getCodeBtn.setTextColor(getColor("ew_gray_999999"));
    }

    private void bindCountDown() {
        SingletonManager.getInstance().bind(this);
    }

    private void startCountDown() {
        SingletonManager.getInstance().start(60, this);
    }

    private void stopCountDown() {
        SingletonManager.getInstance().stop();
    }

    public static void start(Activity from, boolean isFromBind) {
        Intent intent = new Intent(from, PlatRegisterActivity.class);
        intent.putExtra(KEY_FROM_BIND, isFromBind);
        // Starting for a result with 1286 is what lets PlatLoginActivity's onActivityResult pick
        // up the registration data.
        SdkHelper.startActivityForResult(from, intent, REQUEST_CODE_REGISTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the pair 1282 and 1283 comes back with data, the returned intent is reused as this
        // screen's RESULT_REGISTER_OK result and the screen finishes. Any other result goes to the
        // base class.
        if(requestCode == 1282
                && resultCode == 1283
                && data != null) {
            setResult(RESULT_REGISTER_OK, data);
            finishSelf();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setPswVisible(EditText editText, boolean visible) {
        if (visible) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        Editable etable = editText.getText();
        // Puts the cursor after the last character once the input type has changed, so typing
        // resumes at the end.
        Selection.setSelection(etable, etable.length());
    }

    @Override
    public void onFinish() {
        getCodeBtn.setTextColor(getColor("ew_color_main"));
        getCodeBtn.setText(getString("ew_get_code"));
        // Clickable is set last, after the main colour and default label have been restored.
        getCodeBtn.setClickable(true);
    }

    @Override
    public void onTick(int second) {
        getCodeBtn.setClickable(false);
        // Unlike the forgot-password screen, each tick also reapplies the gray colour together
        // with the disabled state and the label.
        getCodeBtn.setTextColor(getColor("ew_gray_999999"));
        getCodeBtn.setText(getString("ew_get_code_count_down_text", String.valueOf(second)));
    }

    private void initArgs(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the flag comes from the launch intent and defaults
        // to false; on recreation the saved value is used.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            fromBind = intent.getBooleanExtra(KEY_FROM_BIND, false);
        } else {
            fromBind = savedInstanceState.getBoolean(KEY_FROM_BIND);
        }
    }
}
