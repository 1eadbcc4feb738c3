/*
 * Supplies default behaviour for a channel integration so that concrete channels only override
 * what they support. Activity lifecycle hooks just log, and request methods such as init, pay,
 * share, exit and rewarded-ad loading only store their listener in a protected field for a
 * subclass to answer later. Features with no default support answer at once with a failure,
 * refusal, agreement or empty result. Results go through helpers that post to the UI thread via
 * ChannelUtils.runOnUiThread and drop null callbacks. Review, product query and ad-video requests
 * pass through protected hooks that a subclass can override in place of the public method.
 */
package com.lorneren.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorneren.channel.open.BaseChannel;
import com.lorneren.channel.open.ChannelAdListener;
import com.lorneren.channel.open.ChannelExitListener;
import com.lorneren.channel.open.ChannelInitConfig;
import com.lorneren.channel.open.ChannelInitListener;
import com.lorneren.channel.open.ChannelLogUtils;
import com.lorneren.channel.open.ChannelLoginListener;
import com.lorneren.channel.open.ChannelPayConfig;
import com.lorneren.channel.open.ChannelPayListener;
import com.lorneren.channel.open.ChannelShareListener;
import com.lorneren.channel.open.ChannelUtils;
import com.lorneren.open.AgreementListener;
import com.lorneren.open.BindConfig;
import com.lorneren.open.BindListener;
import com.lorneren.open.Callback;
import com.lorneren.open.CollectInfo;
import com.lorneren.open.CommunityInfo;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.GameInfo;
import com.lorneren.open.PlayAdVideoListener;
import com.lorneren.open.ProductQueringListener;
import com.lorneren.open.ResultInfo;
import com.lorneren.open.ReviewListener;
import com.lorneren.open.ServerInfo;
import com.lorneren.open.ShareConfig;
import com.lorneren.open.SimpleCallback;
import com.lorneren.open.SuperCallback;
import com.lorneren.open.TranslationConfig;
import com.lorneren.open.TranslationResult;

import java.util.Arrays;
import java.util.List;

public abstract class BChannel extends BaseChannel {


    /**
     * Built once and shared by every lifecycle log line below, so all default logging appears
     * under the same tag.
     */
    private static final String TAG = ChannelLogUtils.makeLogTag("Channel");

    /**
     * Wraps code and msg in a new ErrorInfo and delivers onFail on the UI thread. A null callback
     * is skipped, so callers need no null check. The two-argument callbackFail(callback, "") calls
     * further down use another overload, not this one.
     */
    protected <T> void callbackFail(final Callback<T> callback, final int code, final String msg) {
        if (callback != null) {
            ChannelUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(new ErrorInfo(code, msg));
                }
            });
        }
    }

    /**
     * Delivers data unchanged to onSuccess on the UI thread. A null data value is passed through
     * as is.
     */
    protected <T> void callbackSuccess(final Callback<T> callback, final T data) {
        if (callback != null) {
            ChannelUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(data);
                }
            });
        }
    }

    /**
     * Unlike the two helpers above, the whole ResultInfo goes to one callback() method, so success
     * or failure travels inside the result instead of through the choice of method.
     */
    protected <T> void callbackResult(final SimpleCallback<ResultInfo<T>> callback, final ResultInfo<T> result) {
        if (callback != null) {
            ChannelUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.callback(result);
                }
            });
        }
    }


    @Override
    public void onCreate(Activity activity) {
        ChannelLogUtils.d(TAG, "onCreate() called with: activity = [" + activity + "]");
    }

    @Override
    public void onAppCreate(Context context) {
        // The only lifecycle hook here that forwards to the superclass; the others only log.
        super.onAppCreate(context);
    }

    @Override
    public void onRestart(Activity activity) {
        ChannelLogUtils.d(TAG, "onRestart() called with: activity = [" + activity + "]");
    }

    @Override
    public void onStart(Activity activity) {
        ChannelLogUtils.d(TAG, "onStart() called with: activity = [" + activity + "]");
    }

    /**
     * Each field is overwritten by the next request of its kind, so only the latest listener is
     * kept. Subclasses read these fields when an asynchronous result arrives.
     */
    protected ProductQueringListener mQueryListener;
    protected ChannelInitListener mInitListener;
    protected ChannelPayListener mPayListener;
    protected ChannelShareListener mShareListener;
    protected ReviewListener mReviewListener;
    protected ChannelExitListener mExitListener;
    protected ChannelAdListener mAdListener;

    @Override
    public void doInit(Activity activity, ChannelInitConfig config, ChannelInitListener listener) {
        // No result is reported here, so a subclass must call this listener itself or init never
        // completes.
        mInitListener = listener;
    }

    @Override
    public void doLogin(Activity activity, ChannelLoginListener loginListener) {
        // The superclass call runs first, and then the listener is stored in the inherited
        // mLoginListener for the subclass to answer.
        super.doLogin(activity, loginListener);
        mLoginListener = loginListener;
    }


    @Override
    public void doBind(Activity activity, BindConfig config, BindListener listener) {
        // Binding has no default support and fails at once through the inherited helper.
        callbackBindFail(listener);
    }


    @Override
    public void doPay(Activity activity, ChannelPayConfig config, ChannelPayListener listener) {
        // Only records the listener; the payment result must come from a subclass.
        this.mPayListener = listener;
    }

    @Override
    public void doQueryProductList(Activity activity, List<String> productIds, ProductQueringListener listener) {
        // The listener is stored before delegating, so an override of queryProductList can answer
        // either directly or later through mQueryListener.
        mQueryListener = listener;
        queryProductList(activity, productIds, listener);
    }


    @Override
    public void doShare(Activity activity, ShareConfig config, ChannelShareListener listener) {
        mShareListener = listener;
    }

    @Override
    public void doGetServerInfo(Activity activity, SuperCallback<ServerInfo> callback) {
        // Fails at once with an empty message; no server info is available by default.
        callbackFail(callback, "");
    }

    @Override
    public void doEnterUserCenter(Activity activity, GameInfo gameInfo) {
    }


    @Override
    public void doGetCustomService(Activity activity, GameInfo gameInfo) {
    }

    @Override
    public void doCollectInfo(Activity activity, CollectInfo collectInfo) {
    }

    @Override
    public void gotoReview(Activity activity, ReviewListener listener) {
        // Stored before delegating, in the same way as the product query, so an override of
        // gotoReviewInner can reply asynchronously.
        mReviewListener = listener;
        gotoReviewInner(activity, listener);
    }


    protected void gotoReviewInner(Activity activity, ReviewListener listener) {
        // Without an override, every review request is reported as refused.
        callbackReviewRefuse(listener);
    }


    @Override
    public void doExit(Activity activity, ChannelExitListener listener) {
        mExitListener = listener;
    }

    protected void queryProductList(Activity activity, List<String> productIds, ProductQueringListener listener) {
        // Default reports the query as finished with a null product list, not an empty one.
        callbackQueryProductListFinished(listener, null);
    }

    @Override
    public void doSwitchAccount(Activity activity) {

    }

    @Override
    public boolean hasSwitchAccount(Context context) {
        // Returns true unless a subclass overrides it.
        return true;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ChannelLogUtils.d(TAG, "onNewIntent() called with: activity = [" + activity + "]");
    }


    @Override
    public void onPause(Activity activity) {
        ChannelLogUtils.d(TAG, "onPause() called with: activity = [" + activity + "]");
    }

    @Override
    public void onResume(Activity activity) {
        ChannelLogUtils.d(TAG, "onResume() called with: activity = [" + activity + "]");
    }

    @Override
    public void onStop(Activity activity) {
        ChannelLogUtils.d(TAG, "onStop() called with: activity = [" + activity + "]");
    }

    @Override
    public void onDestroy(Activity activity) {
        ChannelLogUtils.d(TAG, "onDestroy() called with: activity = [" + activity + "]");
    }

    @Override
    public void onBackPressed(Activity activity) {
        ChannelLogUtils.d(TAG, "onBackPressed() called with: activity = [" + activity + "]");
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ChannelLogUtils.d(TAG, "onActivityResult() called with: activity = [" + activity + "], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], intent = [" + data + "]");
        // The default always returns false after logging, so it never claims the activity result.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ChannelLogUtils.d(TAG, "onRequestPermissionsResult() called with: activity = [" + activity + "], requestCode = [" + requestCode + "], permissions = [" + Arrays.toString(permissions) + "], grantResults = [" + Arrays.toString(grantResults) + "]");
    }

    @Override
    public void showFirstEnterGameAgreement(Activity activity, AgreementListener listener) {
        // Reports agreement straight away, so no agreement screen is shown by default.
        callbackAgreementAgreed(listener);
    }

    @Override
    public boolean enableSuperShare() {
        return true;
    }

    @Override
    public boolean hasUserCenter(Context context) {
        return true;
    }

    @Override
    public void preCZ(Activity activity, ChannelPayConfig config, SimpleCallback<Integer> callback) {
        // Unlike the helpers above, this calls back synchronously on the caller's thread with 0. A
        // null callback is ignored.
        if (callback != null) {
            callback.callback(0);
        }
    }


    @Override
    public void translate(Activity activity, TranslationConfig config, SimpleCallback<TranslationResult> callback) {
    }


    @Override
    public void openOfficial(Activity activity, GameInfo gameInfo) {
    }


    @Override
    public void openCommunity(Activity activity, CommunityInfo communityInfo) {
    }


    @Override
    public void changeLanguage(Activity activity, int language) {
    }


    @Override
    public void loadAdVideo(Activity activity) {
        // Passes a null placement to the two-argument overload, so both entry points end in
        // loadAdVideoInner.
        loadAdVideo(activity, null);
    }

    /**
     * Empty by default, so loading an ad video has no effect unless a subclass overrides this
     * hook.
     */
    protected void loadAdVideoInner(Activity activity, String placement) {
    }

    @Override
    public void loadAdVideo(Activity activity, String placement) {
        loadAdVideoInner(activity, placement);
    }

    @Override
    public void playAdVideo(Activity activity, PlayAdVideoListener listener) {
        // Uses the same path as loadAdVideo: a null placement, then playAdVideoInner.
        playAdVideo(activity, null, listener);
    }

    /**
     * Default playback always fails. onFail is posted to the UI thread, and a null listener is
     * skipped.
     */
    protected void playAdVideoInner(Activity activity, String placement, PlayAdVideoListener listener) {
        if (listener != null) {
            ChannelUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFail();
                }
            });
        }
    }

    @Override
    public void playAdVideo(Activity activity, String placement, PlayAdVideoListener listener) {
        playAdVideoInner(activity, placement, listener);
    }

    @Override
    public void showRewardedAd(Activity activity, int style, String placement, String chance, ChannelAdListener listener) {
        // NO-OP
    }

    @Override
    public void loadRewardedAd(Activity activity, int style, String placement, String chance, ChannelAdListener listener) {
        // Only stores the listener for a subclass to report through; no ad is loaded here.
        mAdListener = listener;

    }

    @Override
    public void switchZone(Activity activity, String zoneId, SuperCallback<Void> callback) {
        // Zone switching has no default support: it fails at once, and getCurrentZone below
        // returns an empty string.
        callbackFail(callback, "");
    }

    @Override
    public String getCurrentZone() {
        return "";
    }

    @Override
    public void bindTwitter(Activity activity, Callback<Void> callback) {

    }


}
