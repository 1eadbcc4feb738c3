/*
 * Sends HTTP and HTTPS requests over HttpURLConnection and offers a few standalone network
 * helpers. request copies the caller's HttpRequest, appends its query to the URL and passes the
 * copy to doRequest, which opens the connection (HTTPS gets a default TLS context from
 * applySslContext), sets standard and caller headers, writes the body for POST and PUT, connects
 * and fills an HttpResponse with status, headers, timings and, only for status 200, the body text.
 * Exceptions from doRequest reach the caller. fetchContentLength, checkConnection, buildQuery and
 * downloadFile each work on their own and share only logging and the scheme helpers.
 */
package com.ew.intl.util.net;

import android.os.Build;
import android.text.TextUtils;

import com.ew.intl.util.LogUtils;
import com.ew.intl.util.NumberUtils;
import com.ew.intl.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpClient {

    private static final String TAG = LogUtils.buildTag("RequestUtil");

    private static boolean isDebug() {
        return LogUtils.isDebug();
    }

    /**
     * Returns null for a null request or an empty URL; exceptions raised while opening, writing or
     * reading the connection propagate.
     */
    public static HttpResponse request(HttpRequest request) throws Exception {
        if (request == null || TextUtils.isEmpty(request.getUrl())) {
            return null;
        }

        // Working on a copy keeps the caller's URL free of the appended query, though the copy
        // shares the caller's headers map.
        HttpRequest r = new HttpRequest(request);
        r.setUrl(appendQuery(r.getUrl(), r.getQuery()));

        return doRequest(r);
    }

    private static boolean isHttps(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.toLowerCase().startsWith("https");
    }

    /**
     * Must run before connect and before any response is read, because HttpURLConnection accepts
     * output only while unconnected; the bytes use the request charset, the same encoding used for
     * the Content-Length header.
     */
    private static void writeBody(HttpURLConnection conn, HttpRequest request, String body) throws IOException {
        conn.setDoInput(true);
        conn.setDoOutput(true);
        BufferedOutputStream os = new BufferedOutputStream(conn.getOutputStream());
        os.write(body.getBytes(request.getCharset()));
        os.flush();
        os.close();
    }

    private static HttpResponse doRequest(HttpRequest request) throws Exception {
        LogUtils.logInfo(TAG, logPrefix(request) + "requestInner: %s", request);

        // One start time feeds both elapsedTime and totalTime below.
        long startTimestamp = System.currentTimeMillis();

        HttpResponse response = new HttpResponse();
        response.setRequest(request);

        BufferedReader reader;
        HttpURLConnection connection = null;

        StringBuilder builder = new StringBuilder();
        String line;
        String contentType;

        try {
            URL url = new URL(request.getUrl());
            // schemeType returns only HTTP or HTTPS, so one of the two branches always assigns
            // connection.
            switch (schemeType(request.getUrl())) {
                case Scheme.HTTP:
                    connection = (HttpURLConnection) url.openConnection();
                    break;
                case Scheme.HTTPS:
                    URLConnection conn = url.openConnection();
                    connection = (HttpsURLConnection) applySslContext(conn, request);
                    break;
            }

            connection.setUseCaches(false);
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", request.getCharset());
            connection.setRequestProperty("User-Agent",
                    System.getProperties().getProperty("http.agent") + " CWAndroidSDK");

            // A null body becomes "" so the length and write steps need no null checks.
            final String body = StringUtils.nullToEmpty(request.getBody());

            // The length is in encoded bytes, not characters, e.g. "é" in UTF-8 counts as 2.
            connection.setRequestProperty("Content-Length", TextUtils.isEmpty(body) ? "0" : String.valueOf(body.getBytes(request.getCharset()).length));

            // An explicit content type always wins; without one, the form-urlencoded type is sent
            // only when there is a body.
            if (TextUtils.isEmpty(request.getContentType())) {
                if (!TextUtils.isEmpty(body)) {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
            } else {
                connection.setRequestProperty("Content-Type", request.getContentType());
            }

            // Caller headers are applied last and setRequestProperty replaces an earlier value, so
            // a caller header with the same name overrides Connection, Charset, User-Agent,
            // Content-Length or Content-Type.
            Map<String, String> headers = request.getHeaders();
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            if (isDebug()) {
                // getRequestProperties only works before the connection is made, which is why this
                // debug dump comes ahead of connect.
                Map<String, List<String>> reqHeaders = connection.getRequestProperties();
                if (reqHeaders != null && !reqHeaders.isEmpty()) {
                    StringBuilder s = new StringBuilder(logPrefix(request));
                    s.append("Request Headers:\n");

                    List<String> values;
                    for (Map.Entry<String, List<String>> entry : reqHeaders.entrySet()) {
                        values = entry.getValue();
                        s.append(entry.getKey()).append(":").append(values).append("\n");
                    }

                    LogUtils.logInfo(TAG, s.toString());
                }
            }

            // GET writes nothing even when a body was set; POST and PUT send it.
            switch (request.getMethod()) {
                case GET:
                    connection.setRequestMethod("GET");
                    break;
                case POST:
                    connection.setRequestMethod("POST");
                    writeBody(connection, request, body);
                    break;
                case PUT:
                    connection.setRequestMethod("PUT");
                    writeBody(connection, request, body);
                    break;
            }

            connection.connect();

            // elapsedTime covers the time up to connect, while totalTime, set later, also includes
            // reading the status and body.
            long elapsedTime = System.currentTimeMillis() - startTimestamp;
            response.setElapsedTime(elapsedTime);
            response.setCode(connection.getResponseCode());
            response.setContentLength(connection.getContentLength());
            response.setHeaders(connection.getHeaderFields());

            contentType = connection.getContentType();
            response.setContentType(contentType);

            if (isDebug()) {
                LogUtils.logInfo(TAG, logPrefix(request) + "requestInner: response: " +
                                "code: %d, contentType: %s",
                        response.getCode(), contentType);
            }

            // Any status other than 200, including other 2xx codes, returns here with the status
            // message and no body read.
            if (response.getCode() != HttpURLConnection.HTTP_OK) {
                response.setMessage(connection.getResponseMessage());
                response.setTotalTime(System.currentTimeMillis() - startTimestamp);
                return response;
            }

            // A content type naming charset=gbk in any letter case is read as GBK; every other
            // response uses the reader's default charset.
            if (!TextUtils.isEmpty(contentType) && contentType.toLowerCase().contains("charset=gbk")) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "GBK"));
            } else {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            }

            // readLine drops line terminators, so a body "a\nb" is stored as "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            response.setBody(builder.toString());
            response.setTotalTime(System.currentTimeMillis() - startTimestamp);

            reader.close();

            return response;
        } finally {
            // Runs on success, early return and exception alike, so the connection is released in
            // each case.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String appendQuery(String url, String query) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(query)) {
            return url;
        }

        if (url.endsWith("?")) {
            return (url + query);
        }

        return url + "?" + query;
    }

    /**
     * init with three nulls uses the default key managers, trust managers and random source, so
     * certificate checks follow the platform defaults; a failure is logged and the connection
     * keeps its previous socket factory. The request may be null, as from checkConnection, which
     * logPrefix tolerates.
     */
    private static URLConnection applySslContext(URLConnection connection, HttpRequest request) {
        try {
            // 使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);
            ((HttpsURLConnection) connection).setSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            LogUtils.logWarning(TAG, logPrefix(request) + "getHttpsURLConnection", e);
        }

        return connection;
    }


    private static int schemeType(String url) {
        // Any URL not starting with "https" in any letter case is treated as HTTP.
        return url.toLowerCase().startsWith("https") ? Scheme.HTTPS : Scheme.HTTP;
    }

    public static long fetchContentLength(String url) {
        // Stays -1 when the URL cannot be opened or the status is not 200.
        long contentLength = -1L;
        try {
            URL imgUrl = new URL(url);
            HttpURLConnection httpCon = (HttpURLConnection)imgUrl.openConnection();
            httpCon.setConnectTimeout(15000);
            httpCon.setReadTimeout(15000);
            if (httpCon.getResponseCode() == 200) {
                // getContentLengthLong exists from API 24 and can report lengths above
                // Integer.MAX_VALUE; older versions use the int getter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentLength = httpCon.getContentLengthLong();
                } else {
                    contentLength = (long)httpCon.getContentLength();
                }
                // A negative length means these getters found no usable value, so the raw
                // Content-Length header is parsed instead.
                if (contentLength < 0L) {
                    contentLength = NumberUtils.parseLongOrZero(httpCon.getHeaderField("Content-Length"));
                }
            } else {
                httpCon.disconnect();
            }
        } catch (Exception e) {
            LogUtils.logFatal(TAG, "getContentLength" + e);
        }

        return contentLength;
    }

    /**
     * 检测url是否可以访问
     *
     * @param url 域名地址
     * @param timeout 超时时间
     * @return true可访问
     */
    public static boolean checkConnection(String url, int timeout) {
        // True only when a GET to the URL answers 200 within the timeout, given in milliseconds
        // and used for both connect and read; any exception leaves the result false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        boolean connected = false;
        HttpURLConnection connection;
        try {
            URL remoteUrl = new URL(url);
            if (isHttps(url)) {
                connection = (HttpsURLConnection) applySslContext(remoteUrl.openConnection(), null);
            } else {
                connection = (HttpURLConnection) remoteUrl.openConnection();
            }

            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                connected = true;
            } else {
                if (isDebug()) {
                    LogUtils.logFatal(TAG, "checkConnection: url: %s, timeout: %d, responseCode: %d",
                            url, timeout, code);
                }

                connected = false;
            }

            connection.disconnect();

        } catch (Exception e) {
            if (isDebug()) {
                LogUtils.logFatal(TAG, "checkConnection: url: %s, timeout: %d, err: %s", url, timeout, e);
            }
        }

        return connected;
    }

    public static <T> String buildQuery(Map<String, T> params, boolean shouldEncode, boolean ignoreEmptyValue) throws UnsupportedEncodingException {
        if (params != null && !params.isEmpty()) {
            List<String> keys = new ArrayList<String>(params.keySet());
            // Keys are sorted so the output order does not depend on the map, e.g. {b="x y", a=1}
            // with encoding gives "a=1&b=x+y", since URLEncoder writes a space as "+".
            Collections.sort(keys);
            StringBuilder builder = new StringBuilder();

            String key;
            String value;
            for(int i = 0; i < keys.size(); ++i) {
                key = keys.get(i);
                value = String.valueOf(params.get(key));
                // With ignoreEmptyValue set, pairs whose value text is empty are dropped;
                // otherwise they appear as "key=".
                if (!ignoreEmptyValue || !TextUtils.isEmpty(value)) {
                    builder.append(key);
                    builder.append("=");
                    if (TextUtils.isEmpty(value)) {
                        builder.append("");
                    } else {
                        if (shouldEncode) {
                            value = URLEncoder.encode(value, "utf-8");
                        }

                        builder.append(value);
                    }

                    builder.append("&");
                }
            }

            // Removes the "&" added after the last pair; if every pair was skipped the builder is
            // empty and "" is returned.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            return builder.toString();
        } else {
            return "";
        }
    }

    private static String logPrefix(HttpRequest request) {
        if (request == null || TextUtils.isEmpty(request.getTag())) {
            return "";
        }

        // e.g. tag "42" gives "tid[42], ".
        return "tid[" + request.getTag() + "], ";
    }

    /**
     * Integer codes returned by schemeType and matched in doRequest's switch.
     */
    private static final class Scheme {
        private static final int HTTP = 0;

        private static final int HTTPS = 1;
    }

    /**
     * 下载远程文件并保存到本地
     *
     * @param remoteFilePath
     *            远程文件路径
     * @param localFilePath
     *            本地文件路径
     */
    public static File downloadFile(String remoteFilePath, String localFilePath) {
        // Saves under localFilePath, named after the last segment of the url's file part, and
        // creates missing parent directories. Errors are printed, not thrown, so the returned File
        // is null when the download fails.
        URL urlfile;
        HttpURLConnection httpUrl = null;
        BufferedInputStream bis = null;
        OutputStream outStream = null;
        File f = null;
        try {
            urlfile = new URL(remoteFilePath);
            httpUrl = (HttpURLConnection) urlfile.openConnection();
            httpUrl.connect();
            // getFile returns the path plus any query string, and the name is the text after the
            // last File.separatorChar, which is '/' on Android, e.g. "/a/b.apk" gives "b.apk".
            String filename = httpUrl.getURL().getFile();
            filename = filename.substring(filename.lastIndexOf(File.separatorChar) + 1);

            bis = new BufferedInputStream(httpUrl.getInputStream());
            String filePath = localFilePath + File.separatorChar + filename;
            f = new File(filePath);
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            outStream = new FileOutputStream(f);
            // Copies in 1 KB chunks until read returns -1, writing only the bytes actually read.
            byte[] buf = new byte[1024];
            int read;
            while ((read = bis.read(buf)) != -1) {
                outStream.write(buf, 0, read);
            }
            bis.close();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            f = null;
        }
        return f;

    }
}
