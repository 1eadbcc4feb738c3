package com.lorneren.net;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request config
 */
public class RequestConfig {

    /**
     * Default connect timeout is 15 seconds (ms).
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = 15000;

    /**
     * Default read timeout is 15 seconds (ms).
     */
    public static final int DEFAULT_READ_TIMEOUT = 15000;

    /**
     * The url stays null until setUrl gets a non-null value, and request() returns null while it
     * is null or empty.
     */
    private String url;// Request url.
    /**
     * Appended after a "?" by RequestUtil.buildUrl; no "?" is added when the url already ends with
     * one.
     */
    private String urlParams;// Parameter of request url, will build the url if not null: url?urlParams.
    private String bodyParams;// Request body, not used on method GET.
    private String tid;// Transaction ID.
    private String encoding = "UTF-8";
    private String contentType;
    private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    private int readTimeout = DEFAULT_READ_TIMEOUT;
    private Map<String, String> headers;
    /**
     * request() fails on a null method, because switching on a null enum throws.
     */
    private RequestMethod method = RequestMethod.POST;

    public RequestConfig() {
    }

    @Override
    public String toString() {
        return "RequestConfig{" +
                "url='" + url + '\'' +
                ", urlParams='" + urlParams + '\'' +
                ", bodyParams='" + bodyParams + '\'' +
                ", tid='" + tid + '\'' +
                ", encoding='" + encoding + '\'' +
                ", contentType='" + contentType + '\'' +
                ", connectionTimeOut=" + connectTimeout +
                ", readTimeOut=" + readTimeout +
                ", headers=" + headers +
                ", method=" + method +
                '}';
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Get request url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Set request url.
     */
    public void setUrl(String url) {
        // A null url is ignored, so the previous url is kept; an empty string is still stored.
        if (url == null) {
            return;
        }
        this.url = url;
    }

    /**
     * Get parameter of request url, will build the url if not null: url?urlParams.
     */
    public String getUrlParams() {
        return urlParams;
    }

    /**
     * Set parameter of request url, will build the url if not null: url?urlParams.
     */
    public void setUrlParams(String urlParams) {
        // A null value is ignored and cannot clear urlParams once set; an empty string clears it
        // in effect, because buildUrl skips empty params.
        if (urlParams == null) {
            return;
        }
        this.urlParams = urlParams;
    }

    /**
     * Request body, not used on method GET.
     */
    public String getBodyParams() {
        return bodyParams;
    }

    /**
     * Request body, not used on method GET.
     */
    public void setBodyParams(String bodyParams) {
        this.bodyParams = bodyParams;
    }

    /**
     * Default UTF-8.
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Default UTF-8.
     */
    public void setEncoding(String encoding) {
        // Null or empty is ignored, so the encoding is never empty and body.getBytes(encoding)
        // always gets a charset name.
        if (TextUtils.isEmpty(encoding)) {
            return;
        }
        this.encoding = encoding;
    }

    /**
     * For example: application/json; charset=utf-8
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * For example: application/json; charset=utf-8
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Default connect timeout is 15 seconds (ms).
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Default connect timeout is 15 seconds (ms).
     */
    public void setConnectTimeout(int connectTimeout) {
        // Zero or negative is ignored; HttpURLConnection would treat zero as an infinite timeout
        // and reject a negative one.
        if (connectTimeout <= 0) {
            return;
        }
        this.connectTimeout = connectTimeout;
    }

    /**
     * Default read timeout is 15 seconds (ms).
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * Default read timeout is 15 seconds (ms).
     */
    public void setReadTimeout(int readTimeout) {
        if (readTimeout <= 0) {
            return;
        }
        this.readTimeout = readTimeout;
    }

    /**
     * Request headers.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Request headers.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Get header value.
     *
     * @param name header name
     * @return null if no headers.
     */
    public String getHeader(String name) {
        // An empty name returns null the same way a missing header does.
        if (headers == null || headers.isEmpty() || TextUtils.isEmpty(name)) {
            return null;
        }
        return headers.get(name);
    }

    /**
     * Put header.
     */
    public void putHeader(String name, String value) {
        // A null or empty name is dropped, and the map is created lazily on the first put.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(name, value);
    }

    public RequestMethod getMethod() {
        return method;
    }

    /**
     * Default value is {@link RequestMethod#POST}
     */
    public void setMethod(RequestMethod method) {
        this.method = method;
    }

    /**
     * Shallow copy: the headers map is shared, so putHeader on either config changes both.
     */
    public RequestConfig(RequestConfig copy) {
        this.url = copy.url;
        this.urlParams = copy.urlParams;
        this.bodyParams = copy.bodyParams;
        this.tid = copy.tid;
        this.encoding = copy.encoding;
        this.contentType = copy.contentType;
        this.connectTimeout = copy.connectTimeout;
        this.readTimeout = copy.readTimeout;
        this.headers = copy.headers;
        this.method = copy.method;
    }
}
