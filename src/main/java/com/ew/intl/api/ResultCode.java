package com.ew.intl.api;

/**
 * The result code.
 *
 */
public class ResultCode {
    /** 该状态码表示操作成功. */
    public static final int OK = 0;
    /** 表示操作失败. */
    public static final int FAILED = 1;
    /** 入参有误. */
    static final int ERROR_PARAM = 100001;
    /** 签名验证失败. */
    static final int ERROR_SIGN = 100002;
    /** token验证失败. */
    static final int ERROR_TOKEN = 100003;
    /** 该平台账户不存在. */
    static final int ERROR_ACCOUNT = 100005;
    /** 该用户被封号. */
    static final int ERROR_USER_BANNED = 100007;
    /** 重复订单. */
    static final int ERROR_ORDER_EXISTS = 100016;
    /** 订单已支付. */
    static final int ERROR_ORDER_PAID = 100022;
    /** 订单已关闭 */
    static final int ERROR_ORDER_CLOSED = 100023;
    /** 渠道商品配置错误. */
    static final int ERROR_PRODUCT = 100025;
    /** 支付渠道不存在. */
    static final int ERROR_PAY_CHANNEL = 100027;
    /** 金额不匹配. */
    static final int ERROR_PAY_AMOUNT = 100028;
    /** 支付次数超限. */
    static final int ERROR_PAY_LIMIT = 100033;
    /** 货品已被抢购 */
    static final int ERROR_PAY_PENDING = 100034;
    /** 购买成功. */
    public static final int PAY_SUCCESS = 100036;
    /** 订单已提交支付，支付需要购买处理 */
    public static final int PAY_PROCESSING = 100037;
    /** 商品已退款. */
    static final int PAY_REFUNDED = 100038;
    /** 取消支付. */
    public static final int PAY_CANCELLED = 100040;
    /** 服务器异常. */
    static final int ERROR_SERVER = 500001;
    /** 网络异常. */
    public static final int ERROR_NETWORK = 500002;

}
