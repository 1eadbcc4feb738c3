/*
 * Error value carrying a numeric code, its message text, optional tracing fields and errorType and
 * alertType flags. The static createError factories look up the message for a code through
 * ErrorCode.getErrorMsg, while the constructors take the message as given. Every field can be
 * changed through setters, and toString renders them all as one JSON-shaped string.
 */
package com.ew.intl.open;

public class ExError {

    private int code;
    private String msg;
    /**
     * Defaults to 1 because no constructor sets it; alertType below stays at the int default of 0.
     */
    private int errorType = 1;
    private int alertType;
    private String clientTid;
    private String serverTid;
    /**
     * These three start as empty strings, whereas clientTid and serverTid stay null unless the
     * four-argument constructor or a setter fills them.
     */
    private String traceId = "";
    private String requestId = "";
    private String requestUrl = "";

    /**
     * Message text comes from ErrorCode.getErrorMsg with bindParams passed through. A call with
     * only a code, such as createError(5), binds to the one-argument overload below, because Java
     * tries varargs overloads last.
     */
    public static ExError createError(int code, Object... bindParams) {
        return new ExError(code, ErrorCode.getErrorMsg(code, bindParams));
    }

    public static ExError createError(int code) {
        return new ExError(code, ErrorCode.getErrorMsg(code));
    }

    public ExError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ExError(int code, String msg, String clientTid, String serverTid) {
        this.code = code;
        this.msg = msg;
        this.clientTid = clientTid;
        this.serverTid = serverTid;
    }

    /**
     * Leaves clientTid and serverTid null, just as the four-argument constructor leaves traceId as
     * an empty string.
     */
    public ExError(int code, String msg, String traceId) {
        this.code = code;
        this.msg = msg;
        this.traceId = traceId;
    }

    public int getAlertType() {
        return alertType;
    }

    public String getClientTid() {
        return clientTid;
    }


    public int getCode() {
        return code;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getServerTid() {
        return serverTid;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public void setClientTid(String clientTid) {
        this.clientTid = clientTid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setServerTid(String serverTid) {
        this.serverTid = serverTid;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public String toString() {
        // Concatenates the nine fields in a fixed order; string concatenation writes any null
        // field as the text null.
        return "{" +
                "\"code\":" + code +
                ",\"msg\":\"" + msg + "\"" +
                ",\"clientTid\":\"" + clientTid + "\"" +
                ",\"serverTid\":\"" + serverTid + "\"" +
                ",\"errorType\":\"" + errorType + "\"" +
                ",\"traceId\":\"" + traceId + "\"" +
                ",\"alertType\":" + alertType +
                ",\"requestId\":" + requestId +
                ",\"requestUrl\":" + requestUrl +
                '}';
    }

}
