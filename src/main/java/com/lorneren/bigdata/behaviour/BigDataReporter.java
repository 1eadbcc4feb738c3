/*
 * Implements the analytics callbacks by turning each one into a named custom event on the
 * inherited event SDK. Every payload built here, except reportCustomEvent's, starts from
 * buildBaseExtend, which adds the app id, SDK type, version, channel and current trace id. A
 * success builder, an ErrorInfo failure builder or a code-based failure builder then sets the
 * result and error fields, and helpers add openid and role and server fields before sendEvent logs
 * and dispatches the event. Most failure callbacks reuse the matching _end event name with result
 * "0", so consumers tell outcomes apart by that field. The only per-instance state is the set of
 * trace ids already used for a crash report.
 */
package com.lorneren.bigdata.behaviour;

import android.text.TextUtils;
import android.util.Log;

import com.ew.commonlogsdk.open.EEventExtend;
import com.ew.commonlogsdk.open.EEventInitConfig;
import com.lorneren.bigdata.BaseBigDataSdk;
import com.lorneren.bean.BaseConfig;
import com.lorneren.bean.BigDataConfig;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.GameInfo;
import com.lorneren.util.BigDecimalUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.StringUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BigDataReporter extends BaseBigDataSdk implements BigDataEvents {
    private static final String LOG_TAG = LogUtils.makeTag("BigDataBehaviourSDK");
    // Trace ids for which a crash has already been reported
    private final Map<String, Object> reportedTraceIds = new ConcurrentHashMap<>();

    /**
     * Private, so instances come only from create.
     */
    private BigDataReporter(BigDataConfig config) {
        super(config);
    }

    public static BigDataReporter create(BigDataConfig config) {
        return new BigDataReporter(config);
    }

    /**
     * Uses UTF-8 form encoding, so a space becomes "+" and a newline "%0A"; any exception,
     * including one from a null text, yields an empty string instead of propagating.
     */
    private String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Multiplies the decimal amount string by 100 through the helper, passing 0 as its third
     * argument (12.34 × 100 = 1234); any exception thrown during the conversion sends "0" instead.
     */
    private String toCents(String amount) {
        try {
            return BigDecimalUtils.multiply3(amount, "100", 0).toString();
        } catch (Exception unused) {
            return "0";
        }
    }

    /**
     * Starting payload for every event built here: the app id from getAccountName, sdktype "1", a
     * fixed SDK version string, the configured channel and the event SDK's trace id, which is read
     * again on each call.
     */
    private EEventExtend buildBaseExtend() {
        EEventExtend eEventExtend = new EEventExtend();
        eEventExtend.addParam("appid", getAccountName());
        eEventExtend.addParam("sdktype", String.valueOf(1));
        eEventExtend.addParam("sdkver", "5.4.2");
        eEventExtend.addParam("sdkbiz", configChannel);
        eEventExtend.addParam("traceid", eventSdk.getTraceId());
        return eEventExtend;
    }

    /**
     * Success payload: result "1" plus empty errorcode and errormsg keys, so success and failure
     * events share the same keys.
     */
    private EEventExtend buildResultExtend() {
        EEventExtend eEventExtend = buildBaseExtend();
        eEventExtend.addParam("result", "1");
        eEventExtend.addParam("errorcode", "");
        eEventExtend.addParam("errormsg", "");
        return eEventExtend;
    }

    /**
     * Failure payload from an ErrorInfo: result "0", its code as a string, its message, request id
     * and url; errorInfo is dereferenced, so it must not be null.
     */
    private EEventExtend buildErrorExtend(ErrorInfo errorInfo) {
        EEventExtend eEventExtend = buildBaseExtend();
        eEventExtend.addParam("result", "0");
        eEventExtend.addParam("errorcode", String.valueOf(errorInfo.getErrorCode()));
        eEventExtend.addParam("errormsg", errorInfo.getErrorMsg());
        eEventExtend.addParam("reqid", errorInfo.getRequestId());
        eEventExtend.addParam("url", errorInfo.getRequestUrl());
        return eEventExtend;
    }

    /**
     * Failure payload from a bare code and message: result "0" with no reqid or url keys, for
     * callers that hold no ErrorInfo.
     */
    private EEventExtend buildFailExtend(int errorCode, String errorMsg) {
        EEventExtend eEventExtend = buildBaseExtend();
        eEventExtend.addParam("result", "0");
        eEventExtend.addParam("errorcode", String.valueOf(errorCode));
        eEventExtend.addParam("errormsg", errorMsg);
        return eEventExtend;
    }

    private void addOpenId(EEventExtend eEventExtend, String openId) {
        eEventExtend.addParam("openid", openId);
    }

    /**
     * With a GameInfo, each of its four fields passes through StringUtils.safeString; with null,
     * the same four keys are still added as empty strings, so the payload's key set does not
     * depend on whether game info exists.
     */
    private void addGameInfo(EEventExtend eEventExtend, GameInfo gameInfo) {
        if (gameInfo != null) {
            eEventExtend.addParam("roleid", StringUtils.safeString(gameInfo.getRoleId()));
            eEventExtend.addParam("rolename", StringUtils.safeString(gameInfo.getRoleName()));
            eEventExtend.addParam("serverid", StringUtils.safeString(gameInfo.getServerId()));
            eEventExtend.addParam("servername", StringUtils.safeString(gameInfo.getServerName()));
            return;
        }
        eEventExtend.addParam("roleid", "");
        eEventExtend.addParam("rolename", "");
        eEventExtend.addParam("serverid", "");
        eEventExtend.addParam("servername", "");
    }

    /**
     * Maps an SMS code type to the reported scene value: 1 gives "3", 5 gives "1", and any other
     * value, for example 2, gives "", which makes onSmsCodeStart skip the event.
     */
    private String toSceneType(int sceneType) {
        if (sceneType == 1) {
            return "3";
        }
        if (sceneType != 5) {
            return "";
        }
        return "1";
    }

    /**
     * Single exit for the events built here: it logs the name and the rendered payload at verbose
     * level, then hands both to the event SDK.
     */
    private void sendEvent(String eventName, EEventExtend eventExtend) {
        LogUtils.logVerbose(LOG_TAG, "reportBDCustomEvent(Super): eventName: " + eventName + ", extend: " + extendToString(eventExtend));
        eventSdk.customEvent(eventName, eventExtend);
    }

    @Override
    public void reportCustomEvent(String eventName, Map<String, Object> eventData) {
        // A null or empty name drops the call without logging.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // The inherited mapToExtend converts the map as it is, so none of the base fields such as
        // traceid are added here.
        EEventExtend mapToExtend = mapToExtend(eventData);
        LogUtils.logVerbose(LOG_TAG, "reportBDCustomEvent(Channel): eventName: " + eventName + ", extend: " + extendToString(mapToExtend));
        eventSdk.customEvent(eventName, mapToExtend);
    }

    @Override
    public void onAppLaunch() {
        LogUtils.logVerbose(LOG_TAG, "onAppLaunch traceId: " + eventSdk.getTraceId());
        eventSdk.onAppLaunch();
    }

    @Override
    public void onInit(BaseConfig sdkConfig) {
        LogUtils.logVerbose(LOG_TAG, "onInit");
        // getFirstLogEntry is evaluated twice; an empty result only logs a warning and skips
        // setHost, while init below still runs.
        if (TextUtils.isEmpty(getFirstLogEntry(sdkConfig))) {
            Log.w(LOG_TAG, "EEventSDK host was null");
        } else {
            eventSdk.setHost(getFirstLogEntry(sdkConfig));
        }
        // init runs after the host step and uses the config built by the override below.
        eventSdk.init(buildInitConfig());
    }

    @Override
    protected EEventInitConfig buildInitConfig() {
        EEventInitConfig buildInitConfig = super.buildInitConfig();
        EEventExtend eEventExtend = new EEventExtend();
        eEventExtend.addParam("traceid", eventSdk.getTraceId());
        buildInitConfig.setGlobalDataParam(eEventExtend);
        return buildInitConfig;
    }

    @Override
    public String getDid() {
        return eventSdk.getDid();
    }

    @Override
    public void onInitStart() {
        sendEvent("events_init_start", buildBaseExtend());
    }

    @Override
    public void onInitEnd() {
        sendEvent("events_init_end", buildResultExtend());
    }

    @Override
    public void onInitFailed(ErrorInfo errorInfo) {
        // The failure reuses the events_init_end name; only result "0" and the error fields tell
        // it apart from onInitEnd.
        sendEvent("events_init_end", buildErrorExtend(errorInfo));
    }

    @Override
    public void onChannelLoginStart() {
        sendEvent("events_channellogin_start", buildBaseExtend());
    }

    @Override
    public void onChannelLoginEnd(String channelUserId, String channelUserName) {
        EEventExtend buildResultExtend = buildResultExtend();
        buildResultExtend.addParam("chuserid", channelUserId);
        buildResultExtend.addParam("chusername", channelUserName);
        sendEvent("events_channellogin_end", buildResultExtend);
    }

    @Override
    public void onChannelLoginFailed(int errorCode, String errorMsg) {
        // The channel user fields are sent empty, so the failure payload keeps the same keys as
        // onChannelLoginEnd.
        EEventExtend buildFailExtend = buildFailExtend(errorCode, errorMsg);
        buildFailExtend.addParam("chuserid", "");
        buildFailExtend.addParam("chusername", "");
        sendEvent("events_channellogin_end", buildFailExtend);
    }

    @Override
    public void onLoginStart() {
        EEventExtend buildBaseExtend = buildBaseExtend();
        // The login start, end and failure events all send logintype as an empty string.
        buildBaseExtend.addParam("logintype", "");
        sendEvent("events_login_start", buildBaseExtend);
    }

    @Override
    public void onLoginEnd(String openId) {
        EEventExtend buildResultExtend = buildResultExtend();
        buildResultExtend.addParam("logintype", "");
        addOpenId(buildResultExtend, openId);
        sendEvent("events_login_end", buildResultExtend);
    }

    @Override
    public void onLoginFailed(ErrorInfo errorInfo) {
        EEventExtend buildErrorExtend = buildErrorExtend(errorInfo);
        buildErrorExtend.addParam("logintype", "");
        // On failure, openid is sent as an empty string.
        addOpenId(buildErrorExtend, "");
        sendEvent("events_login_end", buildErrorExtend);
    }

    @Override
    public void onIdentityVerifiStart(String openId) {
        EEventExtend buildBaseExtend = buildBaseExtend();
        addOpenId(buildBaseExtend, openId);
        sendEvent("events_identityverifi_start", buildBaseExtend);
    }

    @Override
    public void onIdentityVerifiEnd(String openId) {
        EEventExtend buildResultExtend = buildResultExtend();
        addOpenId(buildResultExtend, openId);
        sendEvent("events_identityverifi_end", buildResultExtend);
    }

    @Override
    public void onIdentityVerifiFailed(String openId, int errorCode, String errorMsg) {
        EEventExtend buildFailExtend = buildFailExtend(errorCode, errorMsg);
        addOpenId(buildFailExtend, openId);
        sendEvent("events_identityverifi_end", buildFailExtend);
    }

    @Override
    public void onLogoutStart(String openId) {
        EEventExtend buildBaseExtend = buildBaseExtend();
        addOpenId(buildBaseExtend, openId);
        // The logout events pass null here, so the four role and server keys are present but
        // empty.
        addGameInfo(buildBaseExtend, null);
        sendEvent("events_loginout_start", buildBaseExtend);
    }

    @Override
    public void onLogoutEnd(String openId) {
        EEventExtend buildResultExtend = buildResultExtend();
        addOpenId(buildResultExtend, openId);
        addGameInfo(buildResultExtend, null);
        sendEvent("events_loginout_end", buildResultExtend);
    }

    @Override
    public void onLogoutFailed(String openId, int errorCode, String errorMsg) {
        EEventExtend buildFailExtend = buildFailExtend(errorCode, errorMsg);
        addOpenId(buildFailExtend, openId);
        addGameInfo(buildFailExtend, null);
        sendEvent("events_loginout_end", buildFailExtend);
    }

    @Override
    public void onGetOrderStart(String amount, String payCode, String payCurrencyCode, String cpOrderNo, String countryCode, GameInfo gameInfo) {
        // The order events take openid from getUid() rather than a parameter, and send the amount
        // in cents through toCents: 6.00 × 100 gives 600, and an amount that fails to convert
        // gives "0".
        EEventExtend buildBaseExtend = buildBaseExtend();
        buildBaseExtend.addParam("pscene", String.valueOf(1));
        buildBaseExtend.addParam("productid", payCode);
        buildBaseExtend.addParam("amount", toCents(amount));
        buildBaseExtend.addParam("currency", payCurrencyCode);
        buildBaseExtend.addParam("cporderno", cpOrderNo);
        // The country code is sent under the ordersign key.
        buildBaseExtend.addParam("ordersign", countryCode);
        addOpenId(buildBaseExtend, getUid());
        addGameInfo(buildBaseExtend, gameInfo);
        sendEvent("events_getorder_start", buildBaseExtend);
    }

    @Override
    public void onGetOrderEnd(String amount, String payCode, String payCurrencyCode, String cpOrderNo, String countryCode, GameInfo gameInfo) {
        EEventExtend buildResultExtend = buildResultExtend();
        buildResultExtend.addParam("pscene", String.valueOf(1));
        buildResultExtend.addParam("productid", payCode);
        buildResultExtend.addParam("amount", toCents(amount));
        buildResultExtend.addParam("currency", payCurrencyCode);
        buildResultExtend.addParam("cporderno", cpOrderNo);
        buildResultExtend.addParam("ordersign", countryCode);
        addOpenId(buildResultExtend, getUid());
        addGameInfo(buildResultExtend, gameInfo);
        sendEvent("events_getorder_end", buildResultExtend);
    }

    @Override
    public void onGetOrderFailed(String amount, String payCode, String payCurrencyCode, GameInfo gameInfo, ErrorInfo errorInfo) {
        // Unlike the start and end order events, the failure payload has no cporderno or ordersign
        // keys but gains reqid and url from the ErrorInfo.
        EEventExtend buildErrorExtend = buildErrorExtend(errorInfo);
        buildErrorExtend.addParam("pscene", String.valueOf(1));
        buildErrorExtend.addParam("productid", payCode);
        buildErrorExtend.addParam("amount", toCents(amount));
        buildErrorExtend.addParam("currency", payCurrencyCode);
        addOpenId(buildErrorExtend, getUid());
        addGameInfo(buildErrorExtend, gameInfo);
        sendEvent("events_getorder_end", buildErrorExtend);
    }

    @Override
    public void onPayUiStart(PayType payType, String amount, String payCode, GameInfo gameInfo) {
        EEventExtend buildBaseExtend = buildBaseExtend();
        // No order id is sent when the payment UI starts; onPayUiEnd takes it from its argument.
        buildBaseExtend.addParam("orderid", "");
        buildBaseExtend.addParam("pscene", String.valueOf(1));
        // payType is dereferenced for the three payment keys, so a null PayType throws here and no
        // event is sent.
        buildBaseExtend.addParam("ptype", payType.getPartnerId());
        buildBaseExtend.addParam("pmethod", payType.getTypeId());
        buildBaseExtend.addParam("pmethodid", payType.getMetaPayType());
        buildBaseExtend.addParam("productid", payCode);
        buildBaseExtend.addParam("amount", toCents(amount));
        addOpenId(buildBaseExtend, getUid());
        addGameInfo(buildBaseExtend, gameInfo);
        sendEvent("events_showpayui_start", buildBaseExtend);
    }

    @Override
    public void onPayUiEnd(PayType payType, String amount, String payCode, String orderId, GameInfo gameInfo) {
        EEventExtend buildResultExtend = buildResultExtend();
        buildResultExtend.addParam("orderid", orderId);
        buildResultExtend.addParam("pscene", String.valueOf(1));
        buildResultExtend.addParam("ptype", payType.getPartnerId());
        buildResultExtend.addParam("pmethod", payType.getTypeId());
        buildResultExtend.addParam("pmethodid", payType.getMetaPayType());
        buildResultExtend.addParam("productid", payCode);
        buildResultExtend.addParam("amount", toCents(amount));
        addOpenId(buildResultExtend, getUid());
        addGameInfo(buildResultExtend, gameInfo);
        sendEvent("events_showpayui_end", buildResultExtend);
    }

    @Override
    public void onPayUiEndFailed(PayType payType, String amount, String payCode, String orderId, int errorCode, String errorMsg) {
        EEventExtend buildFailExtend = buildFailExtend(errorCode, errorMsg);
        buildFailExtend.addParam("orderid", orderId);
        buildFailExtend.addParam("pscene", String.valueOf(1));
        buildFailExtend.addParam("ptype", payType.getPartnerId());
        buildFailExtend.addParam("pmethod", payType.getTypeId());
        buildFailExtend.addParam("pmethodid", payType.getMetaPayType());
        buildFailExtend.addParam("productid", payCode);
        buildFailExtend.addParam("amount", toCents(amount));
        addOpenId(buildFailExtend, getUid());
        // The failed payment UI event gets empty role and server fields, because no GameInfo is
        // passed in.
        addGameInfo(buildFailExtend, null);
        sendEvent("events_showpayui_end", buildFailExtend);
    }

    @Override
    public void onPayFailed(PayType payType, int errorCode, String errorMsg) {
        // This failure has its own events_getpayfailed_start name instead of an _end event, and it
        // sends an empty orderid and productid and no amount.
        EEventExtend buildFailExtend = buildFailExtend(errorCode, errorMsg);
        buildFailExtend.addParam("pscene", String.valueOf(1));
        buildFailExtend.addParam("ptype", payType.getPartnerId());
        buildFailExtend.addParam("pmethod", payType.getTypeId());
        buildFailExtend.addParam("pmethodid", payType.getMetaPayType());
        buildFailExtend.addParam("orderid", "");
        buildFailExtend.addParam("productid", "");
        addOpenId(buildFailExtend, getUid());
        addGameInfo(buildFailExtend, null);
        sendEvent("events_getpayfailed_start", buildFailExtend);
    }

    @Override
    public void onActiveStart() {
        sendEvent("events_active_start", buildBaseExtend());
    }

    @Override
    public void onActiveEnd(int errorCode, String errorMsg) {
        // Always reports result "0" with the given code; onActiveSuccess reports success under the
        // same events_active_end name.
        sendEvent("events_active_end", buildFailExtend(errorCode, errorMsg));
    }

    @Override
    public void onActiveSuccess() {
        sendEvent("events_active_end", buildResultExtend());
    }

    @Override
    public void onInvolvementStart(String openId) {
        EEventExtend buildBaseExtend = buildBaseExtend();
        addOpenId(buildBaseExtend, openId);
        sendEvent("events_involvement_start", buildBaseExtend);
    }

    @Override
    public void onInvolvementEnd(String openId) {
        EEventExtend buildResultExtend = buildResultExtend();
        addOpenId(buildResultExtend, openId);
        sendEvent("events_involvement_end", buildResultExtend);
    }

    @Override
    public void onInvolvementFailed(String openId, int errorCode, String errorMsg) {
        EEventExtend buildFailExtend = buildFailExtend(errorCode, errorMsg);
        addOpenId(buildFailExtend, openId);
        sendEvent("events_involvement_end", buildFailExtend);
    }

    @Override
    public void onPlayGameStart(GameInfo gameInfo) {
        EEventExtend buildBaseExtend = buildBaseExtend();
        addOpenId(buildBaseExtend, getUid());
        addGameInfo(buildBaseExtend, gameInfo);
        sendEvent("events_playgame_start", buildBaseExtend);
    }

    @Override
    public void onSmsCodeStart(int codeType) {
        // Unmapped code types return before any payload is built, so no SMS start event is sent
        // for them.
        String sceneType = toSceneType(codeType);
        if (TextUtils.isEmpty(sceneType)) {
            return;
        }
        EEventExtend buildBaseExtend = buildBaseExtend();
        buildBaseExtend.addParam("scenetype", sceneType);
        addOpenId(buildBaseExtend, getUid());
        sendEvent("events_getsmscode_start", buildBaseExtend);
    }

    @Override
    public void onSmsCodeEnd(int code) {
        // The SMS end events carry neither scenetype nor openid, only the base and result fields.
        sendEvent("events_getsmscode_end", buildResultExtend());
    }

    @Override
    public void onSmsCodeFailed(int codeType, int errorCode, String errorMsg) {
        sendEvent("events_getsmscode_end", buildFailExtend(errorCode, errorMsg));
    }

    @Override
    public void onCrash(Throwable exception) {
        if (exception == null) {
            return;
        }
        // Only the first crash for each trace id is reported; later crashes while the trace id
        // stays the same are dropped.
        if (this.reportedTraceIds.containsKey(eventSdk.getTraceId())) {
            return;
        }
        this.reportedTraceIds.put(eventSdk.getTraceId(), true);
        EEventExtend buildBaseExtend = buildBaseExtend();
        // cause is the throwable's toString and crashdata is the full stack trace from
        // Log.getStackTraceString; both are URL-encoded, so line breaks and separators travel as
        // escapes such as %0A.
        buildBaseExtend.addParam("cause", urlEncode(exception.toString()));
        buildBaseExtend.addParam("crashdata", urlEncode(Log.getStackTraceString(exception)));
        addOpenId(buildBaseExtend, getUid());
        sendEvent("events_crash_start", buildBaseExtend);
    }

    @Override
    public void onException(ErrorInfo errorInfo) {
        EEventExtend buildBaseExtend = buildBaseExtend();
        // The numeric error code doubles as the escene value and is turned into a string by
        // concatenation; errorInfo must not be null.
        buildBaseExtend.addParam("escene", errorInfo.getErrorCode() + "");
        buildBaseExtend.addParam("exception", errorInfo.getErrorMsg());
        buildBaseExtend.addParam("reqid", errorInfo.getRequestId());
        buildBaseExtend.addParam("url", errorInfo.getRequestUrl());
        addOpenId(buildBaseExtend, getUid());
        sendEvent("events_exception_start", buildBaseExtend);
    }

    @Override
    public void onExceptionStart(String escene, String exception) {
        // Null or empty exception text drops the event; escene itself is not checked.
        if (TextUtils.isEmpty(exception)) {
            return;
        }
        EEventExtend buildBaseExtend = buildBaseExtend();
        buildBaseExtend.addParam("escene", escene);
        buildBaseExtend.addParam("exception", exception);
        addOpenId(buildBaseExtend, getUid());
        sendEvent("events_exception_start", buildBaseExtend);
    }

    @Override
    public void onReportEventLog(String eventType, String orderId, String purchaseAmount, String currencyType, String reportData) {
        EEventExtend buildBaseExtend = buildBaseExtend();
        buildBaseExtend.addParam("eventname", eventType);
        buildBaseExtend.addParam("cporderid", orderId);
        // price is passed through as given, while the order events convert their amounts to cents.
        buildBaseExtend.addParam("price", purchaseAmount);
        buildBaseExtend.addParam("currency", currencyType);
        buildBaseExtend.addParam("adlogtype", reportData);
        addOpenId(buildBaseExtend, getUid());
        sendEvent("events_reporteventlog_start", buildBaseExtend);
    }

    @Override
    public void setGameInfo(GameInfo gameInfo) {
        // Replaces the inherited gameInfo field; the event methods here build their role fields
        // from their own GameInfo argument, not from this field.
        this.gameInfo = gameInfo;
    }
}
