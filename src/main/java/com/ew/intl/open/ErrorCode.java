/*
 * Defines the integer error codes used across the SDK and turns them into localised messages and
 * yes/no classifications. getErrorKey maps a code to a string-resource name, and getErrorMsg
 * resolves that name through ResourceUtil against the application context; codes without a case
 * fall back to ew_error_unknown. isDomainError, isHttpRequestError and isClientError sort an
 * ExError by its code into overlapping groups, while shouldDisplayCustomService reads its alert
 * type instead. Client-side codes sit in -100000 to -100017 and pay codes in -200000 to -200006;
 * the remaining codes are small positive values or sit near -3000.
 */
package com.ew.intl.open;

import android.content.Context;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.ResourceUtil;

public class ErrorCode {

    /**
     * Ad codes form their own -110000 block. getErrorKey has no case for them, so their message is
     * ew_error_unknown, yet they lie inside the range that isClientError accepts.
     */
    public static final int AD_LOAD_FAILED = -110000;
    public static final int AD_PLAYED_FAILED = -110001;

    /**
     * default error code
     */
    public static final int DEFAULT_ERROR = -1;

    //<editor-fold desc="client error code">

    /**
     * url params invalid
     */
    public static final int URL_PARAM_INVALID = -100003;

    /**
     * URL 参数转换失败
     */
    public static final int URL_PARAM_CONVERT_FAIL = -100004;

    /**
     * This is the upper bound of isClientError's range. isHttpRequestError counts it but
     * isDomainError does not, and it shares the ew_error_network_disconnected message with
     * ERROR_NETWORK_DISCONNECTED (2000).
     */
    public static final int NETWORK_UNAVAILABLE = -100000;

    /**
     * URL 参数加密失败
     */
    public static final int URL_PARAM_ENCRYPT_FAIL = -100005;

    /**
     * 参数解密失败
     */
    public static final int PARAM_DECRYPT_FAIL = -100006;

    /**
     * isDomainError counts this code but isHttpRequestError does not. It shares its message key
     * with ERROR_SERVER_BUSY and REQUEST_PARAM_INVALID.
     */
    public static final int RESPONSE_NULL_DATA = -100007;

    /**
     * 网络请求成功，已得到数据响应结果，但数据解析异常
     */
    public static final int RESPONSE_PARSE_ERROR = -100008;

    /**
     * The only code mapped to ew_error_request_fail_with_msg; both isDomainError and
     * isHttpRequestError count it.
     */
    public static final int RESPONSE_NOT_OK = -100009;

    public static final int REQUEST_EXCEPTION = -100001;

    public static final int REQUEST_PARAM_INVALID = -100002;

    /**
     * Body 中的参数无效
     */
    public static final int BODY_PARAM_INVALID = -100011;

    /**
     * Body 中的参数加密失败
     */
    public static final int BODY_PARAM_ENCRYPT_FAIL = -100013;
    public static final int BODY_PARAM_CONVERT_FAIL = -100012;

    /**
     * 响应的数据格式有误
     */
    public static final int RESPONSE_DATA_INVALID = -100014;

    public static final int ORDER_DUPLICATED = -100015;

    /**
     * 超时
     */
    public static final int TIME_OUT = -100010;

    /**
     * 客户端未知错误
     */
    public static final int CLIENT_UNKNOWN_ERROR = -100016;

    /**
     * Both classifiers count this code, and it shows the generic request-failure message.
     */
    public static final int UNKNOWN_HOST_EXCEPTION = -100017;

    //</editor-fold>

    //<editor-fold desc="pay error code">

    public static final int NO_SPECIAL_ITEM = -200006;

    /**
     * This is the exclusive lower bound of isClientError, so this code and every pay code below it
     * are not client errors.
     */
    public static final int PRODUCT_QUERY_FAIL = -200000;
    /**
     * Resolves to ew_error_product_invalid, together with PRODUCT_QUERY_FAIL and
     * PURCHASED_ITEM_NOT_EXITS.
     */
    public static final int PRODUCT_QUERY_INVALID = -200001;
    public static final int PURCHASED_ITEM_NOT_EXITS = -200002;
    /**
     * 检查未消耗商品异常
     */
    public static final int CHECK_UNCONSUMED_PRODUCT_FAIL = -200003;
    /**
     * getErrorKey has no case for PURCHASE_FAIL, so it shows ew_error_unknown, unlike
     * PURCHASE_VALIDATE_FAIL.
     */
    public static final int PURCHASE_FAIL = -200004;
    public static final int PURCHASE_VALIDATE_FAIL = -200005;

    /**
     * Success appears as 0 here and as 200 in RESPONSE_OK_OLD, which is the same value as
     * STATUS_SUCCESS_CODE.
     */
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_OK_OLD = 200;

    /**
     * status success
     */
    public static final int STATUS_SUCCESS_CODE = 200;

    /**
     * status fail
     */
    public static final int STATUS_FAIL_CODE = -100;

    /**
     * server busy
     */
    public static final int ERROR_SERVER_BUSY = 1000;

    /**
     * network is disconnected
     */
    public static final int ERROR_NETWORK_DISCONNECTED = 2000;

    /**
     * user cancel the action
     */
    public static final int ERROR_LOGIN_CANCEL = 10001;

    /**
     * login fail
     */
    public static final int ERROR_LOGIN_FAIL = 10002;

    /**
     * fb login fail
     */
    public static final int ERROR_FACEBOOK_LOGIN_FAIL = 10032;

    /**
     * twitter login fail
     */
    public static final int ERROR_TWITTER_LOGIN_FAIL = 10011;

    /**
     * twitter already bound
     */
    public static final int ERROR_TWITTER_ALREADY_BOUND = 10030;

    /**
     * account exist
     */
    public static final int ERROR_ACCOUNT_EXIST = 10020;

    /**
     * account not exist
     */
    public static final int ERROR_ACCOUNT_NOT_EXIST = 10022;

    /**
     * password is invalid
     */
    public static int ERROR_ACCOUNT_PSW_WRONG = 1002;

    /**
     * request fail
     */
    public static final int ERROR_REQUEST_FAIL = 2001;

    /**
     * parse json error
     */
    public static final int ERROR_JSON_PARSE = 2002;

    /**
     * request unavailable
     */
    public static final int ERROR_REQUEST_PARAM = 2003;

    /**
     * response invalid
     */
    public static final int ERROR_RESPONSE_INVALID = -3014;

    /**
     * the order is just duplicated
     */
    public static final int ERROR_ORDER_DUPLICATED = 3001;

    /**
     * google iab init failed
     */
    public static final int ERROR_GOOGLE_PAY_INIT_FAILED = -3002;

    /**
     * google iab error
     */
    public static final int ERROR_GOOGLE_PAY_ERROR = -3003;

    /**
     * google iab query failed
     */
    public static final int ERROR_GOOGLE_PAY_QUERY_FAILED = -3004;

    /**
     * google iab consume failed
     */
    public static final int ERROR_GOOGLE_PAY_CONSUME_FAILED = -3005;

    /**
     * google iab purchase failed
     */
    public static final int ERROR_GOOGLE_PAY_PURCHASE_FAILED = -3006;

    /**
     * google iab item is owned
     */
    public static final int ERROR_GOOGLE_PAY_ITEM_ALREADY_OWNED = -3007;

    /**
     * google iab purchase validate failed
     */
    public static final int ERROR_GOOGLE_PAY_VALIDATE_FAILED = -3008;

    /**
     * google pay product list is invalid
     */
    public static final int ERROR_PRODUCT_LIST_INVALID = -3009;

    /**
     * google pay iab service async in progress
     */
    public static final int ERROR_GOOGLE_PAY_IAB_ASYNC_IN_PROGRESS = -3010;

    public static final int ERROR_GOOGLE_LOGIN_FAIL = -3011;

    /**
     * the purchased item not exits
     */
    public static final int ERROR_GOOGLE_PAY_NO_PURCHASED_ITEM = -3012;

    /**
     * not select item when pay
     */
    public static final int ERROR_GOOGLE_PAY_NO_SELECTED_ITEM = -3013;

    /**
     * HW login failed
     */
    public static final int ERROR_HW_LOGIN_FAIL = -3014;

    /**
     * HW pay failed
     */
    public static final int ERROR_HW_PAY_FAIL = -3015;

    /**
     * HW pay failed area not support
     */
    public static final int ERROR_HW_PAY_FAIL_AREA_NOT_SUPPORT = -3016;

    /** inheritance login fail */
    public static final int ERROR_INHERITANCE_LOGIN_FAIL = 10044;

    /**
     * 账号已注销
     */
    public static final int ERROR_ACCOUNT_DELETED = 11001;

    /**
     * Honor login fail
     */
    public static final int ERROR_HONOR_LOGIN_FAIL = 10050;

    /**
     * 账号已被绑定
     */
    public static final int ERROR_ACCOUNT_ALREADY_BOUND = 10031;
    //</editor-fold>

    public static boolean isDomainError(ExError error) {
        // The error must be non-null, because getCode is called without a check. The set differs
        // from isHttpRequestError: RESPONSE_NULL_DATA counts here but NETWORK_UNAVAILABLE does
        // not, so a -100000 error is an HTTP request error yet not a domain error.
        switch (error.getCode()) {
            case RESPONSE_NULL_DATA:
            case RESPONSE_NOT_OK:
            case TIME_OUT:
            case REQUEST_EXCEPTION:
            case UNKNOWN_HOST_EXCEPTION: {
                return true;
            }
        }
        return false;
    }

    public static boolean isHttpRequestError(ExError error) {
        // A null error is simply not an HTTP error; otherwise the int overload decides from the
        // code.
        if (error == null) {
            return false;
        }
        return isHttpRequestError(error.getCode());
    }

    public static String getErrorMsg(int errorCode) {
        // Uses whatever context SdkHelper currently holds. EwAppHelper.init sets that context
        // before anything else.
        return getErrorMsg(SdkHelper.getCurrentContext(), errorCode);
    }

    public static String getErrorMsg(Context context, int errorCode) {
        // The context must be non-null, because getApplicationContext is called on it directly.
        return ResourceUtil.getString(context.getApplicationContext(), getErrorKey(errorCode));
    }

    public static String getErrorMsg(int errorCode, Object... params) {
        return getErrorMsg(SdkHelper.getCurrentContext(), errorCode, params);
    }

    public static String getErrorMsg(Context context, int errorCode, Object... params) {
        // The params are handed to ResourceUtil together with the key, for resources that take
        // format arguments.
        return ResourceUtil.getString(context.getApplicationContext(), getErrorKey(errorCode), params);
    }

    private static String getErrorKey(int errorCode) {
        // Several codes share one key. For example, TIME_OUT (-100010) and ERROR_REQUEST_FAIL
        // (2001) both resolve to ew_error_request_fail. Any code without a case, such as
        // ERROR_LOGIN_CANCEL or the ad codes, reaches the fallback at the end.
        switch (errorCode) {
            case PRODUCT_QUERY_FAIL:
            case PRODUCT_QUERY_INVALID:
            case PURCHASED_ITEM_NOT_EXITS: {
                return "ew_product_invalid";
            }

            case NO_SPECIAL_ITEM: {
                return "ew_no_special_item";
            }

            case ERROR_HONOR_LOGIN_FAIL: {
                return "ew_error_ry_login_fail";
            }

            case ERROR_SERVER_BUSY:
            case RESPONSE_NULL_DATA:
            case REQUEST_PARAM_INVALID: {
                return "ew_error_receive_null_data";
            }

            case ERROR_INHERITANCE_LOGIN_FAIL: {
                return "ew_error_inheritance_login_fail";
            }

            case RESPONSE_NOT_OK: {
                return "ew_error_request_fail_with_msg";
            }

            case TIME_OUT:
            case REQUEST_EXCEPTION:
            case UNKNOWN_HOST_EXCEPTION:
            case ERROR_REQUEST_FAIL: {
                return "ew_error_request_fail";
            }

            case URL_PARAM_INVALID:
            case URL_PARAM_CONVERT_FAIL:
            case URL_PARAM_ENCRYPT_FAIL:
            case BODY_PARAM_INVALID:
            case BODY_PARAM_CONVERT_FAIL:
            case BODY_PARAM_ENCRYPT_FAIL:
            case ERROR_REQUEST_PARAM: {
                return "ew_error_request_param";
            }

            case RESPONSE_PARSE_ERROR:
            case PARAM_DECRYPT_FAIL:
            case ERROR_JSON_PARSE: {
                return "ew_error_json_parse";
            }

            case NETWORK_UNAVAILABLE:
            case ERROR_NETWORK_DISCONNECTED: {
                return "ew_error_network_disconnected";
            }

            // Same key as ERROR_ORDER_DUPLICATED further down, so the client code -100015 and the
            // code 3001 show the same message.
            case ORDER_DUPLICATED: {
                return "ew_error_order_duplicated";
            }

            case PURCHASE_VALIDATE_FAIL: {
                return "ew_error_pay_validate_fail";
            }

            case ERROR_TWITTER_LOGIN_FAIL: {
                return "ew_error_twitter_login_fail";
            }

            case ERROR_TWITTER_ALREADY_BOUND: {
                return "ew_error_twitter_already_bound";
            }

            case ERROR_FACEBOOK_LOGIN_FAIL: {
                return "ew_error_facebook_login_fail";
            }

            case ERROR_ACCOUNT_ALREADY_BOUND: {
                return "ew_error_account_already_bound";
            }

            case ERROR_GOOGLE_PAY_ERROR:
            case ERROR_GOOGLE_PAY_NO_PURCHASED_ITEM:
            case ERROR_GOOGLE_PAY_NO_SELECTED_ITEM: {
                return "ew_error_google_pay_error";
            }

            case ERROR_ORDER_DUPLICATED: {
                return "ew_error_order_duplicated";
            }

            case ERROR_GOOGLE_PAY_INIT_FAILED: {
                return "ew_error_google_pay_init_fail";
            }

            case ERROR_GOOGLE_PAY_QUERY_FAILED: {
                return "ew_error_google_pay_query_fail";
            }

            case ERROR_GOOGLE_PAY_CONSUME_FAILED: {
                return "ew_error_google_pay_consume_fail";
            }

            case ERROR_GOOGLE_PAY_PURCHASE_FAILED: {
                return "ew_error_google_pay_purchase_fail";
            }

            case ERROR_GOOGLE_PAY_ITEM_ALREADY_OWNED: {
                return "ew_error_google_pay_item_already_owned";
            }

            case ERROR_GOOGLE_PAY_VALIDATE_FAILED: {
                return "ew_error_google_pay_validate_fail";
            }

            case ERROR_PRODUCT_LIST_INVALID: {
                return "ew_error_google_product_list_invalid";
            }

            case ERROR_GOOGLE_PAY_IAB_ASYNC_IN_PROGRESS: {
                return "ew_error_google_pay_iab_async_in_progress";
            }

            // ERROR_RESPONSE_INVALID has the same value, -3014, so it also resolves to this key.
            case ERROR_HW_LOGIN_FAIL: {
                return "ew_error_hw_login_fail";
            }

            case ERROR_GOOGLE_LOGIN_FAIL: {
                return "ew_error_google_login_fail";
            }
        }
        // Fallback for every code not listed above.
        return "ew_error_unknown";
    }

    public static boolean isHttpRequestError(int code) {
        // True for exactly five codes: network unavailable, non-OK response, timeout, unknown host
        // and request exception. For example, -100010 gives true while -100008
        // (RESPONSE_PARSE_ERROR) gives false.
        switch (code) {
            case NETWORK_UNAVAILABLE:
            case RESPONSE_NOT_OK:
            case TIME_OUT:
            case UNKNOWN_HOST_EXCEPTION:
            case REQUEST_EXCEPTION: {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldDisplayCustomService(ExError error) {
        if (error == null) {
            return false;
        }
        // Only an alert type of exactly 1 returns true; a null error and every other alert type
        // return false.
        return error.getAlertType() == 1;
    }

    public static boolean isClientError(ExError error) {
        if (error == null) {
            return false;
        }
        // Range check on the code: at most -100000, above -200000, and not RESPONSE_DATA_INVALID.
        // For example, -100008 passes, -100014 is excluded explicitly, -200000 fails the lower
        // bound, 10002 fails the upper bound, and the ad codes at -110000 pass.
        return error.getCode() <= NETWORK_UNAVAILABLE && error.getCode() > PRODUCT_QUERY_FAIL && error.getCode() != RESPONSE_DATA_INVALID;
    }

}
