/*
 * Runs one automatic login attempt on a screen that the back key cannot close. onCreate picks the
 * account from saved state, or else from the last login user and then the stored accounts. It then
 * shows or hides a loading view and chooses between an inheritance-code login and a
 * username/password login. Success hands the user data to ChannelHelper and closes the screen.
 * Failures open dialogs that switch account, start over with a new account, retry, or report the
 * failure and close.
 */
package com.ew.intl.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ew.intl.bean.AccountInfo;
import com.ew.intl.bean.UserData;
import com.ew.intl.logic.AccountStore;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.logic.UserManager;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.ui.view.DialogAction;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.LogUtils;

public class AutoLoginActivity extends BaseActivity {

    private static final String TAG = LogUtils.buildTag("AutoLoginActivity");

    private static final String ACCOUNT_INFO_KEY = "AccountInfo";
    /**
     * Serves both as the intent extra written by start and as the saved-state key, so initData
     * reads one name on both paths.
     */
    private static final String LOGIN_LOCAL_ONLY_KEY = "LoginLocalOnly";

    /**
     * On a fresh start this is never null, because resolveAccountInfo falls back to an empty
     * AccountInfo; loginWithNewAccount replaces it with a new empty one.
     */
    private AccountInfo accountInfo;
    private boolean loginLocalOnly;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceUtil.getLayoutId(this, "ew_activity_auto_login"));

        // initData must run before startAutoLogin, which reads accountInfo. initViews must follow
        // setContentView so the loading view can be found in the inflated layout.
        initData(savedInstanceState);
        initViews();

        startAutoLogin();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the resolved account lets a recreated activity reuse it instead of resolving
        // again from storage, which loginWithNewAccount may already have cleared.
        outState.putParcelable(ACCOUNT_INFO_KEY, accountInfo);
        outState.putBoolean(LOGIN_LOCAL_ONLY_KEY, loginLocalOnly);
        super.onSaveInstanceState(outState);
    }

    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            loginLocalOnly = savedInstanceState.getBoolean(LOGIN_LOCAL_ONLY_KEY, false);
            accountInfo = savedInstanceState.getParcelable(ACCOUNT_INFO_KEY);
        } else {
            // If the intent or the extra is missing, loginLocalOnly is false, so the last login
            // user is tried first.
            loginLocalOnly = getIntent() != null
                    && getIntent().getBooleanExtra(LOGIN_LOCAL_ONLY_KEY, false);
            accountInfo = resolveAccountInfo();
        }

        LogUtils.logInfo(TAG, "initData: AccountInfo: %s, loginLocalOnly: %b", accountInfo, loginLocalOnly);
    }

    private void initViews() {
        loadingView = getView("ew_loading_bg");
    }

    /**
     * Picks the account to log in with. Unless loginLocalOnly, the last login user wins when it is
     * non-null and its credentials are complete. Otherwise the latest stored account is used only
     * when both username and password are non-empty. Failing both, an empty AccountInfo is
     * returned, never null.
     */
    private AccountInfo resolveAccountInfo() {
        // With loginLocalOnly set, the last login user is skipped entirely and only AccountStore
        // is consulted.
        if (!loginLocalOnly) {
            AccountInfo lastAccountInfo = SdkHelper.loadLastLoginUser(this);
            LogUtils.logInfo(TAG, "lastAccountInfo: " + lastAccountInfo);
            if (lastAccountInfo != null) {
                // Method 1 marks an inheritance-code login; the same object is returned on both
                // branches when its credentials are complete.
                if (lastAccountInfo.getLastLoginMethod() == 1) {
                    // login with inheritance code
                    if (!StringUtils.isAnyEmpty(
                            lastAccountInfo.getUsername(),
                            lastAccountInfo.getInheritanceCode())) {
                        return lastAccountInfo;
                    }
                } else if (!StringUtils.isAnyEmpty(lastAccountInfo.getUsername(), lastAccountInfo.getPassword())) {
                    // login with normal method
                    return lastAccountInfo;
                }
            }
        }

        AccountInfo localAccountInfo = new AccountStore(this).getLatestAccount();
        LogUtils.logInfo(TAG, "localAccountInfo: " + localAccountInfo);
        if (localAccountInfo != null && !TextUtils.isEmpty(localAccountInfo.getUsername()) && !TextUtils.isEmpty(
                localAccountInfo.getPassword())) {
            return localAccountInfo;
        }
        return new AccountInfo();
    }

    private void startAutoLogin() {
        if (SdkConfig.getInstance(SdkHelper.getCurrentContext()).isShowSdkLoginLoading()) {
            showView(loadingView);
        } else {
            hideView(loadingView, true);
        }

        // Inheritance-code login runs only when the account's last login method is 1 and
        // loginLocalOnly is false. For example, a local-only start with a method-1 account still
        // goes through login with its password.
        if (loginLocalOnly || accountInfo.getLastLoginMethod() != 1) {
            login();
        } else {
            loginWithInheritance();
        }
    }

    private void loginWithInheritance() {
        LogUtils.logInfo(TAG, "doInheritanceLogin");
        // The inheritance code is passed as the third argument of loginWithPassword. On failure,
        // the dialog's only button dismisses it, opens SwitchAccountActivity with 1 and closes
        // this screen, so no retry is offered on this path.
        UserManager.loginWithPassword(
                this,
                accountInfo.getUsername(),
                accountInfo.getInheritanceCode(),
                true,
                new Callback<UserData>() {
                    @Override
                    public void onSuccess(UserData data) {
                        onLoginSuccess(data);
                    }

                    @Override
                    public void onError(ExError error) {
                        showOneBtnErrorDialog(null, error, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SwitchAccountActivity.start(AutoLoginActivity.this, 1);
                                finishSelf();
                            }
                        });
                    }
                }
        );
    }

    private void login() {
        LogUtils.logInfo(TAG, "doLogin");
        // True only when both the username and the password are empty, not when just one of them
        // is.
        boolean isEmptyUsernameAndPassword = TextUtils.isEmpty(accountInfo.getUsername())
                && TextUtils.isEmpty(accountInfo.getPassword());
        UserManager.loginWithUsername(
                this,
                accountInfo.getUsername(),
                accountInfo.getPassword(),
                isEmptyUsernameAndPassword,
                new Callback<UserData>() {
                    @Override
                    public void onSuccess(UserData userData) {
                        onLoginSuccess(userData);
                    }

                    @Override
                    public void onError(ExError error) {
                        onLoginError(error);
                    }
                }
        );
    }

    /**
     * create and login with new account
     */
    private void loginWithNewAccount() {
        // Clears the saved last login user and the account store, then replaces accountInfo with a
        // fresh object and reruns login. The reset must come first because login reads its
        // credentials from accountInfo.
        LogUtils.logFatal(TAG, "loginWithNewAccount");
        SdkHelper.clearLoginUser();
        new AccountStore(this).clear();
        accountInfo = new AccountInfo();
        login();
    }

    /**
     * handle login success
     *
     * @param userData logged user data
     */
    private void onLoginSuccess(UserData userData) {
        // on global login success
        ChannelHelper.getInstance().onLoginSuccess(userData);
        // ChannelHelper is told first, so it receives the user data before the screen closes.
        finishSelf();
    }

    /**
     * handle login error
     *
     * @param error login error
     */
    private void onLoginError(final ExError error) {
        // Only error code 11001 gets a dialog whose action creates a new account through
        // loginWithNewAccount; every other code falls through to the close/retry/help dialog
        // below.
        if (error.getCode() == 11001) {
            showOneBtnErrorDialog(
                    getString("ew_error_login_fail"),
                    error,
                    new DialogAction(
                            getString("ew_create_new_account"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    loginWithNewAccount();
                                }
                            }
                    )
            );
        } else {
            // Close reports the failure to ChannelHelper with the error message and false, then
            // finishes the screen; the same action fills two slots of showButtonInfos.
            final DialogAction close = DialogAction.ofClose(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // report the login failure
                    ChannelHelper.getInstance().loginFailed(error.getMsg(), false);
                    finishSelf();
                }
            });
            DialogAction errorHelp = DialogAction.ofError(this, error);

            DialogAction retry = DialogAction.ofRetry(this, error);

            // When ofRetry returns null, the fourth slot gets null and close takes the slot retry
            // would use. Otherwise close moves to the fourth slot and retry sits before the help
            // action.
            if (retry == null) {
                SDKDialog.showButtonInfos(
                        this,
                        getString("ew_error_login_fail"),
                        error.getMsg(),
                        null,
                        close,
                        errorHelp,
                        close
                );
            } else {
                SDKDialog.showButtonInfos(
                        this,
                        getString("ew_error_login_fail"),
                        error.getMsg(),
                        close,
                        retry,
                        errorHelp,
                        close
                );
            }
        }
    }

    /**
     * Because of this empty body, code in this class closes the screen only through finishSelf,
     * either on success or from a dialog button.
     */
    @Override
    public void onBackPressed() {
        // BACK key is ignored on this screen
    }

    /**
     * loginLocalOnly true makes resolveAccountInfo skip the last login user; the intent is
     * launched through SdkHelper.startIntent with false as its last argument.
     */
    public static void start(Context context, boolean loginLocalOnly) {
        Intent intent = new Intent(context, AutoLoginActivity.class);
        intent.putExtra(LOGIN_LOCAL_ONLY_KEY, loginLocalOnly);
        SdkHelper.startIntent(context, intent, false);
    }
}
