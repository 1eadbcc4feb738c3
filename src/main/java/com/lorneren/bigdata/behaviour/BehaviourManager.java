/*
 * Process-wide singleton that forwards each BigDataEvents callback to a reporter from
 * BigDataReporter, or drops the call when there is none. The reporter is built once, in the
 * private constructor. That happens only when BigDataController is enabled and SdkConfig supplies
 * a non-empty debug event app key and secret. If any Throwable occurs during creation, the
 * delegate stays null. Each override checks isAvailable first, so callers can fire events at any
 * time without null checks; getDid returns null in that state. The log* helpers at the end all go
 * through onReportEventLog with a channel tag.
 */
package com.lorneren.bigdata.behaviour;

import android.text.TextUtils;
import android.util.Log;

import com.lorneren.bean.BaseConfig;
import com.lorneren.bean.BigDataConfig;
import com.lorneren.bigdata.BigDataController;
import com.lorneren.logic.SdkConfig;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.GameInfo;
import com.lorneren.util.LogUtils;

import java.util.Map;

/**
 * desc:
 * - 用户行为管理器
 */
public class BehaviourManager implements BigDataEvents {

    private static final String TAG = LogUtils.makeTag("BigDataBehaviourManager");

    /**
     * volatile is needed for the double-checked locking below, so a thread that sees a non-null
     * instance also sees its delegate fully assigned.
     */
    private static volatile BehaviourManager instance;

    public static BehaviourManager getInstance() {
        // The unlocked check avoids synchronizing once the instance exists. The second check
        // inside the lock stops two racing threads from both constructing it.
        if (null == instance){
            synchronized (BehaviourManager.class) {
                if(null == instance){
                    instance = new BehaviourManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null means reporting is off. Only the constructor assigns it, so availability is fixed for
     * the life of the process.
     */
    private BigDataEvents delegate;

    private BehaviourManager() {
        // The enabled flag is read only once, on the first getInstance call. Enabling the
        // controller later does not create a reporter.
        if (BigDataController.getInstance().isEnabled()) {
            String appKey = SdkConfig.getInstance().getDebugEventAppKey();
            // Returning here leaves delegate at its default null, so every event becomes a no-op.
            if (TextUtils.isEmpty(appKey)){
                Log.w(TAG, "DebugEvent appKey was null");
                return;
            }
            String appSec = SdkConfig.getInstance().getDebugEventAppSec();
            // Same as a missing key: without a secret no reporter is created and all forwarding is
            // skipped.
            if (TextUtils.isEmpty(appSec)){
                Log.w(TAG, "DebugEvent appSec was null");
                return;
            }
            // Catching Throwable also covers Error subclasses, not only exceptions, so a failure
            // while building the reporter never escapes getInstance.
            try {
                delegate = BigDataReporter.create(new BigDataConfig(appKey, appSec, "101"));
                Log.i(TAG, "create instance success");
            } catch (Throwable t) {
                t.printStackTrace();
                delegate = null;
                Log.w(TAG, "create instance error: " + t);
            }
        } else {
            // Set explicitly for the disabled case, matching the null left by the early returns
            // above.
            delegate = null;
            Log.w(TAG, "no class");
        }
    }

    /**
     * The single gate used by every forwarding method; true only when the constructor created a
     * reporter.
     */
    private boolean isAvailable() {
        return delegate != null;
    }

    /**
     * This override and each one below follow one pattern: return early when no delegate exists,
     * otherwise pass the arguments through unchanged.
     */
    @Override
    public void setGameInfo(GameInfo info) {
        if (!isAvailable())
            return;
        delegate.setGameInfo(info);
    }

    @Override
    public void onAppLaunch() {
        if (!isAvailable())
            return;
        delegate.onAppLaunch();
    }

    @Override
    public void onInit(BaseConfig baseConfig) {
        if (!isAvailable())
            return;
        delegate.onInit(baseConfig);
    }

    @Override
    public void onInitStart() {
        if (!isAvailable())
            return;
        delegate.onInitStart();
    }

    @Override
    public void onInitEnd() {
        if (!isAvailable())
            return;
        delegate.onInitEnd();
    }

    @Override
    public void onInitFailed(ErrorInfo info) {
        if (!isAvailable())
            return;
        delegate.onInitFailed(info);
    }

    @Override
    public void onLoginStart() {
        if (!isAvailable())
            return;
        delegate.onLoginStart();
    }

    @Override
    public void onLoginEnd(String id) {
        if (!isAvailable())
            return;
        delegate.onLoginEnd(id);
    }

    @Override
    public void onLoginFailed(ErrorInfo info) {
        if (!isAvailable())
            return;
        delegate.onLoginFailed(info);
    }

    @Override
    public void onActiveStart() {
        if (!isAvailable())
            return;
        delegate.onActiveStart();
    }

    @Override
    public void onActiveEnd(int code, String message) {
        if (!isAvailable())
            return;
        delegate.onActiveEnd(code,message);
    }

    @Override
    public void onActiveSuccess() {
        if (!isAvailable())
            return;

        delegate.onActiveSuccess();
    }



    /**
     * PayType and GameInfo are passed by reference, so the delegate sees the caller's objects as
     * they are at call time.
     */
    @Override
    public void onPayUiStart(PayType type, String receipt, String purchaseData, GameInfo info) {
        if (!isAvailable())
            return;
        delegate.onPayUiStart(type,receipt,purchaseData,info);
    }

    @Override
    public void onPayUiEnd(PayType type, String receipt, String purchaseData, String signature, GameInfo info) {
        if (!isAvailable())
            return;
        delegate.onPayUiEnd(type,receipt,purchaseData,signature,info);
    }

    @Override
    public void onPayUiEndFailed(PayType type, String receipt, String purchaseData, String signature, int event, String message) {
        if (!isAvailable())
            return;
        delegate.onPayUiEndFailed(type,receipt,purchaseData,signature,event,message);
    }

    @Override
    public void onIdentityVerifiStart(String param) {
        if (!isAvailable())
            return;
        delegate.onIdentityVerifiStart(param);
    }



    @Override
    public void onIdentityVerifiEnd(String param) {
        if (!isAvailable())
            return;
        delegate.onIdentityVerifiEnd(param);
    }

    @Override
    public void onIdentityVerifiFailed(String param, int event, String message) {
        if (!isAvailable())
            return;
        delegate.onIdentityVerifiFailed(param,event,message);
    }



    @Override
    public void onInvolvementStart(String param) {
        if (!isAvailable())
            return;
        delegate.onInvolvementStart(param);
    }

    @Override
    public void onInvolvementEnd(String param) {
        if (!isAvailable())
            return;
        delegate.onInvolvementEnd(param);
    }

    @Override
    public void onInvolvementFailed(String param, int event, String message) {
        if (!isAvailable())
            return;
        delegate.onInvolvementFailed(param,event,message);
    }



    /**
     * Forwards the PayType object and the int code as given; no defaults are filled in here.
     */
    @Override
    public void onPayFailed(PayType payType,int type, String error) {
        if (!isAvailable())
            return;
        delegate.onPayFailed(payType ,type,error);
    }

    /**
     * Order details are forwarded as raw strings. The price is passed through unconverted, so any
     * cents conversion happens inside the delegate.
     */
    @Override
    public void onGetOrderStart(String payType, String price, String orderId, String thirdOrderId, String receipt, GameInfo info) {
        if (!isAvailable())
            return;
        delegate.onGetOrderStart(payType, price, orderId,thirdOrderId,receipt,info);
    }

    @Override
    public void onGetOrderEnd(String payType, String price, String orderId, String thirdOrderId, String receipt, GameInfo info) {
        if (!isAvailable())
            return;
        delegate.onGetOrderEnd(payType, price, orderId,thirdOrderId,receipt,info);
    }

    @Override
    public void onGetOrderFailed(String payType, String price, String receipt, GameInfo info, ErrorInfo errorInfo) {
        if (!isAvailable())
            return;
        delegate.onGetOrderFailed(payType, price, receipt,info,errorInfo);
    }


    @Override
    public void onLogoutStart(String id) {
        if (!isAvailable())
            return;
        delegate.onLogoutStart(id);
    }

    @Override
    public void onLogoutEnd(String id) {
        if (!isAvailable())
            return;

        delegate.onLogoutEnd(id);
    }

    @Override
    public void onLogoutFailed(String ID, int event, String message) {
        if (!isAvailable())
            return;
        delegate.onLogoutFailed(ID,event,message);
    }

    @Override
    public void onSmsCodeStart(int type) {
        if (!isAvailable())
            return;
        delegate.onSmsCodeStart(type);
    }

    @Override
    public void onSmsCodeEnd(int type) {
        if (!isAvailable())
            return;
        delegate.onSmsCodeEnd(type);
    }

    @Override
    public void onSmsCodeFailed(int type,int event, String message) {
        if (!isAvailable())
            return;
        delegate.onSmsCodeFailed(type,event,message);
    }




    @Override
    public void onPlayGameStart(GameInfo gameInfo) {
        if (!isAvailable())
            return;
        delegate.onPlayGameStart(gameInfo);
    }

    @Override
    public void onExceptionStart(String ID, String filedName) {
        if (!isAvailable())
            return;
        delegate.onExceptionStart(ID,filedName);
    }

    @Override
    public void onException(ErrorInfo error) {
        if (!isAvailable())
            return;
        delegate.onException(error);
    }

    /**
     * Called with the throwable as is. When no reporter exists the crash is silently not reported.
     */
    @Override
    public void onCrash(Throwable throwable) {
        if (!isAvailable())
            return;
        delegate.onCrash(throwable);
    }




    /**
     * The params map is passed through without copying or null checks, so the delegate decides how
     * to handle null or empty maps.
     */
    @Override
    public void reportCustomEvent(String eventName, Map<String, Object> params) {
        if (!isAvailable())
            return;
        delegate.reportCustomEvent(eventName,params);
    }



    @Override
    public void onChannelLoginStart() {
        if (!isAvailable())
            return;
        delegate.onChannelLoginStart();
    }

    @Override
    public void onChannelLoginEnd(String uid, String token) {
        if (!isAvailable())
            return;
        delegate.onChannelLoginEnd(uid,token);
    }

    @Override
    public void onChannelLoginFailed(int event, String message) {
        if (!isAvailable())
            return;
        delegate.onChannelLoginFailed(event,message);
    }



    /**
     * Unlike the void callbacks, this returns null when no reporter exists, so callers must check
     * the result before using it.
     */
    @Override
    public String getDid() {
        if (!isAvailable())
            return null;
        return delegate.getDid();
    }

    /**
     * This is the common sink for all the log* helpers below, so they also become no-ops when no
     * reporter exists.
     */
    @Override
    public void onReportEventLog(String eventName, String contentId, String contentType, String contentCategory, String channel) {
        if (!isAvailable())
            return;
        delegate.onReportEventLog(eventName,contentId,contentType,contentCategory,channel);
    }

    /**
     * Channel tags that the helpers below pass as the channel argument of onReportEventLog.
     */
    protected static final String APPSFLYER_TYPE = "appsflyer";
    protected static final String FACEBOOK_TYPE = "facebook";
    protected static final String FIREBASE_TYPE = "firebase";


    /**
     * Sends the event name with empty content id, type and category through logEventWithType.
     */
    public void logFirebaseEvent(String eventName) {
        logEventWithType(eventName, FIREBASE_TYPE);
    }

    public void logAppsflyerEvent(String eventName) {
        logEventWithType(eventName, APPSFLYER_TYPE);
    }

    public void logFacebookEvent(String eventName) {
        logEventWithType(eventName, FACEBOOK_TYPE);
    }

    /**
     * The full variants pass the content fields through directly and fix only the channel tag.
     */
    public void logFirebaseFull(String eventName, String contentId, String contentType, String contentCategory) {
        onReportEventLog(eventName, contentId, contentType, contentCategory, FIREBASE_TYPE);
    }

    public void logAppsflyerFull(String eventName, String contentId, String contentType, String contentCategory) {
        onReportEventLog(eventName, contentId, contentType, contentCategory, APPSFLYER_TYPE);
    }

    public void logFacebookFull(String eventName, String contentId, String contentType, String contentCategory) {
        onReportEventLog(eventName, contentId, contentType, contentCategory, FACEBOOK_TYPE);
    }

    /**
     * Accepts any type string, not just the three constants. The content id, type and category are
     * sent as empty strings.
     */
    public void logEventWithType(String eventName, String type){
        onReportEventLog(eventName,"","","",type);
    }
}
