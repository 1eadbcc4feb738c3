/*
 * Base for channel adapters: it implements IChannel with default flags and a set of protected
 * helpers that pass results on to listeners. A subclass receives the context through onAppCreate
 * and the login listener through doLogin, and keeps both in fields. It later reads them back
 * through getContext, getChannelExtra and callbackSwitchAccount, so those two calls must come
 * first. Each callback helper does nothing when its listener is null. The bind, SuperCallback and
 * SimpleCallback helpers post their call through SdkUtils.runOnMain; every other helper invokes
 * the listener directly on the calling thread.
 */
package com.lorneren.channel.open;

import android.app.Activity;
import android.content.Context;

import com.lorneren.data.DataManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.open.AgreementListener;
import com.lorneren.open.BindListener;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.ProductInfo;
import com.lorneren.open.ProductQueringListener;
import com.lorneren.open.ReviewListener;
import com.lorneren.open.SimpleCallback;
import com.lorneren.open.SuperCallback;

import java.util.List;

public abstract class BaseChannel implements IChannel {

    /**
     * Set only in onAppCreate; until that call it is null, so getContext returns null and
     * getChannelExtra passes null to DataManager.
     */
    private Context mCtx;
    /**
     * Holds the listener from the latest doLogin call, and a later doLogin replaces it;
     * callbackSwitchAccount reads it instead of taking a listener argument.
     */
    protected ChannelLoginListener mLoginListener;

    @Override
    public void onAppCreate(Context context) {
        // Storing the application context rather than the argument means an Activity passed here
        // is not retained by the channel; a null context throws here.
        mCtx = context.getApplicationContext();
    }

    @Override
    public boolean isCpChannel() {
        // Defaults for the three flags are false here, true for isEnableEventLog and false for
        // isEnableWP; a channel changes them only by overriding.
        return false;
    }

    @Override
    public boolean isEnableEventLog() {
        return true;
    }

    @Override
    public boolean isEnableWP() {
        return false;
    }

    @Override
    public void doLogin(Activity activity, ChannelLoginListener listener) {
        // A subclass that overrides doLogin must still call this, or mLoginListener stays unset
        // and callbackSwitchAccount reports nothing.
        mLoginListener = listener;
    }

    /**
     * errorInfo is read only when the listener is non-null, but then it must not be null; its code
     * and message become the two listener arguments.
     */
    protected void callbackAdLoadFailed(ChannelAdListener listener, ErrorInfo errorInfo) {
        if (listener != null) {
            listener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        }
    }

    protected void callbackAdLoaded(ChannelAdListener listener) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    protected void callbackAdPlayFailed(ChannelAdListener listener, ErrorInfo errorInfo) {
        if (listener != null) {
            listener.onAdPlayFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        }
    }

    protected void callbackAdPlayFinished(ChannelAdListener listener, String adId, String extent) {
        if (listener != null) {
            listener.onAdPlayFinished(adId, extent);
        }
    }

    protected void callbackAdSkipped(ChannelAdListener listener) {
        if (listener != null) {
            listener.onAdSkipped();
        }
    }

    protected void callbackAgreementAgreed(AgreementListener listener) {
        if (listener != null) {
            listener.onAgree();
        }
    }

    protected void callbackAgreementDisagreed(AgreementListener listener) {
        if (listener != null) {
            listener.onDisagree();
        }
    }

    protected void callbackBindFail(BindListener listener) {
        if (listener != null) {
            // The listener is captured by the posted Runnable, so onFail runs whenever
            // SdkUtils.runOnMain executes it, which may be after this method has returned.
            SdkUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onFail();
                }
            });
        }
    }

    protected void callbackBindSuccess(BindListener listener) {
        if (listener != null) {
            SdkUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess();
                }
            });
        }
    }

    protected void callbackExitGame(ChannelExitListener listener) {
        if (listener != null) {
            listener.onExitGame();
        }
    }

    /**
     * Unlike the channel listener helpers, the SuperCallback helpers defer the call through
     * SdkUtils.runOnMain; callbackFail and callbackSuccess are the failure and success paths for
     * the same callback type.
     */
    protected <T> void callbackFail(SuperCallback<T> callback, String msg) {
        if (callback != null) {
            SdkUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(msg);
                }
            });
        }
    }

    /**
     * Delivers result, which may be null, through the single callback method of SimpleCallback,
     * also posted through SdkUtils.runOnMain.
     */
    protected <T> void callbackFinished(SimpleCallback<T> callback, T result) {
        if (callback != null) {
            SdkUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.callback(result);
                }
            });
        }
    }

    protected void callbackInitFailed(ChannelInitListener listener, String message) {
        if (listener != null) {
            listener.onFailed(message);
        }
    }

    protected void callbackInitSuccess(ChannelInitListener listener, ChannelInitResult initResult) {
        if (listener != null) {
            listener.onSuccess(initResult);
        }
    }

    protected void callbackLoginCanceled(ChannelLoginListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void callbackLoginFailed(ChannelLoginListener listener, String message) {
        if (listener != null) {
            listener.onFailed(message);
        }
    }

    protected void callbackLoginSuccess(ChannelLoginListener listener, ChannelUserInfo userInfo) {
        if (listener != null) {
            listener.onSuccess(userInfo);
        }
    }

    protected void callbackPayCanceled(ChannelPayListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void callbackPayFailed(ChannelPayListener listener, String message) {
        if (listener != null) {
            listener.onFail(message);
        }
    }

    protected void callbackPaySuccess(ChannelPayListener listener, ChannelPayResult payResult) {
        if (listener != null) {
            listener.onSuccess(payResult);
        }
    }

    protected void callbackQueryProductListFinished(ProductQueringListener listener, List<ProductInfo> productList) {
        if (listener != null) {
            listener.onQueryFinished(productList);
        }
    }

    protected void callbackReview(ReviewListener listener) {
        if (listener != null) {
            listener.onClickReview();
        }
    }

    protected void callbackReviewNextTime(ReviewListener listener) {
        if (listener != null) {
            listener.onClickNextTime();
        }
    }

    protected void callbackReviewRefuse(ReviewListener listener) {
        if (listener != null) {
            listener.onClickRefused();
        }
    }

    protected void callbackShareCanceled(ChannelShareListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void callbackShareFailed(ChannelShareListener listener, String message) {
        if (listener != null) {
            listener.onFail(message);
        }
    }

    protected void callbackShareSuccess(ChannelShareListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    protected void callbackShowExitDialog(ChannelExitListener listener) {
        if (listener != null) {
            listener.onShowGameExitDialog();
        }
    }

    protected <T> void callbackSuccess(SuperCallback<T> callback, T result) {
        if (callback != null) {
            SdkUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    /**
     * Takes no listener argument: it notifies whatever doLogin stored, and does nothing when
     * doLogin has not stored a listener.
     */
    protected void callbackSwitchAccount() {
        if (mLoginListener != null) {
            mLoginListener.onSwitchAccount();
        }
    }

    protected void callbackSwitchAccountSuccess(ChannelLoginListener listener, ChannelUserInfo user) {
        if (listener != null) {
            listener.onSwitchAccountSuccess(user);
        }
    }

    protected String getChannelExtra() {
        // Reads the extra string from the stored init data through DataManager, using the context
        // saved by onAppCreate, so it depends on that call having happened first.
        return DataManager.getInstance().getInnerInitData(mCtx).getExtra();
    }

    protected Context getContext() {
        return mCtx;
    }
}
