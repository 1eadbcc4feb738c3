/*
 * Lets a user prove they own an account before resetting its password. The account field is used
 * to request a verification code, and the server then checks the account and the entered code
 * together. Both network calls show a loading state and report failures in a one-button dialog.
 * Each input has an error line below it: the error appears when the field loses focus while empty
 * and is cleared when the field regains focus. The code button is disabled and relabelled by the
 * shared SingletonManager countdown, which is bound in onCreate and started only after a code is
 * sent. A successful check stops the countdown, opens PlatResetPswActivity with the account and
 * code, and closes this screen.
 */
package com.ew.intl.ui.activity;

import android.content.Context;
import android.os.Bundle;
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
import com.ew.intl.util.ClickThrottle;
import com.ew.intl.util.CountdownTimer;
import com.ew.intl.util.SingletonManager;

/**
 * 输入帐号，忘记密码
 * <p>
 * 输入帐号，获取并输入验证码，
 * 验证通过后跳下一页。
 */
public class PlatForgotPswActivity extends BaseActivity
        implements View.OnClickListener, CountdownTimer.TickListener, View.OnFocusChangeListener {

    private ImageView backBtn;
    private TextView titleTv;
    private EditText accountEt;
    private TextView accountErrorTv;
    private EditText codeEt;
    private TextView codeErrorTv;
    private TextView getCodeBtn;
    private Button submitBtn;

    @Override
    public void onBackPressed() {
        finishSelf();
    }

    @Override
    public void onClick(View v) {
        // Any click for which ClickThrottle.isFastClick returns true is dropped before the clicked
        // view is matched, so no button action runs for it.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (v.equals(backBtn)) {
            finishSelf();
        } else if (v.equals(getCodeBtn)) {
            requestCode();
        } else if (v.equals(submitBtn)) {
            verifyCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutID("ew_activity_plat_forget_psw"));

        initArgs(savedInstanceState);

        initViews();
        // initTitle also binds the countdown, so it has to run after initViews has assigned
        // getCodeBtn, which the tick callbacks change.
        initTitle();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.equals(accountEt)) {
            // Gaining focus always clears the field's error. Losing focus runs the check with
            // messages on, and the error is cleared only if the field has text. For example,
            // leaving the account field empty keeps the email-empty message visible.
            if (hasFocus || validateAccount(true)) {
                clearAccountError();
            }
        } else if (v.equals(codeEt)) {
            if (hasFocus || validateCode(true)) {
                clearCodeError();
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
        codeEt = getView("ew_code_et");
        codeEt.setOnFocusChangeListener(this);
        codeErrorTv = getView("ew_code_error_tv");
        getCodeBtn = getView("ew_code_btn");
        getCodeBtn.setOnClickListener(this);
        submitBtn = getView("ew_submit_btn");
        submitBtn.setOnClickListener(this);
    }

    private void initTitle() {
        titleTv.setText(getString("ew_plat_account_forgot_title"));

        bindCountDown();
    }

    /**
     * 请求验证码
     */
    private void requestCode() {
        // Stale messages are cleared first, so only the account check's outcome is shown. The code
        // field is not checked because no code has been sent yet.
        clearErrors();
        if (!validateAccount(true)) {
            return;
        }
        String userName = accountEt.getText().toString();
        showLoading();
        // The value 1 is passed as it stands; the register screen makes the same request with 0.
        ApiRequests.sendSmsCode(userName, 1, new Callback<Void>() {
            @Override
            public void onError(ExError error) {
                hideLoading();
                showOneBtnErrorDialog(null, error);
            }

            @Override
            public void onSuccess(Void result) {
                hideLoading();
                // The countdown starts only on success, so after a failed send the button stays
                // usable for an immediate retry.
                startCountDown();
                showToast(getString("ew_code_send_success"));
            }
        });
    }

    /**
     * 提交帐号和验证码
     */
    private void verifyCode() {
        // Validation runs before clearErrors, so the messages from failing checks stay visible;
        // stale messages are wiped only once both fields pass.
        if (!validateInputs(true)) {
            return;
        }

        clearErrors();

        // These are final because the anonymous callback captures them and passes them on to the
        // reset screen.
        final String userName = accountEt.getText().toString();
        final String vcode = codeEt.getText().toString();
        showLoading();
        ApiRequests.verifyVcode(userName, vcode, new Callback<Void>() {
            @Override
            public void onError(ExError error) {
                hideLoading();
                showOneBtnErrorDialog(null, error);
            }

            @Override
            public void onSuccess(Void result) {
                hideLoading();
                // The countdown is held by the SingletonManager instance rather than by this
                // activity, so it is stopped explicitly before leaving.
                stopCountDown();
                PlatResetPswActivity.start(PlatForgotPswActivity.this, userName, vcode);
                finishSelf();
            }
        });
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

    @Override
    public void onTick(int second) {
        // Clickable is set to false on every tick as well as at the start, so the button stays
        // disabled for the whole countdown.
        getCodeBtn.setClickable(false);
        getCodeBtn.setText(getString("ew_get_code_count_down_text", String.valueOf(second)));
    }

    @Override
    public void onFinish() {
        getCodeBtn.setTextColor(getColor("ew_color_main"));
        getCodeBtn.setText(getString("ew_get_code"));
        getCodeBtn.setClickable(true);
    }

    private void bindCountDown() {
        SingletonManager.getInstance().bind(this);
    }

    private void startCountDown() {
        // 60 is handed to the shared timer along with this listener; each onTick call puts the
        // second value it receives into the button label.
        SingletonManager.getInstance().start(60, this);
    }

    private void stopCountDown() {
        SingletonManager.getInstance().stop();
    }

    private void clearAccountError() {
        accountErrorTv.setText("");
        hideView(accountErrorTv, false);
    }

    private void clearCodeError() {
        codeErrorTv.setText("");
        hideView(codeErrorTv, false);
    }

    private void clearErrors() {
        clearAccountError();
        clearCodeError();
    }

    private void showCodeError(String err) {
        codeErrorTv.setText(err);
        showView(codeErrorTv);
    }

    private void showAccountError(String err) {
        accountErrorTv.setText(err);
        showView(accountErrorTv);
    }

    private boolean validateInputs(boolean needShowErrorIfFalse) {
        // Both checks always run: validateCode sits before && so it is never short-circuited. With
        // both fields empty, both messages are shown and the result is false.
        boolean ret = validateAccount(needShowErrorIfFalse);
        ret = validateCode(needShowErrorIfFalse) && ret;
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

    private boolean validateCode(boolean needShowErrorIfFalse) {
        if (TextUtils.isEmpty(codeEt.getText().toString())) {
            if (needShowErrorIfFalse) {
                showCodeError(getString("ew_error_code_empty"));
            }
            return false;
        }
        return true;
    }

    public static void start(Context context) {
        // No request code is passed, so this screen returns no result to the screen that opened
        // it.
        SdkHelper.startActivity(context, PlatForgotPswActivity.class);
    }

    private void initArgs(Bundle savedInstanceState) {

    }
}
