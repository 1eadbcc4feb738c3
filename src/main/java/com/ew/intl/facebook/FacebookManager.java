/*
 * Wraps the Facebook SDK for app-event logging, login, user-name lookup and sharing, all behind
 * one lazily created singleton. Most log methods build a Bundle holding the current user's name as
 * OPEN_ID and a local timestamp, then send it through one cached AppEventsLogger. Login and share
 * dialogs register their callbacks on one shared CallbackManager, so the host must forward
 * activity results to onActivityResult for any of them to report back. shareContent picks a link
 * share, a photo share, or a server query whose result, through ShareCallback, ends in a link
 * share.
 */
package com.ew.intl.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.ShareListener;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.ui.view.LoadingManager;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.ToastUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * @Description: Facebook逻辑
 */
public class FacebookManager {

    private static final String TAG = LogUtils.buildTag("FacebookManager");

    /**
     * Created only by getInstance; the private constructor keeps other code from making a second
     * one.
     */
    private static FacebookManager sInstance;

    /**
     * Shared by every login and share dialog and created on first use, so one onActivityResult
     * call reaches every callback registered on it.
     */
    private CallbackManager callbackManager;

    /**
     * Built from the first Context passed to getLogger and kept for all later events, whatever
     * context those pass.
     */
    private AppEventsLogger appEventsLogger;
    /**
     * The only permission requested when the login dialog opens.
     */
    private static final String[] READ_PERMISSIONS = new String[]{"public_profile"};

    private FacebookManager() {

    }


    /**
     * The outer null test skips the lock once the instance exists; the second test inside the lock
     * stops two racing threads from each creating one.
     */
    public static FacebookManager getInstance() {
        if (sInstance == null) {
            synchronized (FacebookManager.class) {
                if (sInstance == null) {
                    sInstance = new FacebookManager();
                }
            }
        }
        return sInstance;
    }

    public void initialize(Context context) {
        prepareSdk(context);
    }

    private AppEventsLogger getLogger(Context context) {
        if (appEventsLogger == null) {
            appEventsLogger = AppEventsLogger.newLogger(context);
        }

        return appEventsLogger;
    }

    /**
     * Takes no context: both the user name and the logger's context come from SdkHelper's current
     * context.
     */
    public void logRoleCreation() {
        Bundle params = new Bundle();
        params.putString("OPEN_ID", getOpenId());
        params.putString("TIME", getTimestamp());
        getLogger(SdkHelper.getCurrentContext()).logEvent("fb_role_creation", params);
    }

    public void logLogin(Context context) {
        Bundle params = new Bundle();
        params.putString("OPEN_ID", DataManager.getInstance().getUserData(context).getUserName());
        params.putString("TIME", getTimestamp());
        getLogger(context).logEvent("fb_mobile_login", params);
    }


    public void logLevelUp(Context context, String level) {
        // The level is part of the event name, so an empty one is dropped; level "12" logs
        // fb_level_12.
        if (TextUtils.isEmpty(level)) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("OPEN_ID", DataManager.getInstance().getUserData(context).getUserName());
        params.putString("TIME", getTimestamp());
        getLogger(context).logEvent("fb_level_" + level, params);
    }


    public void logRegistration(Context context, String method) {

        Bundle params = new Bundle();
        params.putString("OPEN_ID", DataManager.getInstance().getUserData(context).getUserName());
        params.putString("TIME", getTimestamp());
        params.putString("fb_registration_method", method);
        // The currency is the constant USD here, independent of any purchase.
        params.putString("fb_currency", "USD");
        getLogger(context).logEvent("fb_mobile_complete_registration", params);
    }


    public void logPurchase(Context context, String price, String currency,
                            String productId, String productName, String orderId,
                            String orderTime, String safeOrderTime) {

        Bundle params = new Bundle();

        // Only the label, product id and type go into the params; the content label falls back to
        // the product id when no name is given.
        params.putString("fb_content", productName == null ? productId : productName);
        params.putString("fb_content_id", productId);
        params.putString("fb_content_type", "inapp");
        // new BigDecimal throws NumberFormatException on a non-numeric price such as "4,99", and
        // Currency.getInstance throws IllegalArgumentException on an unknown ISO 4217 code, so
        // callers must pass valid values.
        getLogger(context).logPurchase(new BigDecimal(price), Currency.getInstance(currency), params);
    }

    public void logAddToCart(Context context, String price, String currency,
                             String productId, String productName, String orderId) {

        double _price;
        // A price that doesn't parse, such as "abc" or null, drops the whole event without error;
        // "4.99" becomes 4.99 as the event's value to sum.
        try {
            _price = Double.parseDouble(price);
        } catch (Exception e) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("OPEN_ID", DataManager.getInstance().getUserData(context).getUserName());
        params.putString("fb_order_id", orderId);
        params.putString("fb_content", productName == null ? productId : productName);
        params.putString("fb_content_id", productId);
        params.putString("fb_content_type", "product");
        params.putString("fb_currency", currency);
        params.putString("TIME", getTimestamp());
        getLogger(context).logEvent("fb_mobile_add_to_cart", _price, params);
    }

    public void logTutorialCompletion(Context context, String content) {
        Bundle params = new Bundle();
        params.putString("OPEN_ID", DataManager.getInstance().getUserData(context).getUserName());
        params.putString("TIME", getTimestamp());
        params.putString("fb_content_id", StringUtils.nullToEmpty(content));
        getLogger(context).logEvent("fb_mobile_tutorial_completion", params);
    }


    public void logCustomEvent(String eventKey, Bundle bundle) {
        // An empty key is ignored.
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }

        // A given bundle is filled in place, so the caller's Bundle gains, or has overwritten,
        // OPEN_ID and TIME.
        Bundle params = bundle == null ? new Bundle() : bundle;
        params.putString("OPEN_ID", DataManager.getInstance().getUserData(SdkHelper.getCurrentContext()).getUserName());
        params.putString("TIME", getTimestamp());
        getLogger(SdkHelper.getCurrentContext()).logEvent(eventKey, params);
    }

    /**
     * Sends the bare event with no parameters and no user id.
     */
    public void logSimpleEvent(Context context, String eventKey) {
        getLogger(context).logEvent(eventKey);
    }

    private CallbackManager getCallbackManager() {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    /**
     * Must be called from the host Activity's onActivityResult; it is how login and share results
     * reach the callbacks registered here. Returns whether the CallbackManager handled the request
     * code.
     */
    public boolean onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        return getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    public void login(Activity activity, boolean logoutBeforeLogin, boolean isBind, final Callback<AccessToken> cb) {
        // Registered before the branch below so the callback is in place whichever path runs.
        registerLoginCallback(activity, isBind, cb);

        AccessToken token;
        // With logoutBeforeLogin the cached session is cleared and the login dialog opens;
        // otherwise a current unexpired token goes straight to cb and no dialog opens.
        if (logoutBeforeLogin) {
            LoginManager.getInstance().logOut();
        } else {
            token = AccessToken.getCurrentAccessToken();
            if ((token != null) && (!token.isExpired())) {
                if (cb != null) {
                    cb.onSuccess(token);
                }
                return;
            }
        }

        // The result arrives later through onActivityResult and the callback registered above.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(READ_PERMISSIONS));
    }

    /**
     * Maps login outcomes onto the SDK's error codes: cancel gives 10032 when binding and 10001
     * otherwise; a Facebook error gives 10032 or 10002, carrying the exception's text in place of
     * the localized message when an exception is present.
     */
    private void registerLoginCallback(final Context context, final boolean isBind, final Callback<AccessToken> cb) {
        LoginManager.getInstance().registerCallback(getCallbackManager(),
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        if (cb != null) {
                            cb.onSuccess(loginResult.getAccessToken());
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (cb != null) {
                            if (isBind) {
                                cb.onError(new ExError(10032, ResourceUtil.getString(context, "ew_bind_cancel")));
                            } else {
                                cb.onError(new ExError(10001, ResourceUtil.getString(context, "ew_error_login_cancel")));
                            }
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {

                        if (cb != null) {
                            if (isBind) {
                                cb.onError(new ExError(10032, error == null ? ResourceUtil.getString(context, "ew_bind_fail") : error.toString()));
                            } else {
                                cb.onError(new ExError(10002, error == null ? ResourceUtil.getString(context, "ew_error_login_fail") : error.toString()));
                            }
                        }

                    }

                });
    }

    //获取用户信息
    public void fetchUserName(Context context, AccessToken accessToken, final SimpleCallback<String> callback) {
        // Runs the Graph me request asynchronously; on completion the callback receives the name
        // field read from the returned object.
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        String name = JsonUtils.getString(object, "name");
                        if (callback != null) {
                            callback.callback(name);
                        }

                    }
                });

        request.executeAsync();
    }

    /**
     * Paths are tried in order: a non-empty link is shared after a login check, else non-empty
     * image bytes are shared as a photo, else the server is queried and the flow continues in
     * ShareCallback. Passing both a link and an image shares only the link.
     */
    public void shareContent(Activity activity, int orientation, String link, byte[] imageBytes, ShareListener listener) {

        if (StringUtils.isNotEmpty(link)) {
            shareLinkWithLoginCheck(activity, link, listener);
            return;
        }

        if (imageBytes != null && imageBytes.length > 0) {
            sharePhoto(activity, imageBytes, listener);
            return;
        }

        loginAndShare(activity, orientation, listener);

    }

    private void shareLinkWithLoginCheck(final Activity activity, final String contentUrl,
                                         final ShareListener listener) {
        if (activity == null) {
            return;
        }

        boolean isLogin = DataManager.getInstance().isUserLoggedIn(activity);
        // When not logged in, the message is toasted and reported to the listener as a failure on
        // the main thread, and no dialog opens.
        if (!isLogin) {
            final String msg = ResourceUtil.getString(activity, "ew_error_not_login");
            ToastUtils.showToast(activity, msg);
            if (listener != null) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(msg);
                    }
                };
                SdkHelper.runOnMainThread(runnable);
            }

            return;
        }

        shareLink(activity, contentUrl, listener);
    }

    /**
     * Package-private so PostLoginShareTask can call it after the server query. Each dialog
     * outcome is posted to the main thread before it reaches the listener.
     */
    final void shareLink(final Activity activity, final String contentUrl,
                         final ShareListener listener) {

        final ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(getCallbackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if (listener != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess();
                        }
                    };
                    SdkHelper.runOnMainThread(runnable);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancel();
                        }
                    };
                    SdkHelper.runOnMainThread(runnable);
                }
            }

            @Override
            public void onError(final FacebookException error) {
                if (listener != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(error.getMessage());
                        }
                    };
                    SdkHelper.runOnMainThread(runnable);
                }
            }
        });

        // The content is built and the dialog shown only when ShareDialog reports it can show link
        // content; the show itself is posted to the main thread.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            final ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(contentUrl))
                    .build();

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    shareDialog.show(linkContent);
                }
            };
            SdkHelper.runOnMainThread(runnable);

        }
    }

    private void loginAndShare(final Activity activity, int orientation,
                               final ShareListener listener) {
        // Same login gate as shareLinkWithLoginCheck.
        if (activity == null) {
            return;
        }

        boolean isLogin = DataManager.getInstance().isUserLoggedIn(activity);
        if (!isLogin) {
            final String msg = ResourceUtil.getString(activity, "ew_error_not_login");
            ToastUtils.showToast(activity, msg);
            if (listener != null) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(msg);
                    }
                };
                SdkHelper.runOnMainThread(runnable);
            }

            return;
        }

        // The loading indicator shown here is dismissed by ShareCallback, which then either shares
        // the returned link or shows an error dialog.
        LoadingManager.getInstance().show(activity);
        ApiRequests.queryNotice(activity, orientation, new ShareCallback(this, activity, listener));
    }

    /**
     * imageBytes must be non-null, since its length is read before any check. Validation runs only
     * when a listener exists: an undecodable array reports "Can not parse imageBytes", and a
     * bitmap under 10 pixels on either side, such as 8x200, reports "Is not normal bitmap".
     */
    public void sharePhoto(Activity activity, byte[] imageBytes, final ShareListener listener) {


        final Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        /**
         * 判断这个Bitmap是不是一个正常的bitmap
         */
        if (bitmap == null && listener == null) {
            // With no listener, an undecodable image just ends the call.
            return;
        }
        if (listener != null) {
            if (bitmap == null) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail("Can not parse imageBytes");
                    }
                };
                SdkHelper.runOnMainThread(runnable);
                return;
            }
            long w = bitmap.getWidth();
            long h = bitmap.getHeight();
            if (w < 10 || h < 10) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail("Is not normal bitmap");
                    }
                };
                SdkHelper.runOnMainThread(runnable);
                return;
            }
        }

        // Each outcome recycles the bitmap before notifying the listener, freeing its pixels once
        // the dialog is done with it.
        final ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(getCallbackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                recycleBitmap(bitmap);
                if (listener != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess();
                        }
                    };
                    SdkHelper.runOnMainThread(runnable);
                }
            }

            @Override
            public void onCancel() {
                recycleBitmap(bitmap);
                if (listener != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancel();
                        }
                    };
                    SdkHelper.runOnMainThread(runnable);
                }
            }

            @Override
            public void onError(final FacebookException error) {
                recycleBitmap(bitmap);
                if (listener != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(error.getMessage());
                        }
                    };
                    SdkHelper.runOnMainThread(runnable);
                }
            }
        });

        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        // Shown directly on the calling thread, unlike the posted show in shareLink.
        shareDialog.show(content);
    }

    //回收Bitmap
    private void recycleBitmap(Bitmap bm) {
        // Skips a null bitmap and one already recycled, so a second outcome can't recycle it
        // twice.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
    }

    private static String getTimestamp() {
        // Formats local time as yyyy-MM-dd HH:mm:ss; a new formatter is made each call because
        // SimpleDateFormat isn't thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * The same user-name lookup the log methods do, read through SdkHelper's current context.
     */
    private String getOpenId() {
        return DataManager.getInstance().getUserData(SdkHelper.getCurrentContext()).getUserName();
    }


    private void prepareSdk(Context context) {


    }


}
