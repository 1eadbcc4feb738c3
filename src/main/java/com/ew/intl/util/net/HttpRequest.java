/*
 * Mutable description of one HTTP call that HttpClient reads when building a connection. Defaults
 * are POST, UTF-8 and 15-second timeouts; the setters for timeouts, charset, URL and query ignore
 * non-positive, empty or null values so those defaults stay in place. Headers live in a map
 * created on the first addHeader, and the copy constructor shares that map rather than copying it.
 */
package com.ew.intl.util.net;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    /**
     * 连接超时时间
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = 1000 * 15;

    /**
     * 读取时间
     */
    public static final int DEFAULT_READ_TIMEOUT = 1000 * 15;


    private String contentType;

    private Map<String, String> headers;

    /**
     * Used both to encode the body and its Content-Length and as the value of the Charset header.
     */
    private String charset = "UTF-8";

    private String url;

    /**
     * Appended after "?" by HttpClient.request, not sent in the body.
     */
    private String query;

    private RequestMethod method = RequestMethod.POST;

    private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;

    private int readTimeout = DEFAULT_READ_TIMEOUT;

    /**
     * Shown in log lines as "tid[tag], " so entries of one call can be matched.
     */
    private String tag;

    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCharset() {
        return charset;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout <=0) {
            return;
        }
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCharset(String charset) {
        if (TextUtils.isEmpty(charset)) {
            return;
        }

        this.charset = charset;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setReadTimeout(int readTimeout) {
        if (readTimeout <=0) {
            return;
        }

        this.readTimeout = readTimeout;
    }

    public void setUrl(String url) {
        if (null == url) {
            return;
        }

        this.url = url;
    }

    public void setQuery(String query) {
        if (query == null) {
            return;
        }
        this.query = query;
    }

    public String getHeader(String name) {
        // Lookup is by exact key, since HashMap compares names case-sensitively.
        if (headers == null || headers.isEmpty() || TextUtils.isEmpty(name)) {
            return null;
        }

        return headers.get(name);
    }

    public void addHeader(String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (null == headers) {
            headers = new HashMap<String, String>();
        }

        // A repeated name replaces the earlier value.
        headers.put(name, value);
    }

    /**
     * Field-by-field copy; headers is the same map object, so adding a header to either request
     * changes both.
     */
    public HttpRequest(HttpRequest request) {
        this.url = request.url;
        this.query = request.query;
        this.body = request.body;
        this.tag = request.tag;
        this.charset = request.charset;
        this.contentType = request.contentType;
        this.connectTimeout = request.connectTimeout;
        this.readTimeout = request.readTimeout;
        this.headers = request.headers;
        this.method = request.method;
    }
    public HttpRequest() {}

    public void setMethod(RequestMethod method) {
        this.method = method;
    }
}
