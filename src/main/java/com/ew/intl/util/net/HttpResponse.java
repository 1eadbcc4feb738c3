/*
 * Result holder that HttpClient.doRequest fills: status, headers, content type and length, timings
 * and the originating request, plus the body text for status 200 or the status message otherwise.
 */
package com.ew.intl.util.net;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class HttpResponse {

    /**
     * -2 marks that no status was set, distinct from the -1 that getResponseCode reports for an
     * invalid response.
     */
    private int code = -2;
    private String message;
    private String body;
    private String contentType;
    /**
     * Comes from the int getContentLength, which is -1 when the length is unknown.
     */
    private long contentLength;
    /**
     * totalTime includes reading the body, while elapsedTime stops at connect.
     */
    private long totalTime;
    private long elapsedTime;
    private Map<String, List<String>> headers;
    private HttpRequest request;
    /**
     * Not set anywhere in HttpClient, so it stays null after doRequest.
     */
    private String errorMessage;

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccess() {
        // Only 200 counts, matching doRequest, which reads a body for that status alone.
        return code == HttpURLConnection.HTTP_OK;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long l) {
        this.contentLength = l;
    }

    public String getContentType() {
        return contentType;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setRequest(HttpRequest request) {
        this.request = request;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
