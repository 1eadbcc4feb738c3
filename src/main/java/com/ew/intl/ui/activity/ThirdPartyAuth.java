/*
 * Adapts the five provider managers to one callback shape. signIn picks a manager by type id and
 * wraps the caller's String[] callback in a Step, and each Step turns the provider's own result
 * into the four-field array. Errors pass straight through unchanged. Sign-ins that finish through
 * an activity result depend on the calling screen forwarding onActivityResult here, which both
 * screens do.
 */
package com.ew.intl.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.ew.intl.apple.AppleManager;
import com.ew.intl.apple.AppleUserInfo;
import com.ew.intl.bean.SessionInfo;
import com.ew.intl.facebook.FacebookManager;
import com.ew.intl.google.GoogleSignInManager;
import com.ew.intl.line.LineManager;
import com.ew.intl.naver.NaverLoginManager;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.LineUserData;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * The third-party sign-ins the switch-account and bind screens use, by the login type ids of
 * ThirdLoginConfig: 3 Facebook, 1 Google, 7 LINE, 8 Naver, 6 Apple. Each answers with
 * {access token, open id, nick name, user name}.
 */
final class ThirdPartyAuth {

    /**
     * isThirdParty scans this array, so a type added here becomes listable on both screens and
     * also needs a case in signIn and nameOf.
     */
    static final int[] TYPES = {3, 1, 7, 8, 6};

    private ThirdPartyAuth() {
    }

    /**
     * The name the type's strings and logos are named after.
     */
    static String nameOf(int type) {
        // Types without a case, such as the guest id 0, map to guest. For example, 7 gives line,
        // so the switch screen looks up ew_login_with_line.
        switch (type) {
            case 100:
                return "plat";
            case -2:
                return "inheritance";
            case 3:
                return "facebook";
            case 1:
                return "google";
            case 7:
                return "line";
            case 8:
                return "naver";
            case 6:
                return "apple";
            default:
                return "guest";
        }
    }

    /**
     * Subclasses supply only onSuccess and end it with answer, which fixes the array order the
     * screens index: 0 token, 1 open id, 2 nick name, 3 user name.
     */
    private abstract static class Step<T> implements Callback<T> {
        private final Callback<String[]> callback;

        Step(Callback<String[]> callback) {
            this.callback = callback;
        }

        void answer(String token, String openId, String nickName, String userName) {
            callback.onSuccess(new String[]{token, openId, nickName, userName});
        }

        @Override
        public void onError(ExError error) {
            callback.onError(error);
        }
    }

    static void signIn(Activity activity, int type, final Callback<String[]> callback) {
        switch (type) {
            case 3:
                FacebookManager.getInstance().login(activity, true, false, new Step<AccessToken>(callback) {
                    @Override
                    public void onSuccess(AccessToken token) {
                        // Facebook yields only a token and a user id, so nick name and user name
                        // are empty strings.
                        answer(token.getToken(), token.getUserId(), "", "");
                    }
                });
                break;
            case 1:
                GoogleSignInManager.getInstance().signIn(activity, new Step<GoogleSignInAccount>(callback) {
                    @Override
                    public void onSuccess(GoogleSignInAccount account) {
                        // Google's email fills the user-name slot, and its display name fills the
                        // nick name.
                        answer(account.getIdToken(), account.getId(), account.getDisplayName(), account.getEmail());
                    }
                });
                break;
            case 7:
                LineManager.getInstance().login(activity, new Step<LineUserData>(callback) {
                    @Override
                    public void onSuccess(LineUserData data) {
                        answer(data.getAccessToken(), data.getUserId(), data.getDisplayName(), "");
                    }
                });
                break;
            case 8:
                NaverLoginManager.getInstance().login(activity, new Step<SessionInfo>(callback) {
                    @Override
                    public void onSuccess(SessionInfo session) {
                        // Naver fills all four slots: session token, user id, account name and
                        // channel user id.
                        answer(session.getSessionToken(), session.getUserId(), session.getAccountName(), session.getChannelUserId());
                    }
                });
                break;
            // Type 6, the only id left in TYPES, lands here, and so would any other id not matched
            // above.
            default:
                AppleManager.getInstance().signIn(activity, new Step<AppleUserInfo>(callback) {
                    @Override
                    public void onSuccess(AppleUserInfo info) {
                        answer(info.getIdToken(), info.getUserId(), info.getDisplayName(), "");
                    }
                });
                break;
        }
    }

    /**
     * Hands an activity result to the sign-in that waits for it.
     */
    static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Google is offered the result first; LINE gets it only when Google returns false, and
        // Facebook only when both return false. Naver and Apple receive nothing here.
        if (!GoogleSignInManager.getInstance().handleActivityResult(activity, requestCode, resultCode, data)
                && !LineManager.getInstance().onActivityResult(activity, requestCode, resultCode, data)) {
            FacebookManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
