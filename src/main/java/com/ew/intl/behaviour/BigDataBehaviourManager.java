/*
 * Forwards SDK lifecycle events to a behaviour reporter object: activation, init, login, logout,
 * registration, SMS code, identity check, order, payment and exception. The singleton looks that
 * object up by class name through reflection once, when it is built, and sends nothing if the
 * lookup failed. Each event builds a map that starts from baseParams. It then adds success or
 * failure fields from successParams, buildCodeParams or buildErrorParams, plus fields specific to
 * the event, and passes the map to reportEvent under an event name. Game and order details stored
 * by setGameInfo and setOrderInfo are shared state, read by the logout and payment events. Login
 * type is worked out from values kept by BehaviourLogger.
 */
package com.ew.intl.behaviour;

import android.text.TextUtils;
import android.util.Log;

import com.ew.intl.bean.EwGameInfo;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.ExError;
import com.ew.intl.util.BehaviourLogger;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;
import com.ew.intl.util.StringUtils;
import com.ew.intl.data.DataManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 行为日志收集
 */
@SuppressWarnings("ALL")
public class BigDataBehaviourManager implements BigDataBehaviourReporter {
    private static final String TAG = LogUtils.buildTag("BigDataBehaviourManager");


    /**
     * volatile so that the double-checked lock in getInstance never publishes a reference to a
     * partly constructed instance.
     */
    private static volatile BigDataBehaviourManager instance;

    /**
     * Reporter object returned by the reflective getInstance call. While it is null, isEnabled is
     * false, every report is skipped and getDeviceId returns null.
     */
    private Object helper = null;//com.lorneren.bigdata.behaviour.BehaviourManager
    /**
     * Game info last stored by setGameInfo. While it is null, putGameInfo writes empty role and
     * server fields.
     */
    private EwGameInfo gameInfo;
    /**
     * Order last stored by setOrderInfo. While it is null, pay events build a new empty OrderInfo
     * in its place.
     */
    private OrderInfo orderInfo;

    /**
     * Checks once without the lock and again inside it, so only one instance is ever created, and
     * later calls skip the synchronisation.
     */
    public static BigDataBehaviourManager getInstance() {
        if (instance == null) {
            synchronized (BigDataBehaviourManager.class) {
                if (instance == null) {
                    instance = new BigDataBehaviourManager();
                }
            }
        }
        return instance;
    }

    private BigDataBehaviourManager() {

        // Runs only once, from getInstance. Any exception from the reflective call is caught and
        // helper is left null, so every report call becomes a no-op for the life of the singleton
        // and the SDK keeps running.
        try {
            helper = com.ew.intl.util.reflect.ReflectUtils.invoke(BehaviourConstants.BigDataConfig2.bdbClassName,
                    BehaviourConstants.BigDataConfig2.getInstanceMethod, null);
        } catch (Exception e) {
            Log.w(TAG, "BigDataBehaviour Function is disabled: " + e.getLocalizedMessage());
            helper = null;
        }
    }

    /**
     * 上报自定义事件
     *
     * @param eventId 事件码
     * @param params  事件参数
     */
    private void reportEvent(String eventId, Map<String, Object> params) {
        // Every caller has already checked this. The check keeps this shared entry point from
        // invoking on a null helper.
        if (!isEnabled()) {
            return;
        }


        LogUtils.logInfo(TAG, "reportCustomEvent: eventName: " + eventId + ", params: " + params);

        // com.lorneren.bigdata.behaviour.BehaviourManager.reportCustomEvent
        try {
            // Invokes reportCustomEvent(eventId, params) on the helper by reflection. An exception
            // is printed and swallowed, so a reporting problem does not interrupt the caller's
            // flow.
            com.ew.intl.util.reflect.ReflectUtils.invoke(helper, "reportCustomEvent", eventId, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Failure map built from an ExError: result code0, the code as a string, the message, plus
     * reqid and url taken from the failed request. The error must be non-null because its getters
     * are called directly.
     */
    private Map<String, Object> buildErrorParams(ExError error) {
        Map<String, Object> params = baseParams();
        params.put("result", BehaviourConstants.StatusCodes.code0);
        params.put("errorcode", String.valueOf(error.getCode()));
        params.put("errormsg", error.getMsg());
        params.put("reqid", error.getRequestId());
        params.put("url", error.getRequestUrl());
        return params;
    }

    /**
     * Same failure fields as buildErrorParams but built from a plain code and message, without
     * reqid or url. For example, code -3 and message "m" give errorcode "-3" and errormsg "m".
     */
    private Map<String, Object> buildCodeParams(int code, String msg) {
        Map<String, Object> params = baseParams();
        params.put("result", BehaviourConstants.StatusCodes.code0);
        params.put("errorcode", String.valueOf(code));
        params.put("errormsg", msg);
        return params;
    }

    /**
     * Passes the amount, "100" and 0 to NumberUtils.multiply2 and returns the result's toString.
     * If any exception is thrown there, the method returns "0" so that the event is still sent.
     */
    private String parseAmount(String amount) {
        try {
            return NumberUtils.multiply2(amount, "100", 0).toString();
        } catch (Exception e) {
            return "0";
        }
    }


    /**
     * Fields shared by every event. A new HashMap is made on each call, so callers can add keys
     * without affecting any other event.
     */
    private Map<String, Object> baseParams() {
        Map<String, Object> params = new HashMap<>();


        params.put("appid", DataManager.getInstance().getCurrentGlobalData().getChannelName());
        params.put("sdktype", BehaviourConstants.BigDataConfig2.sdkType);
        params.put("sdkbiz", BehaviourConstants.BigDataConfig2.sdkBizCode);
        // The version sent with every event is a fixed literal here and is not read from
        // configuration.
        params.put("sdkver", "5.4.2");
        return params;
    }

    /**
     * On success, errorcode and errormsg are sent as empty strings, so success events carry the
     * same keys as failure events.
     */
    private Map<String, Object> successParams() {
        Map<String, Object> params = baseParams();
        params.put("result", BehaviourConstants.StatusCodes.code1);
        params.put("errorcode", "");
        params.put("errormsg", "");
        return params;
    }


    /**
     * If anything throws while reading the current user's id, the method returns "", so pay and
     * exception events still send an openid field.
     */
    private String getCurrentUid() {
        try {
            return DataManager.getInstance().getUserData(SdkHelper.getCurrentContext()).getUserId();
        } catch (Exception e) {
            return "";
        }
    }


    private boolean isEnabled() {
        return helper != null;
    }

    /**
     * 激活错误
     */
    @Override
    public void reportActiveEndError(int code, String msg) {
        if (!isEnabled()) {
            return;
        }
        // Sent under events_active_end, the same name reportActiveEnd uses. The two are told apart
        // only by the result field.
        reportEvent("events_active_end",
                buildCodeParams(code, msg));
    }

    @Override
    public void reportActiveStart() {
        if (!isEnabled()) {
            return;
        }
        reportEvent("events_active_start",
                baseParams());
    }

    @Override
    public void reportActiveEnd() {
        if (!isEnabled()) {
            return;
        }
        reportEvent("events_active_end",
                successParams());
    }

    @Override
    public void reportLoginStart(String userName) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> params = baseParams();
        // getLoginType calls equals on userName, so userName must not be null.
        params.put("logintype", getLoginType(userName));
        reportEvent("events_login_start",
                params);
    }

    @Override
    public void reportLogoutStart(String uid) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> params = baseParams();
        putOpenId(params, uid);
        // Role and server fields come from the stored gameInfo field, not from an argument, so
        // they reflect the last setGameInfo call.
        putGameInfo(params, gameInfo);
        reportEvent("events_loginout_start",
                params);
    }

    @Override
    public void reportRegisterStart(String regType) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> params = baseParams();
        params.put("regtype", regType);
        reportEvent("events_register_start",
                params);
    }

    @Override
    public void reportInitEnd() {
        // This map is built before the enabled check, so baseParams, and with it DataManager, is
        // called even when reporting is off; the map is then dropped.
        Map<String, Object> params = successParams();
        if (!isEnabled()) {
            return;
        }
        reportEvent("events_init_end",
                params);
    }

    @Override
    public String getDeviceId() {
        if (!isEnabled()) {
            return null;
        }
        String deviceId = null;
        try {
            // Calls getDid on the helper with no arguments and casts the result to String. An
            // exception, including a failed cast, leaves deviceId null, so callers get null both
            // when reporting is disabled and when this call fails.
            deviceId = (String) com.ew.intl.util.reflect.ReflectUtils.invoke(helper, "getDid", null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;

    }


    private void putOpenId(Map<String, Object> params, String openId) {
        params.put("openid", openId);
    }

    @Override
    public void reportRegisterEnd(String uid, String regType) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> params = successParams();
        params.put("regtype", regType);
        putOpenId(params, uid);
        reportEvent("events_register_end",
                params);
    }

    /**
     * Always writes all four keys, so every event that uses this method has the same key set. With
     * no game info the four values are empty strings; otherwise each value passes through
     * StringUtils.nullToEmpty.
     */
    private void putGameInfo(Map<String, Object> params, EwGameInfo gameInfo) {
        if (gameInfo != null) {
            params.put("roleid", StringUtils.nullToEmpty(gameInfo.getRoleId()));
            params.put("rolename", StringUtils.nullToEmpty(gameInfo.getRoleName()));
            params.put("serverid", StringUtils.nullToEmpty(gameInfo.getServerId()));
            params.put("servername", StringUtils.nullToEmpty(gameInfo.getServerName()));
        } else {
            params.put("roleid", "");
            params.put("rolename", "");
            params.put("serverid", "");
            params.put("servername", "");
        }
    }


    @Override
    public void reportLoginEnd(String uid, String userName) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> params = successParams();
        params.put("logintype", getLoginType(userName));
        putOpenId(params, uid);
        reportEvent("events_login_end",
                params);
    }

    @Override
    public void reportLogoutEnd(String uid) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> params = successParams();
        putOpenId(params, uid);
        putGameInfo(params, gameInfo);
        reportEvent("events_loginout_end",
                params);
    }


    /**
     * 用户名与上次记录的一致时按记录的账号类型取登录类型, 否则为其他
     */
    private String getLoginType(String userName) {
        // Reads the account type and user name last stored through BehaviourLogger, passing -1 and
        // "" as the defaults.
        int accountType = BehaviourLogger.getValue("behaviour_account_type", -1);
        String lastUserName = BehaviourLogger.getValue("behaviour_username", "");
        String loginType = BehaviourConstants.PayTypeCodes.code115;
        // The stored account type is used only when the same user name logs in again. For example,
        // stored name "u1" with type 3 and userName "u1" gives "106", while userName "u2" gives
        // "115".
        if (userName.equals(lastUserName)) {
            loginType = mapAccountType(accountType);
        }
        return loginType;
    }

    @Override
    public void reportPayUiStart() {
        if (!isEnabled()) {
            return;
        }
        // The order is read once into a local. With no order set, a new OrderInfo supplies empty
        // ids, an empty amount and the config default PayType.
        OrderInfo orderInfo = this.orderInfo;
        if (orderInfo == null) {
            orderInfo = new OrderInfo();
        }
        PayType payType = orderInfo.getPayType();
        Map<String, Object> params = baseParams();
        params.put("pscene", BehaviourConstants.SceneCodes.code1);
        params.put("ptype", payType.getPayType());
        params.put("pmethod", payType.getPayMethod());
        params.put("pmethodid", payType.getPayMethodId());
        params.put("productid", orderInfo.getProductId());
        params.put("orderid", orderInfo.getOrderId());
        // The amount goes through parseAmount, so an empty or unparsable amount is sent as "0".
        params.put("amount", parseAmount(orderInfo.getAmount()));


        // The openid comes from the current user data, not from an argument, and is "" when that
        // lookup fails.
        putOpenId(params, getCurrentUid());
        putGameInfo(params, gameInfo);

        reportEvent("events_showpayui_start",
                params);
    }

    /**
     * 订单接口返回
     */
    @Override
    public void reportOrderEnd(String amount, String theGoodname, String currency) {
        if (!isEnabled()) {
            return;
        }
        // theGoodname is sent as productid, and cporderno and ordersign are always sent empty.
        Map<String, Object> params = successParams();
        params.put("pscene", BehaviourConstants.SceneCodes.code1);
        params.put("productid", theGoodname);
        params.put("amount", parseAmount(amount));
        params.put("currency", currency);
        params.put("cporderno", "");
        params.put("ordersign", "");

        putOpenId(params, getCurrentUid());
        putGameInfo(params, gameInfo);

        reportEvent("events_getorder_end",
                params);
    }

    /**
     * 支付界面结束上报
     */
    @Override
    public void reportPayUiEnd() {
        if (!isEnabled()) {
            return;
        }
        // Same order fallback as reportPayUiStart, but starting from the success fields.
        OrderInfo orderInfo = this.orderInfo;
        if (orderInfo == null) {
            orderInfo = new OrderInfo();
        }
        PayType payType = orderInfo.getPayType();
        Map<String, Object> params = successParams();
        params.put("pscene", BehaviourConstants.SceneCodes.code1);
        params.put("ptype", payType.getPayType());
        params.put("pmethod", payType.getPayMethod());
        params.put("pmethodid", payType.getPayMethodId());

        params.put("productid", orderInfo.getProductId());
        params.put("orderid", orderInfo.getOrderId());
        params.put("amount", parseAmount(orderInfo.getAmount()));

        putOpenId(params, getCurrentUid());
        putGameInfo(params, gameInfo);
        reportEvent("events_showpayui_end",
                params);
    }

    @Override
    public void reportInitStart() {
        Map<String, Object> params = baseParams();
        if (!isEnabled()) {
            return;
        }
        reportEvent("events_init_start",
                params);
    }

    /**
     * 支付界面错误上报
     */
    @Override
    public void reportPayUiError(int code, String msg) {
        if (!isEnabled()) {
            return;
        }
        OrderInfo orderInfo = this.orderInfo;
        if (orderInfo == null) {
            orderInfo = new OrderInfo();
        }
        PayType payType = orderInfo.getPayType();

        // Failure fields for a pay UI error, sent under events_showpayui_end, the same name
        // reportPayUiEnd uses; result tells them apart.
        Map<String, Object> params = buildCodeParams(code, msg);


        params.put("orderid", orderInfo.getOrderId());
        params.put("ptype", payType.getPayType());
        params.put("pmethod", payType.getPayMethod());
        params.put("pmethodid", payType.getPayMethodId());
        params.put("pscene", BehaviourConstants.SceneCodes.code1);
        params.put("productid", orderInfo.getProductId());
        params.put("amount", parseAmount(orderInfo.getAmount()));


        putOpenId(params, getCurrentUid());
        putGameInfo(params, gameInfo);
        reportEvent("events_showpayui_end",
                params);
    }

    @Override
    public void reportInitError(ExError error) {
        if (!isEnabled()) {
            return;
        }
        // Shares events_init_end with reportInitEnd, but carries the request id and url of the
        // failing call.
        reportEvent("events_init_end",
                buildErrorParams(error));
    }

    @Override
    public void reportLoginError(String userName, ExError error) {
        if (!isEnabled()) {
            return;
        }

        Map<String, Object> params = buildErrorParams(error);
        params.put("logintype", getLoginType(userName));
        // openid is sent as an empty string on login failure.
        putOpenId(params, "");
        reportEvent("events_login_end",
                params);
    }

    @Override
    public void reportRegisterError(String regType, int code, String msg) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> params = buildCodeParams(code, msg);
        params.put("regtype", regType);
        // openid is sent as an empty string on registration failure, as in reportLoginError.
        putOpenId(params, "");
        reportEvent("events_register_end",
                params);
    }

    @Override
    public void reportSmsCodeEnd(String account, int type, boolean isRegister) {
        if (!isEnabled()) {
            return;
        }
        // Sends only the success fields under events_getsmscode_end.
        reportEvent("events_getsmscode_end",
                successParams());
    }

    @Override
    public void reportOrderStart(String amount, String theGoodId, String currency) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> params = baseParams();
        params.put("pscene", BehaviourConstants.SceneCodes.code1);
        params.put("productid", theGoodId);
        params.put("amount", parseAmount(amount));
        params.put("currency", currency);
        params.put("cporderno", "");
        params.put("ordersign", "");


        putOpenId(params, getCurrentUid());
        putGameInfo(params, gameInfo);


        reportEvent("events_getorder_start",
                params);
    }

    @Override
    public void reportLogoutError(String uid, int code, String msg) {
        if (!isEnabled()) {
            return;
        }

        Map<String, Object> params = buildCodeParams(code, msg);
        putOpenId(params, uid);
        putGameInfo(params, gameInfo);
        reportEvent("events_loginout_end",
                params);
    }

    @Override
    public void reportIdentityStart(String uid) {
        if (!isEnabled()) {
            return;
        }

        Map<String, Object> params = baseParams();

        putOpenId(params, uid);

        reportEvent("events_identityverifi_start",
                params);
    }


    @Override
    public void reportExceptionError(ExError exError) {
        if (!isEnabled()) {
            return;
        }

        Map<String, Object> params = baseParams();
        // The error code is sent as escene and the message as exception, plus reqid and url. No
        // result or errorcode fields are added.
        params.put("escene", exError.getCode());
        params.put("exception", exError.getMsg());
        params.put("reqid", exError.getRequestId());
        params.put("url", exError.getRequestUrl());
        putOpenId(params, getCurrentUid());
        reportEvent("events_exception_start",
                params);


    }


    @Override
    public void reportIdentityError(String uid, int code, String msg) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> params = buildCodeParams(code, msg);
        putOpenId(params, uid);

        reportEvent("events_identityverifi_end",
                params);
    }

    @Override
    public void reportOrderError(String amount, String theGoodId, ExError error) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> params = buildErrorParams(error);

        params.put("pscene", BehaviourConstants.SceneCodes.code1);
        params.put("productid", theGoodId);
        params.put("amount", parseAmount(amount));
        // This method has no currency parameter, so currency is the literal "CNY".
        params.put("currency", "CNY");


        putOpenId(params, getCurrentUid());
        putGameInfo(params, gameInfo);

        reportEvent("events_getorder_end",
                params);
    }

    @Override
    public void reportReceiptStart(String receipt, String amount, String theGoodId, String theGoodName) {
        if (!isEnabled()) {
            return;
        }
        // A fresh OrderInfo is built instead of the stored order; theGoodName fills the orderid
        // slot and pay type comes from the config default.
        OrderInfo orderInfo = new OrderInfo(amount, theGoodId, theGoodName);
        PayType payType = orderInfo.getPayType();
        Map<String, Object> params = baseParams();
        params.put("pscene", BehaviourConstants.SceneCodes.code1);
        params.put("ptype", payType.getPayType());
        params.put("pmethod", payType.getPayMethod());
        params.put("pmethodid", payType.getPayMethodId());
        params.put("orderid", orderInfo.getOrderId());
        params.put("productid", orderInfo.getProductId());
        // The receipt argument is sent as transactionid.
        params.put("transactionid", receipt);
        params.put("amount", parseAmount(orderInfo.getAmount()));


        putOpenId(params, getCurrentUid());
        putGameInfo(params, gameInfo);
        reportEvent("events_getreceipt_start",
                params);
    }

    @Override
    public void reportPayFailed(int code, String msg) {
        if (!isEnabled()) {
            return;
        }

        OrderInfo orderInfo = this.orderInfo;
        if (orderInfo == null) {
            orderInfo = new OrderInfo();
        }
        PayType payType = orderInfo.getPayType();
        // This event carries no amount or currency, only the order ids, pay type and failure
        // fields.
        Map<String, Object> params = buildCodeParams(code, msg);
        params.put("pscene", BehaviourConstants.SceneCodes.code1);
        params.put("ptype", payType.getPayType());
        params.put("pmethod", payType.getPayMethod());
        params.put("pmethodid", payType.getPayMethodId());
        params.put("orderid", orderInfo.getOrderId());
        params.put("productid", orderInfo.getProductId());


        putOpenId(params, getCurrentUid());
        putGameInfo(params, gameInfo);

        reportEvent("events_getpayfailed_start",
                params);
    }


    @Override
    public void reportIdentityEnd(String uid) {
        if (!isEnabled()) {
            return;
        }
        Map<String, Object> params = successParams();

        putOpenId(params, uid);

        reportEvent("events_identityverifi_end",
                params);
    }

    @Override
    public void setGameInfo(EwGameInfo gameInfo) {
        if (!isEnabled()) {
            return;
        }
        // Stored only while reporting is enabled, so a disabled manager keeps gameInfo null.
        this.gameInfo = gameInfo;
    }


    @Override
    public void setOrderInfo(OrderInfo orderInfo) {
        if (!isEnabled()) {
            return;
        }
        // Stored only while reporting is enabled. Pay events read this value later and fall back
        // to an empty order while it is null.
        this.orderInfo = orderInfo;
    }

    /**
     * 账号类型转换
     */
    private String mapAccountType(int accountType) {
        // Turns the stored account type into a login type code. For example, 1 and 2 both give
        // "104", -2 gives "112" and 100 gives "113". Any unlisted value, including the -1 default,
        // gives "115".
        String result = null;
        switch (accountType) {
            case -2:
                result = BehaviourConstants.PayTypeCodes.code112;
                break;
            case 100:
                result = BehaviourConstants.PayTypeCodes.code113;
                break;
            case 1:
            case 2:
                result = BehaviourConstants.PayTypeCodes.code104;
                break;
            case 3:
                result = BehaviourConstants.PayTypeCodes.code106;
                break;
            case 4:
                result = BehaviourConstants.PayTypeCodes.code107;
                break;
            case 5:
                result = BehaviourConstants.PayTypeCodes.code108;
                break;
            case 6:
                result = BehaviourConstants.PayTypeCodes.code109;
                break;
            case 7:
                result = BehaviourConstants.PayTypeCodes.code110;
                break;
            case 8:
                result = BehaviourConstants.PayTypeCodes.code111;
                break;
            case 9:
                result = BehaviourConstants.PayTypeCodes.code117;
                break;
            default:
                // 其他
                result = BehaviourConstants.PayTypeCodes.code115;
                break;
        }
        return result;
    }


    /**
     * 短信验证码场景类型转换, 未知类型返回空字符串
     */
    private String mapSceneType(int codeType, boolean isRegister) {
        // Maps SMS code types 0 to 7 to scene codes. For example, 5 gives "1", and 3 gives "6"
        // when isRegister is true and "7" otherwise. Any other type gives "".
        String result = "";
        switch (codeType) {
            case 0:
                result = BehaviourConstants.SceneCodes.code4;
                break;
            case 1:
                result = BehaviourConstants.SceneCodes.code3;
                break;
            case 2:
                result = BehaviourConstants.SceneCodes.code5;
                break;
            case 3:
                result = isRegister ? BehaviourConstants.SceneCodes.code6
                        : BehaviourConstants.SceneCodes.code7;
                break;
            case 4:
                result = BehaviourConstants.SceneCodes.code8;
                break;
            case 5:
                result = BehaviourConstants.SceneCodes.code1;
                break;
            case 6:
                result = BehaviourConstants.SceneCodes.code2;
                break;
            case 7:
                result = BehaviourConstants.SceneCodes.code9;
                break;
            default:
                result = "";
                break;
        }
        return result;
    }


    @Override
    public void reportSmsCodeStart(String account, int type, boolean isRegister) {
        if (!isEnabled()) {
            return;
        }
        String scenetype = mapSceneType(type, isRegister);
        // An unknown type gives "", and then no event is sent at all.
        if (TextUtils.isEmpty(scenetype)) {
            return;
        }
        Map<String, Object> params = baseParams();
        params.put("scenetype", scenetype);

        // The account argument is sent as openid.
        putOpenId(params, account);
        reportEvent("events_getsmscode_start",
                params);
    }

    @Override
    public void reportSmsCodeError(String account, int type, boolean isRegister, int code, String msg) {
        if (!isEnabled()) {
            return;
        }
        // Sends only the failure fields from the code and message, under the same event name as
        // reportSmsCodeEnd.
        reportEvent("events_getsmscode_end",
                buildCodeParams(code, msg));
    }

    @Override
    public void reportException(String scene, String exception) {
        if (!isEnabled()) {
            return;
        }


        Map<String, Object> params = baseParams();
        // The scene and exception text are sent as given, with openid taken from the current user.
        params.put("escene", scene);
        params.put("exception", exception);
        putOpenId(params, getCurrentUid());
        reportEvent("events_exception_start",
                params);
    }

}
