package com.lorneren.api;

import android.content.Context;

import com.lorneren.open.ErrorInfo;
import com.lorneren.util.ResourceUtils;

public class ErrorCodes {

    /**
     * CODE_SUCCESS and STATUS_OK are both 200, while ApiRequest treats 0 (ERROR_NONE) as success.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int ERROR_GENERIC = -100;
    public static final int ERROR_UNKNOWN = -1;
    /**
     * Local client-side codes are negative and run downward from this value; isFatalError depends
     * on that ordering.
     */
    public static final int ERROR_NETWORK_100000 = -100000;
    public static final int ERROR_REQUEST_FAIL_1 = -100001;//HTTP request failed, please try again later
    public static final int ERROR_NULL_DATA_2 = -100002;//The server returns empty data. Please try again later
    public static final int ERROR_REQUEST_PARAM_3 = -100003;//Interface request parameter error
    public static final int ERROR_REQUEST_PARAM_4 = -100004;//Interface request parameter error
    public static final int ERROR_REQUEST_PARAM_5 = -100005;//Interface request parameter error
    public static final int ERROR_JSON_PARSE_6 = -100006;//Failed to parse the returned data. Please try again later
    public static final int ERROR_NULL_DATA_7 = -100007;//The server returns empty data. Please try again later
    public static final int ERROR_JSON_PARSE_8 = -100008;//Failed to parse the returned data. Please try again later
    public static final int ERROR_REQUEST_FAIL_WITH_MSG = -100009;//HTTP request failed, with a message
    public static final int ERROR_REQUEST_FAIL_10 = -100010;//HTTP request failed, please try again later
    public static final int ERROR_REQUEST_PARAM_11 = -100011;//Interface request parameter error
    public static final int ERROR_REQUEST_PARAM_12 = -100012;//Interface request parameter error
    public static final int ERROR_REQUEST_PARAM_13 = -100013;//Interface request parameter error
    public static final int ERROR_CODE_14 = -100014;
    public static final int ERROR_CODE_15 = -100015;
    public static final int ERROR_CODE_16 = -100016;
    public static final int ERROR_REQUEST_FAIL_17 = -100017;//HTTP request failed, please try again later
    public static final int ERROR_CODE_20 = -100020;
    public static final int ERROR_CODE_21 = -100021;
    public static final int ERROR_CODE_22 = -100022;
    public static final int ERROR_CODE_23 = -100023;
    public static final int ERROR_CODE_30 = -100030;
    public static final int ERROR_CODE_31 = -100031;
    public static final int ERROR_CODE_32 = -100032;
    public static final int ERROR_CODE_33 = -100033;
    public static final int ERROR_CODE_34 = -100034;
    /**
     * Set by AreaRequest when the area response lacks required fields.
     */
    public static final int ERROR_AREA_INVALID = -100100;

    public static final int STATUS_OK = 200;
    public static final int ERROR_NONE = 0;
    /**
     * Codes from here on are positive and share the message keys of their negative counterparts.
     */
    public static final int ERROR_NULL_DATA_1000 = 1000;//The server returns empty data. Please try again later
    public static final int ERROR_NETWORK_DISCONNECTED = 2000;
    public static final int ERROR_REQUEST_FAIL_2001 = 2001;//HTTP request failed, please try again later
    public static final int ERROR_JSON_PARSE_2002 = 2002;//The return data is parsed abnormally
    public static final int ERROR_REQUEST_PARAM_2003 = 2003;//Interface request parameter error
    public static final int ERROR_ORDER_DUPLICATE = 3001;//Order repeat.
    public static final int ERROR_CODE_10001 = 10001;
    public static final int ERROR_CODE_10002 = 10002;
    /**
     * Not final, so its value can be changed at run time, unlike the other codes.
     */
    public static int ERROR_CODE_1002 = 1002;


    /**
     * Fatal means a local code at or below -100000, leaving out ERROR_CODE_14 and
     * ERROR_AREA_INVALID. For example, -100008 is fatal but 2001 is not.
     */
    public static boolean isFatalError(ErrorInfo errorInfo) {
        if (null == errorInfo) {
            return false;
        }
        return errorInfo.getErrorCode() <= ERROR_NETWORK_100000
                && errorInfo.getErrorCode() != ERROR_CODE_14
                && errorInfo.getErrorCode() != ERROR_AREA_INVALID;
    }

    public static boolean isRetryable(ErrorInfo errorInfo) {
        if (null == errorInfo) {
            return false;
        }
        return isRetryableCode(errorInfo.getErrorCode());
    }

    /**
     * Looks up the message through the application context, so any Context can be passed in; a
     * null context throws.
     */
    public static String getErrorMessage(Context context, int errorCode) {
        return ResourceUtils.getString2(context.getApplicationContext(), getErrorKey(errorCode));
    }

    public static String getFormattedErrorMessage(Context context, int errorCode, Object... args) {
        return ResourceUtils.getFormattedString(context.getApplicationContext(), getErrorKey(errorCode), args);
    }

    /**
     * Codes with no entry, including every server-defined code, fall back to
     * "super_error_unknown".
     */
    private static String getErrorKey(int errorCode) {
        switch (errorCode) {
            case ERROR_NETWORK_100000:
                return "super_error_network_disconnected";
            case ERROR_REQUEST_FAIL_WITH_MSG:
                return "super_error_request_fail_with_msg";
            case ERROR_REQUEST_FAIL_1:
            case ERROR_REQUEST_FAIL_10:
            case ERROR_REQUEST_FAIL_17:
            case 2001:
                return "super_error_request_fail";
            case ERROR_REQUEST_PARAM_13:
            case ERROR_REQUEST_PARAM_12:
            case ERROR_REQUEST_PARAM_11:
            case ERROR_REQUEST_PARAM_5:
            case ERROR_REQUEST_PARAM_4:
            case ERROR_REQUEST_PARAM_3:
            case 2003:
                return "super_error_request_param";
            case ERROR_JSON_PARSE_8:
            case ERROR_JSON_PARSE_6:
            case 2002:
                return "super_error_json_parse";
            case ERROR_NULL_DATA_7:
            case ERROR_NULL_DATA_2:
            case 1000:
                return "super_error_receive_null_data";
            case ERROR_NETWORK_DISCONNECTED:
                return "super_error_network_disconnected";
            case ERROR_ORDER_DUPLICATE:
                return "super_error_order_duplicate";
            default:
                return "super_error_unknown";
        }
    }

    /**
     * Only network and HTTP failure codes are retryable; parse, parameter and empty-data errors
     * never are.
     */
    public static boolean isRetryableCode(int errorCode) {
        switch (errorCode) {
            case ERROR_NETWORK_100000:
            case ERROR_REQUEST_FAIL_1:
            case ERROR_REQUEST_FAIL_10:
            case ERROR_REQUEST_FAIL_17:
            case ERROR_REQUEST_FAIL_WITH_MSG:
                return true;
            default:
                break;
        }
        return false;
    }
}
