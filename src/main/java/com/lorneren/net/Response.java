/*
 * Holds the outcome of one request made by RequestUtil.requestInner: the status code and message,
 * body text, headers, content type and length, the config that was sent, and two timings. The
 * fields start at their defaults and are filled through setters. result is set only for a 200
 * reply, and responseMsg only for other codes.
 */
package com.lorneren.net;

import java.util.List;
import java.util.Map;

public class Response {

    /**
     * The default -2 stays until setResponseCode is called. It differs from the -1 that
     * HttpURLConnection reports when a reply is not valid HTTP.
     */
    private int responseCode = -2;
    private String responseMsg;
    private String result;
    private String contentType;
    /**
     * RequestUtil never sets this field, so it stays null unless a caller sets it.
     */
    private String encoding;
    private long contentLength;
    private Map<String, List<String>> headers;
    private RequestConfig requestConfig;
    /**
     * Both timings start at the beginning of requestInner. connectCostMillis ends after connect.
     * costMillis ends after the body is read or the status message is fetched.
     */
    private long connectCostMillis;
    private long costMillis;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Return whether the response is success.
     * @return responseCode == 200
     */
    public boolean isSuccess() {
        // Only exactly 200 counts as success, so other 2xx codes and the -2 default return false.
        return responseCode == 200;
    }

    /**
     * Get response message.
     */
    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    /**
     * Get response code.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "Response{" +
                "responseCode=" + responseCode +
                ", responseMsg='" + responseMsg + '\'' +
                ", result='" + result + '\'' +
                ", contentType='" + contentType + '\'' +
                ", encoding='" + encoding + '\'' +
                ", contentLength=" + contentLength +
                ", headers=" + headers +
                ", requestConfig=" + requestConfig +
                ", connectCostMillis=" + connectCostMillis +
                ", costMillis=" + costMillis +
                '}';
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Response encoding.
     */
    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Response headers.
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * Response content length.
     * @return response content length.
     */
    public long getContentLength() {
        return contentLength;
    }

    /**
     * Request config.
     */
    public RequestConfig getRequestConfig() {
        return requestConfig;
    }

    public void setRequestConfig(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }

    /**
     * Get the total cost millis of http request.
     */
    public long getCostMillis() {
        return costMillis;
    }

    public void setCostMillis(long costMillis) {
        this.costMillis = costMillis;
    }

    /**
     * Get the cost millis until the connection is established.
     */
    public long getConnectCostMillis() {
        return connectCostMillis;
    }

    public void setConnectCostMillis(long connectCostMillis) {
        this.connectCostMillis = connectCostMillis;
    }
}
