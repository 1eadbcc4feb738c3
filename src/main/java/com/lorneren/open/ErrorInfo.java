/*
 * Describes one failure for the game: a code and message, the kind of dialog, and ids that trace
 * the request. toString builds JSON by hand, escaping every String field, so every key is present
 * in the output whatever was set. The constructors chain, each adding one id to the one before it.
 */
package com.lorneren.open;

/**
 * 错误信息; toString() is the JSON text that reaches the game (Unity's errMsg).
 */
public class ErrorInfo {

    private int errorCode;
    private String errorMsg;
    /**
     * 1: a plain error, shown as a toast or a one-button dialog.
     */
    private int errorType = 1;
    /**
     * 0 until set; only the value 1 turns on the customer-service option.
     */
    private int alertType;
    /**
     * Starts as an empty String so the JSON holds "" until a trace id is set.
     */
    private String traceId = "";
    /**
     * Has no default, so until set it is written into the JSON as the text null inside quotes.
     */
    private String serverTid;
    private String requestId = "";
    private String requestUrl = "";

    public ErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public ErrorInfo(int errorCode, String errorMsg, String traceId) {
        this(errorCode, errorMsg);
        // Runs after the two-argument constructor has set the code and message.
        this.traceId = traceId;
    }

    public ErrorInfo(int errorCode, String errorMsg, String traceId, String serverTid) {
        this(errorCode, errorMsg, traceId);
        this.serverTid = serverTid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Nothing in this class changes errorType, so every instance reports 1.
     */
    public int getErrorType() {
        return errorType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    /**
     * Whether the error's dialog offers the customer service: alert type 1.
     */
    public boolean shouldShowCustomService() {
        return alertType == 1;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setServerTid(String serverTid) {
        this.serverTid = serverTid;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    @Override
    public String toString() {
        // Numbers go in unquoted and Strings quoted and escaped; for example, code 5 with message
        // a"b gives {"errorCode":5,"errorMsg":"a\"b", then the remaining keys.
        return "{" +
                "\"errorCode\":" + errorCode +
                ",\"errorMsg\":\"" + jsonEscape(errorMsg) + "\"" +
                ",\"errorType\":" + errorType +
                ",\"alertType\":" + alertType +
                ",\"traceId\":\"" + jsonEscape(traceId) + "\"" +
                ",\"serverTid\":\"" + jsonEscape(serverTid) + "\"" +
                ",\"requestId\":\"" + jsonEscape(requestId) + "\"" +
                ",\"requestUrl\":\"" + jsonEscape(requestUrl) + "\"" +
                '}';
    }

    private static String jsonEscape(String s) {
        // A null input becomes the four letters null, so null fields never throw here.
        String v = String.valueOf(s);
        StringBuilder sb = new StringBuilder(v.length());
        // Characters from 0x20 upward, including non-ASCII ones, are copied as they are.
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append("\\u00").append(Character.forDigit(c >> 4, 16))
                                .append(Character.forDigit(c & 0xF, 16));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
