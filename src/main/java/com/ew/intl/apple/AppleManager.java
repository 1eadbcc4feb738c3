/*
 * Signs a user in with Apple through the Firebase Authentication OAuth provider flow and returns a
 * small user record. signIn stores the caller's callback in the singleton. It then builds a
 * provider that asks for name and email, adding a locale parameter when one is available. Next it
 * either attaches to a pending Firebase result or starts a new sign-in activity. Both paths end in
 * handleSuccess or handleError, which read whichever callback was stored last. A second signIn
 * before the first finishes therefore sends the first result to the second caller's callback.
 */
package com.ew.intl.apple;

import android.app.Activity;
import android.text.TextUtils;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.util.LanguageUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ResourceUtil;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.OAuthProvider;

import java.util.ArrayList;
import java.util.Locale;

public class AppleManager {

    private static final String TAG = LogUtils.buildTag("AppleManager");

    private static final String PROVIDER_ID = "apple.com";

    /**
     * Shared by all sign-in attempts: overwritten by each signIn call and read only when a result
     * is delivered.
     */
    private Callback<AppleUserInfo> callback;

    private static volatile AppleManager instance;

    public static AppleManager getInstance() {
        if (instance == null) {
            synchronized (AppleManager.class) {
                if (instance == null) {
                    instance = new AppleManager();
                }
            }
        }
        return instance;
    }

    private AppleManager() {

    }

    public void signIn(final Activity activity, final Callback<AppleUserInfo> callback) {
        this.callback = callback;
        OAuthProvider.Builder builder = OAuthProvider.newBuilder(PROVIDER_ID);
        builder.setScopes(new ArrayList<String>() {
            {
                add("name");
                add("email");
            }
        });

        // Gives a tag such as "en_US". A null or empty tag leaves the provider's default locale in
        // place.
        String locale = getLocaleTag();
        if (!TextUtils.isEmpty(locale)) {
            builder.addCustomParameter("locale", locale);
        }

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        // Resume a sign-in flow that is already in progress, if any
        Task<AuthResult> pendingTask = firebaseAuth.getPendingAuthResult();
        // When a pending result exists, the provider built above is not used; only the pending
        // task's outcome is reported.
        if (pendingTask != null) {
            pendingTask.addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    handleSuccess(authResult);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Every failure is reported with code 10002 and a localized login-failure
                    // string, and the exception itself is dropped.
                    final ExError error = new ExError(10002,
                            ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_error_login_fail"));
                    handleError(error);
                }
            });
        } else {
            firebaseAuth.startActivityForSignInWithProvider(activity, builder.build()).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    handleSuccess(authResult);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    final ExError error = new ExError(10002,
                            ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_error_login_fail"));
                    handleError(error);
                }
            });
        }
    }

    private void handleSuccess(final AuthResult authResult) {
        final AuthResult result = authResult;
        // With no callback stored, the result is discarded.
        if (callback == null) {
            return;
        }
        // The user record is built inside the posted runnable, and the callback field is read when
        // it runs, not when Firebase returned.
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(buildUserInfo(result));
            }
        });
    }

    private void handleError(final ExError error) {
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

    private AppleUserInfo buildUserInfo(AuthResult authResult) {
        AppleUserInfo userInfo = new AppleUserInfo();
        // Each extract helper catches any exception and returns an empty string. A failed lookup
        // gives "", but a display name or token that Firebase returns as null stays null.
        userInfo.setUserId(extractUserId(authResult));
        userInfo.setDisplayName(extractDisplayName(authResult));
        userInfo.setIdToken(extractIdToken(authResult));
        return userInfo;
    }

    private String extractUserId(AuthResult authResult) {
        try {
            if (authResult.getAdditionalUserInfo() == null) {
                return "";
            }
            // "sub" is the subject claim of the Apple identity profile. A missing profile or a
            // non-String value throws, and the catch turns that into "".
            return (String) authResult.getAdditionalUserInfo().getProfile().get("sub");
        } catch (Exception e) {
            return "";
        }
    }

    private String extractDisplayName(AuthResult authResult) {
        try {
            return authResult.getUser().getDisplayName();
        } catch (Exception e) {
            return "";
        }
    }

    private String extractIdToken(AuthResult authResult) {
        try {
            // A null credential or one that is not an OAuthCredential throws here, and the catch
            // returns "".
            return ((OAuthCredential) authResult.getCredential()).getIdToken();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Joins the language with "_" and the upper-cased country, so language "pt" with country "br"
     * gives "pt_BR". With no country it is just the language, and with no locale it returns null.
     */
    private String getLocaleTag() {
        Locale locale = LanguageUtils.getLocale(SdkHelper.getCurrentContext());
        String tag = null;
        if (locale != null) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            if (TextUtils.isEmpty(country)) {
                country = "";
            } else {
                country = "_" + country.toUpperCase();
            }
            tag = language + country;
        }
        return tag;
    }

}
