package com.ew.intl.behaviour;

import com.ew.intl.bean.EwGameInfo;
import com.ew.intl.open.ExError;

/**
 * Reports SDK lifecycle, account, identity and payment events; each start event has a matching end
 * event, and failures go to that end event with result "0".
 */
public interface BigDataBehaviourReporter {

    /**
     * 设置游戏信息
     */
    void setGameInfo(EwGameInfo gameInfo);

    /**
     * Stores the order that later pay UI and pay failure reports read; until it is set, a blank
     * default order is used.
     */
    void setOrderInfo(OrderInfo orderInfo);

    /**
     * 上报sdk激活开始
     */
    void reportActiveStart();


    /**
     * 上报sdk激活结束
     */
    void reportActiveEnd();

    /**
     * 上报sdk激活结束 失败
     */
    void reportActiveEndError(int err, String msg);


    /**
     * 上报sdk初始化开始
     */
    void reportInitStart();

    /**
     * 上报sdk初始化结束
     */
    void reportInitEnd();

    /**
     * 上报sdk初始化失败
     *
     * @param e 错误
     */
    void reportInitError(ExError e);


    /**
     * 上报登录开始
     */
    void reportLoginStart(String userName);

    /**
     * 上报获取短信验证码开始
     */
    void reportSmsCodeStart(String openId, int type, boolean isRegdirect);

    /**
     * 上报获取短信验证码结束
     */
    void reportSmsCodeEnd(String openId, int type, boolean isRegdirect);

    /**
     * Reports an SMS code failure on the same event as reportSmsCodeEnd, marked by result "0" with
     * errorcode and errormsg.
     */
    void reportSmsCodeError(String openId, int type, boolean isRegdirect, int errorcode, String errormsg);

    /**
     * 上报登录结束
     */
    void reportLoginEnd(String openId, String userName);

    /**
     * 上报登录结束 失败
     *
     * @param userName  用户名
     * @param exception 错误
     */
    void reportLoginError(String userName, ExError exception);

    /**
     * 上报登出开始
     */
    void reportLogoutStart(String openId);

    /**
     * 上报登出结束
     */
    void reportLogoutEnd(String openId);

    /**
     * 上报登出结束 失败
     */
    void reportLogoutError(String openId, int errorcode, String errormsg);

    /**
     * 上报注册开始
     */
    void reportRegisterStart(String type);

    /**
     * 上报注册结束
     */
    void reportRegisterEnd(String openId, String type);

    /**
     * 上报注册失败
     */
    void reportRegisterError(String type, int errorcode, String errormsg);

    /**
     * 上报认证开始
     *
     * @param openId 用户id
     */
    void reportIdentityStart(String openId);

    /**
     * 上报认证结束
     *
     * @param openId 用户id
     */
    void reportIdentityEnd(String openId);

    /**
     * 上报认证结束 失败
     *
     * @param openId 用户id
     */
    void reportIdentityError(String openId, int errorcode, String errormsg);


    /**
     * 上报订单信息开始
     */
    void reportOrderStart(String amount, String theGoodName, String currency);

    /**
     * 上报订单信息结束
     */
    void reportOrderEnd(String amount, String theGoodName, String currency);

    /**
     * 上报订单信息结束 失败
     */
    void reportOrderError(String amount, String theGoodName, ExError error);

    /**
     * 上报补单开始
     */
    void reportReceiptStart(String transactionId, String amount, String theGoodId, String theGoodName);

    /**
     * 上报支付sdk调起UI开始
     */
    void reportPayUiStart();

    /**
     * 上报支付sdk调起UI结束
     */
    void reportPayUiEnd();

    /**
     * 上报支付sdk调起UI错误
     */
    void reportPayUiError(int errorcode, String errormsg);

    /**
     * 上报异常情况
     *
     * @param escene    异常位置
     * @param exception 异常信息
     */
    void reportException(String escene, String exception);

    /**
     * 上报支付失败
     */
    void reportPayFailed(int err, String msg);


    /**
     * 上报异常情况
     *
     * @param error 异常信息
     */
    void reportExceptionError(ExError error);

    /**
     * Returns the device id from the helper, or null when reporting is disabled or the lookup
     * fails.
     */
    String getDeviceId();

}
