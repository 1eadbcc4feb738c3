/*
 * Runs Google sign-in and the Play in-app review flow from one lazily created singleton. signIn
 * stores the callback, builds a GoogleSignInClient on the main thread and starts the sign-in
 * activity. The host activity must forward onActivityResult to handleActivityResult, which turns
 * the returned task into a success or an error with code -3011. Results reach the stored callback
 * on the main thread, and only the latest callback is kept. requestReview asks for ReviewInfo and
 * launches the review flow, logging the outcome instead of reporting it.
 */
package com.ew.intl.google;

import android.app.Activity;
import android.content.Intent;

import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ErrorCode;
import com.ew.intl.open.ExError;
import com.ew.intl.util.LogUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class GoogleSignInManager {

    /**
     * Package-private so that ReviewCompleteListener logs under the same tag.
     */
    static final String TAG = LogUtils.buildTag("GoogleManager");

    private static GoogleSignInManager instance;

    private GoogleSignInManager() {
    }

    /**
     * The request code that handleActivityResult matches to recognize the sign-in result.
     */
    private static final int REQUEST_SIGN_IN = 169;
    private Callback<GoogleSignInAccount> signInCallback;
    private GoogleSignInClient signInClient;

    private GoogleSignInOptions getSignInOptions() {
        // A login type of 1 selects the standard sign-in options; any other value selects the
        // games sign-in options.
        if (SdkConfig.getInstance().getGoogleLoginType() == 1) {
            return GoogleSignInOptions.DEFAULT_SIGN_IN;
        }
        return GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
    }

    public static GoogleSignInManager getInstance() {
        if (instance == null) {
            synchronized (GoogleSignInManager.class) {
                if (instance == null) {
                    instance = new GoogleSignInManager();
                }
            }
        }
        return instance;
    }

    public void signIn(final Activity activity, Callback<GoogleSignInAccount> callback) {
        // Stored before the liveness check so that the early failure also reaches this callback; a
        // later signIn replaces it.
        this.signInCallback = callback;

        if (!SdkHelper.isActivityAlive(activity)) {
            notifyError(new ExError(-3011, ErrorCode.getErrorMsg(SdkHelper.getCurrentContext(), -3011)));
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(getSignInOptions())
                        .requestId()
                        .requestIdToken(SdkConfig.getInstance(activity).getGoogleClientId())
                        .requestEmail()
                        .build();
                signInClient = GoogleSignIn.getClient(activity, googleSignInOptions);
                Intent signInIntent = signInClient.getSignInIntent();
                activity.startActivityForResult(signInIntent, REQUEST_SIGN_IN);
            }
        });

    }

    /**
     * Returns true only for REQUEST_SIGN_IN, telling the caller the result was consumed; the
     * outcome is taken from the task built from data.
     */
    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(activity, task);
            return true;
        }
        return false;
    }

    private void handleSignInResult(Activity activity, Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException, whose status code is appended
            // to the message, so status 7 gives the message followed by (7).
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                notifySuccess(account);
            } else {
                notifyError(new ExError(-3011, ErrorCode.getErrorMsg(SdkHelper.getCurrentContext(), -3011)));
            }
        } catch (ApiException e) {
            notifyError(new ExError(-3011, ErrorCode.getErrorMsg(SdkHelper.getCurrentContext(), -3011) + "(" + e.getStatusCode() + ")"));
        }
    }

    private void notifySuccess(final GoogleSignInAccount account) {
        // Callbacks are posted to the main thread; with no stored callback, the result is dropped.
        if (signInCallback == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                signInCallback.onSuccess(account);
            }
        });
    }

    private void notifyError(final ExError er) {
        if (signInCallback == null) {
            return;
        }
        SdkHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                signInCallback.onError(er);
            }
        });
    }


    public void requestReview(Activity activity) {

        LogUtils.logInfo(TAG, "showRealReview()");
        ReviewManager manager;
        manager = ReviewManagerFactory.create(activity);

        Task<ReviewInfo> request = manager.requestReviewFlow();
        // Once ReviewInfo arrives, the review flow is launched on the given activity; on
        // completion, ReviewCompleteListener only logs.
        request.addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener<ReviewInfo>) task -> {
            if (task.isSuccessful()) {
                LogUtils.logInfo(TAG, "Get ReviewInfo was successful");
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(new ReviewCompleteListener(this));

            } else {
                // There was some problem, continue regardless of the result.
                try {
                    // The cast and getErrorCode are wrapped so that an exception of another type,
                    // or none, is only printed and does not escape the listener.
                    int reviewErrorCode = ((ReviewException) task.getException()).getErrorCode();
                    LogUtils.logInfo(TAG, "Get ReviewInfo was failed! errorCode = " + reviewErrorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
