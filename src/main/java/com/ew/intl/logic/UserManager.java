/*
 * Runs account operations against the backend through ApiRequests: third-party, inheritance-code
 * and username logins, third-party binding, info upload, logout and profile query. Each successful
 * login builds an AccountInfo from the returned UserData, saves it as the last login user through
 * SdkHelper.saveLoginUser, and reports a new user through AnalyticsManager.setPlatform or a
 * returning one through AnalyticsManager.onStart. Third-party and username logins also send start,
 * end and error events to BigDataBehaviourManager. Every result reaches the caller's Callback on
 * the main thread through notifySuccess or notifyError, and both ignore a null callback.
 */
package com.ew.intl.logic;

import android.content.Context;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.bean.AccountInfo;
import com.ew.intl.bean.NameValue;
import com.ew.intl.bean.SettingItem;
import com.ew.intl.bean.ThirdLoginConfig;
import com.ew.intl.bean.UserData;
import com.ew.intl.data.DataManager;
import com.ew.intl.open.Callback;
import com.ew.intl.open.CollectInfo;
import com.ew.intl.open.ExError;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.StringUtils;

public class UserManager {
    private static final String TAG = LogUtils.buildTag("UserManager");

    public static void loginWithCode(final Context context, String accessToken, String openId,
                                     String nickName, String userName, final int loginType,
                                     final Callback<UserData> callback) {
        // The start event carries the user id currently held, before this login replaces it.
        BigDataBehaviourManager.getInstance().reportIdentityStart(DataManager.getInstance().getUserData(SdkHelper.getCurrentContext()).getUserId());

        ApiRequests.loginThirdParty(context, accessToken, openId, nickName, userName, loginType, new Callback<UserData>() {
            @Override
            public void onSuccess(UserData t) {
                BigDataBehaviourManager.getInstance().reportIdentityEnd(t.getUserId());

                AccountInfo accountInfo = buildAccountInfo(t);
                SdkHelper.saveLoginUser(context, accountInfo);
                if (t.isNewUser()) {
                    // The third-party login type is recorded as the platform, while the
                    // password-based logins pass 0.
                    AnalyticsManager.setPlatform(context, loginType);
                } else {
                    AnalyticsManager.onStart(context);
                }
                notifySuccess(t, callback);
            }

            @Override
            public void onError(ExError exError) {
                // The error event also uses the previously held user id, because a failed login
                // returns none.
                BigDataBehaviourManager.getInstance().reportIdentityError(DataManager.getInstance().getUserData(SdkHelper.getCurrentContext()).getUserId(),
                                                                        exError.getCode(), exError.getMsg());

                notifyError(context, exError, callback);
            }
        });
    }

    /**
     * True when any user state pairs with an enabled login-config code, for example a guest with
     * code 6 enabled or a bound email with code 3 enabled. A null user, or no matching pair, gives
     * false, and the checks stop at the first match in the order written.
     */
    public static boolean isThirdPartyLoginAllowed(UserData userInfo) {
        if (userInfo == null) {
            return false;
        }
        ThirdLoginConfig loginConfig = DataManager.getInstance().getCurrentGlobalData().getThirdLoginConfig();
        return (userInfo.isFirstLogin() && loginConfig.isEnabled(1))
               || (userInfo.isEmailBound() && loginConfig.isEnabled(3))
               || (userInfo.isVerified() && loginConfig.isEnabled(7))
               || (userInfo.isPhoneBound() && loginConfig.isEnabled(4))
               || (userInfo.isGuest() && loginConfig.isEnabled(6))
               || (userInfo.isPhoneVerified() && loginConfig.isEnabled(8))
               || (userInfo.isBlocked() && loginConfig.isEnabled(100))
               || (userInfo.isAgreed() && loginConfig.isEnabled(5))
               || (userInfo.isRegistered() && loginConfig.isEnabled(9));
    }

    public static void loginWithPassword(final Context context, final String userName,
                                         final String password, boolean isRegister,
                                         final Callback<UserData> callback) {
        // isRegister is forwarded to the backend unchanged, and both cases save the account the
        // same way.
        ApiRequests.inheritAccount(context, userName, password, isRegister, new Callback<UserData>() {
            @Override
            public void onSuccess(UserData userData) {
                AccountInfo accountInfo = buildAccountInfo(userData);
                // Marked type 1 and stores the inheritance code inside the account, which
                // saveLoginUser then encrypts; the next auto login sends it again.
                accountInfo.setLastLoginMethod(1);
                accountInfo.setInheritanceCode(password);
                SdkHelper.saveLoginUser(context, accountInfo);
                if (userData.isNewUser()) {
                    // New inheritance-code users are reported with platform 0, the same as
                    // username logins.
                    AnalyticsManager.setPlatform(context, 0);
                } else {
                    AnalyticsManager.onStart(context);
                }
                notifySuccess(userData, callback);
            }

            @Override
            public void onError(ExError exError) {
                notifyError(context, exError, callback);
            }
        });
    }

    public static void loginWithUsername(final Context context, final String username,
                                         final String password, final boolean saveLogin,
                                         final Callback<UserData> callback) {
        // The username identifies the attempt until the server returns a user id.
        BigDataBehaviourManager.getInstance().reportLoginStart(username);

        ApiRequests.login(context, username, password, new Callback<UserData>() {
            @Override
            public void onSuccess(UserData t) {
                BigDataBehaviourManager.getInstance().reportLoginEnd(t.getUserId(), username);

                AccountInfo accountInfo = buildAccountInfo(t);
                SdkHelper.saveLoginUser(context, accountInfo);
                // With saveLogin, AccountStore also records the account, on top of the last-login
                // entry written just before.
                if (saveLogin) {
                    AccountStore accountStore = new AccountStore(context);
                    accountStore.saveAccount(accountInfo);
                }
                if (t.isNewUser()) {
                    AnalyticsManager.setPlatform(context, 0);
                } else {
                    AnalyticsManager.onStart(context);
                }
                notifySuccess(t, callback);
            }

            @Override
            public void onError(ExError exError) {
                BigDataBehaviourManager.getInstance().reportLoginError(username, exError);

                notifyError(context, exError, callback);
            }
        });
    }

    /**
     * Null UserData fields become empty strings, and the login method defaults to 0;
     * loginWithPassword then changes it to 1.
     */
    private static AccountInfo buildAccountInfo(UserData userData) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setOpenId(StringUtils.nullToEmpty(userData.getUserId()));
        accountInfo.setUsername(StringUtils.nullToEmpty(userData.getUserName()));
        accountInfo.setPassword(StringUtils.nullToEmpty(userData.getNickName()));
        accountInfo.setLastLoginMethod(0);
        return accountInfo;
    }

    public static void bindThirdParty(final Context context, String accessToken, String openId,
                                      String nickName, String userName, int loginType,
                                      final Callback<Void> callback) {
        ApiRequests.bindThirdParty(context, accessToken, openId, nickName, userName, loginType, new Callback<SettingItem>() {
            @Override
            public void onSuccess(SettingItem settingItem) {
                // The returned SettingItem is dropped, so callers only learn that binding
                // succeeded.
                notifySuccess(null, callback);
            }

            @Override
            public void onError(ExError exError) {
                notifyError(context, exError, callback);
            }
        });
    }

    public static void uploadCollectInfo(final Context context, CollectInfo collectInfo,
                                         final Callback<Void> callback) {
        ApiRequests.reportCollectInfo(context, collectInfo, new Callback<Void>() {
            @Override
            public void onSuccess(Void emptyData) {
                notifySuccess(emptyData, callback);
            }

            @Override
            public void onError(ExError exError) {
                notifyError(context, exError, callback);
            }
        });
    }

    public static void logout(final Context context, final Callback<Void> callback) {
        // Without a logged-in user no request is sent and the callback succeeds at once, so
        // repeated logout calls are harmless.
        boolean isLoggedIn = DataManager.getInstance().isUserLoggedIn(context);

        if (!isLoggedIn) {
            notifySuccess(null, callback);
            return;
        }
        ApiRequests.logout(context, new Callback<Void>() {
            @Override
            public void onSuccess(Void emptyData) {
                notifySuccess(emptyData, callback);
            }

            @Override
            public void onError(ExError exError) {
                notifyError(context, exError, callback);
            }
        });
    }

    /**
     * Runs the callback inline when already on the main thread and posts it otherwise, so callers
     * always receive it on the UI thread.
     */
    private static <T> void notifySuccess(final T data, final Callback<T> callback) {
        if (callback == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Delivers the ExError unchanged, following the same main-thread rule as notifySuccess.
     */
    private static <T> void notifyError(final Context context, final ExError error, final Callback<T> callback) {
        if (callback == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    /**
     * Sends key to ApiRequests.queryInheritance and passes the resulting NameValue through
     * unchanged.
     */
    public static void fetchProfile(final Context context, String key, final Callback<NameValue> callback) {
        ApiRequests.queryInheritance(context, key, new Callback<NameValue>() {
            @Override
            public void onSuccess(NameValue nameValue) {
                notifySuccess(nameValue, callback);
            }

            @Override
            public void onError(ExError exError) {
                notifyError(context, exError, callback);
            }
        });
    }
}
