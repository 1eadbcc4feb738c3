/*
 * Integer status and error constants with no logic. STATUS_DEFAULT and STATUS_NONE are both 0, and
 * the error codes are positive six-digit values, unlike the negative client codes in ErrorCodes.
 */
package com.lorneren.api;

public class ResultCodes {
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_ACTIVE = 1;

    /**
     * Two series, 100001 to 100007 and 110001 to 110005.
     */
    public static final int ERROR_CODE_100001 = 100001;
    public static final int ERROR_CODE_100002 = 100002;
    public static final int ERROR_CODE_100003 = 100003;
    public static final int ERROR_CODE_100004 = 100004;
    public static final int ERROR_CODE_100005 = 100005;
    public static final int ERROR_CODE_100006 = 100006;
    public static final int ERROR_CODE_100007 = 100007;

    public static final int ERROR_CODE_110001 = 110001;
    public static final int ERROR_CODE_110002 = 110002;
    public static final int ERROR_CODE_110003 = 110003;
    public static final int ERROR_CODE_110004 = 110004;
    public static final int ERROR_CODE_110005 = 110005;


    public static final int STATUS_NONE = 0;
}
