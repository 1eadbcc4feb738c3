/*
 * Declares the analytics callbacks fired across the SDK's lifecycle: init, channel and account
 * login, identity verification, logout, ordering, the payment UI, activation, involvement, SMS
 * codes, crashes and exceptions. Most flows come as a Start call followed by an End or Failed
 * call, and BigDataReporter turns each call into one named event on its event SDK. onInit passes
 * the config used to set up that SDK, and getDid returns that SDK's did value.
 */
package com.lorneren.bigdata.behaviour;

import com.lorneren.bean.BaseConfig;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.GameInfo;

import java.util.Map;

public interface BigDataEvents {
    /**
     * Takes a caller-chosen event name and raw key-value data; BigDataReporter drops calls with an
     * empty name and sends the map without the common base parameters.
     */
    void reportCustomEvent(String eventName, Map<String, Object> eventData);

    void onAppLaunch();

    void onInit(BaseConfig sdkConfig);

    String getDid();

    void onInitStart();

    void onInitEnd();

    void onInitFailed(ErrorInfo errorInfo);

    void onChannelLoginStart();

    void onChannelLoginEnd(String channelUserId, String channelUserName);

    void onChannelLoginFailed(int errorCode, String errorMsg);

    void onLoginStart();

    void onLoginEnd(String openId);

    void onLoginFailed(ErrorInfo errorInfo);

    void onIdentityVerifiStart(String openId);

    void onIdentityVerifiEnd(String openId);

    void onIdentityVerifiFailed(String openId, int errorCode, String errorMsg);

    void onLogoutStart(String openId);

    void onLogoutEnd(String openId);

    void onLogoutFailed(String openId, int errorCode, String errorMsg);

    void onGetOrderStart(String amount, String payCode, String payCurrencyCode, String cpOrderNo, String countryCode, GameInfo gameInfo);

    void onGetOrderEnd(String amount, String payCode, String payCurrencyCode, String cpOrderNo, String countryCode, GameInfo gameInfo);

    /**
     * Unlike the start and end order calls, it receives no cpOrderNo or countryCode, but its
     * ErrorInfo adds a request id and url.
     */
    void onGetOrderFailed(String amount, String payCode, String payCurrencyCode, GameInfo gameInfo, ErrorInfo errorInfo);

    void onPayUiStart(PayType payType, String amount, String payCode, GameInfo gameInfo);

    void onPayUiEnd(PayType payType, String amount, String payCode, String orderId, GameInfo gameInfo);

    void onPayUiEndFailed(PayType payType, String amount, String payCode, String orderId, int errorCode, String errorMsg);

    void onPayFailed(PayType payType, int errorCode, String errorMsg);

    void onActiveStart();

    /**
     * BigDataReporter always reports this as a failure with the given code; a successful
     * activation goes through onActiveSuccess.
     */
    void onActiveEnd(int errorCode, String errorMsg);

    void onActiveSuccess();

    void onInvolvementStart(String openId);

    void onInvolvementEnd(String openId);

    void onInvolvementFailed(String openId, int errorCode, String errorMsg);

    void onPlayGameStart(GameInfo gameInfo);

    void onSmsCodeStart(int codeType);

    void onSmsCodeEnd(int code);

    void onSmsCodeFailed(int codeType, int errorCode, String errorMsg);

    void onCrash(Throwable exception);

    void onException(ErrorInfo errorInfo);

    void onExceptionStart(String escene, String exception);

    void onReportEventLog(String eventType, String orderId, String purchaseAmount, String currencyType, String reportData);

    void setGameInfo(GameInfo gameInfo);
}
