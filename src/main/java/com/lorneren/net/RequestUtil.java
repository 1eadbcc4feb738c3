/*
 * Wraps HttpURLConnection for the SDK's network calls. request copies a RequestConfig, appends its
 * url params through buildUrl, and hands the copy to requestInner. requestInner opens an http or
 * https connection, applies timeouts, headers and the body according to the method, reads a 200
 * body into a Response, and disconnects in every case. The other helpers probe a content length,
 * check that a url is reachable, build sorted query strings, download images and files, and query
 * a list of IP services in turn through request. Verbose logging runs only when isDebug is true,
 * and getTidPrefix adds the transaction id to each message.
 */
package com.lorneren.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.lorneren.logic.SdkUtils;
import com.lorneren.util.BigDecimalUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public class RequestUtil {

    private static final String TAG = LogUtils.makeTag("RequestUtil");

    /**
     * getSchemeCode returns these codes and requestInner switches on them; there are only these
     * two values.
     */
    private static final class Scheme {
        private static final int HTTP = 0;
        private static final int HTTPS = 1;
    }

    /**
     * The request header dump and the response logging in requestInner are built only when this
     * returns true.
     */
    private static boolean isDebug() {
        return LogUtils.isLogEnabled();
    }

    /**
     * Request with a copy of the config, the url params are appended to the url.
     *
     * @return Response, null if url is null.
     */
    public static Response request(RequestConfig requestConfig) throws Exception {
        // A null config or an empty url returns null before any connection is opened.
        if (requestConfig == null || TextUtils.isEmpty(requestConfig.getUrl())) {
            return null;
        }
        // The copy leaves the caller's config unchanged when the url is rewritten, so reusing it
        // does not append the params a second time. The copy constructor shares the headers map
        // instead of cloning it.
        RequestConfig newConfig = new RequestConfig(requestConfig);
        String newUrl = buildUrl(newConfig.getUrl(), newConfig.getUrlParams());
        newConfig.setUrl(newUrl);
        return requestInner(newConfig);
    }

    /**
     * Performs the http(s) request; the connection is always disconnected afterwards.
     */
    private static Response requestInner(RequestConfig requestConfig) throws Exception {
        LogUtils.logVerbose(TAG, getTidPrefix(requestConfig) + "requestInner: %s", requestConfig);
        // connectCostMillis and costMillis are both measured from this moment, so both include the
        // time spent opening the connection.
        long startRequestTime = System.currentTimeMillis();
        Response response = new Response();
        // The response holds the copied config, so callers can read back the final url with its
        // params.
        response.setRequestConfig(requestConfig);
        // This builder is reused. The debug header dump replaces it and then resets it to an empty
        // builder, so the result below holds only body lines.
        StringBuilder builder = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            URL url = new URL(requestConfig.getUrl());
            // The scheme is chosen from the url prefix alone. For https, getHttpsURLConnection
            // casts the connection and gives it a TLS socket factory.
            switch (getSchemeCode(requestConfig.getUrl())) {
                case Scheme.HTTP:
                    conn = (HttpURLConnection) url.openConnection();
                    break;
                case Scheme.HTTPS:
                    URLConnection urlConnection = url.openConnection();
                    conn = (HttpsURLConnection) getHttpsURLConnection(urlConnection, requestConfig);
                    break;
            }
            conn.setUseCaches(false);
            conn.setConnectTimeout(requestConfig.getConnectTimeout());
            conn.setReadTimeout(requestConfig.getReadTimeout());
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", requestConfig.getEncoding());
            // The User-Agent is the platform's http.agent property with a fixed suffix. If the
            // property is unset, string concatenation makes the value start with "null".
            String userAgent = System.getProperties().getProperty("http.agent");
            conn.setRequestProperty("User-Agent", userAgent + " CWAndroidSDK");
            // The body is the string returned by StringUtils.toBodyString, not the raw bodyParams.
            // That string is what gets measured and written.
            String body = StringUtils.toBodyString(requestConfig.getBodyParams());
            String contentLength = "0";
            if (!TextUtils.isEmpty(body)) {
                // Content-Length counts encoded bytes, not characters. Example: with UTF-8 the
                // body "é" has string length 1 but encodes to 2 bytes, so the header is "2".
                contentLength = String.valueOf(body.getBytes(requestConfig.getEncoding()).length);
            }
            conn.setRequestProperty("Content-Length", contentLength);
            // Content-Type is set only when there is a body. It defaults to form-url-encoded when
            // the config has no content type.
            if (!TextUtils.isEmpty(body)) {
                if (TextUtils.isEmpty(requestConfig.getContentType())) {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                } else {
                    conn.setRequestProperty("Content-Type", requestConfig.getContentType());
                }
            }
            // Set header.
            Map<String, String> headers = requestConfig.getHeaders();
            // Custom headers are applied after the built-in properties, and setRequestProperty
            // replaces an existing value. So a custom Connection, Charset, User-Agent,
            // Content-Length or Content-Type overrides the one set above.
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (isDebug()) {
                // The request properties must be read before the connection is made, because
                // HttpURLConnection throws IllegalStateException for this call once it is
                // connected.
                Map<String, List<String>> requestHeads = conn.getRequestProperties();
                if (requestHeads != null && !requestHeads.isEmpty()) {
                    builder = new StringBuilder(getTidPrefix(requestConfig));
                    builder.append("Request Headers:\n");
                    for (Map.Entry<String, List<String>> entry : requestHeads.entrySet()) {
                        List<String> value = entry.getValue();
                        builder.append(entry.getKey());
                        builder.append(":");
                        builder.append(value);
                        builder.append("\n");
                    }
                    LogUtils.logVerbose(TAG, builder.toString());
                    builder = new StringBuilder();
                }
            }
            // GET sends no body even when one is configured. POST and PUT write it through
            // writeBody, and getOutputStream connects implicitly. Any other method value leaves
            // the connection's default method.
            switch (requestConfig.getMethod()) {
                case GET:
                    conn.setRequestMethod("GET");
                    break;
                case POST:
                    conn.setRequestMethod("POST");
                    writeBody(conn, requestConfig, body);
                    break;
                case PUT:
                    conn.setRequestMethod("PUT");
                    writeBody(conn, requestConfig, body);
                    break;
            }
            // connect does nothing if writeBody already connected. In that case connectCostMillis
            // also includes the time to upload the body.
            conn.connect();
            response.setConnectCostMillis(System.currentTimeMillis() - startRequestTime);
            // getResponseCode performs the exchange and can block up to the read timeout. A
            // timeout or I/O error propagates to the caller after the finally block disconnects.
            response.setResponseCode(conn.getResponseCode());
            response.setContentLength(conn.getContentLength());
            response.setHeaders(conn.getHeaderFields());
            String contentType = conn.getContentType();
            response.setContentType(contentType);
            if (isDebug()) {
                LogUtils.logVerbose(TAG,
                        getTidPrefix(requestConfig) + "requestInner: response: code: %d, contentType: %s",
                        response.getResponseCode(), contentType);
            }
            // A body is read only for status 200. Any other code, including other 2xx codes,
            // records just the status message and leaves result null.
            if (response.getResponseCode() == 200) {
                BufferedReader reader;
                InputStreamReader inputStreamReader;
                // GBK is used only when the response content type names it. Otherwise the reader
                // uses the platform default charset, not the configured encoding.
                if (!TextUtils.isEmpty(contentType) && contentType.toLowerCase().contains("charset=gbk")) {
                    inputStreamReader = new InputStreamReader(conn.getInputStream(), "GBK");
                } else {
                    inputStreamReader = new InputStreamReader(conn.getInputStream());
                }
                reader = new BufferedReader(inputStreamReader);
                String lines;
                // readLine strips line terminators, so the lines of a multi-line body are joined
                // without newlines.
                while ((lines = reader.readLine()) != null) {
                    builder.append(lines);
                }
                response.setResult(builder.toString());
                response.setCostMillis(System.currentTimeMillis() - startRequestTime);
                inputStreamReader.close();
            } else {
                response.setResponseMsg(conn.getResponseMessage());
                response.setCostMillis(System.currentTimeMillis() - startRequestTime);
            }
        } finally {
            // This runs on success and on exceptions alike, so the connection is released either
            // way.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    /**
     * Get the code of protocol scheme. {@link Scheme}
     */
    private static int getSchemeCode(String url) {
        // Any url that does not start with https, including null or empty, is treated as http.
        return isHttps(url) ? Scheme.HTTPS : Scheme.HTTP;
    }

    /**
     * Whether the request url is https.
     */
    private static boolean isHttps(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.toLowerCase().startsWith("https");
    }

    /**
     * Write request body.
     */
    private static void writeBody(HttpURLConnection conn, RequestConfig requestConfig, String body)
            throws IOException {
        // setDoOutput must be called before getOutputStream. The body is encoded with the
        // configured encoding, the same encoding used to compute Content-Length.
        conn.setDoInput(true);
        conn.setDoOutput(true);
        OutputStream out = new BufferedOutputStream(conn.getOutputStream());
        out.write(body.getBytes(requestConfig.getEncoding()));
        out.flush();
        out.close();
    }

    /**
     * Build the request url.
     * Will build the url if not null: url?urlParams.
     */
    private static String buildUrl(String url, String urlParams) {
        // A null or empty url is returned unchanged, and so is a url when its params are null or
        // empty.
        if (url != null && !url.isEmpty()) {
            if (urlParams != null && !urlParams.isEmpty()) {// params
                boolean urlEndWithQMark = url.endsWith("?");
                if (urlEndWithQMark) {
                    url += urlParams;
                } else {
                    url += "?" + urlParams;
                }
            }
        }
        return url;
    }

    /**
     * Set up the https connection with the platform's default trust managers.
     */
    private static URLConnection getHttpsURLConnection(URLConnection urlConnection, RequestConfig requestConfig) {
        try {
            // Initialising the factory with a null KeyStore loads the system's default trust
            // store, which is then installed through a fresh TLS context.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, tmf.getTrustManagers(), null);
            ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            // A failure is only logged, and the connection keeps its original socket factory.
            // requestConfig is null when checkConnection calls this; getTidPrefix handles that
            // case.
            LogUtils.logDebug(TAG, getTidPrefix(requestConfig) + "getHttpsURLConnection", e);
        }
        return urlConnection;
    }

    /**
     * Get the content length of the downloaded file.
     *
     * @param url download url
     * @return If failed, return a value less than 0.
     */
    public static long getContentLength(String url) {
        // The result stays -1 when the call throws or the status is not 200.
        long contentLength = -1;
        try {
            URL downUrl = new URL(url);// The download url.
            HttpURLConnection conn = (HttpURLConnection) downUrl.openConnection();
            conn.setConnectTimeout(RequestConfig.DEFAULT_CONNECT_TIMEOUT);// Set connect timeout to 15 seconds.
            conn.setReadTimeout(RequestConfig.DEFAULT_READ_TIMEOUT);// Set read timeout to 15 seconds.
            if (conn.getResponseCode() == 200) {
                // getContentLengthLong exists only from API level 24.
                if (Build.VERSION.SDK_INT >= 24) {
                    // getContentLength() returns an int and is thus capped at 2GB.
                    contentLength = conn.getContentLengthLong();
                } else {
                    contentLength = conn.getContentLength();
                }
                // A negative value means the connection reported no usable length. In that case
                // the raw Content-Length header is parsed through BigDecimalUtils.parseLong.
                if (contentLength < 0) {
                    contentLength = BigDecimalUtils.parseLong(conn.getHeaderField("Content-Length"));
                }
                return contentLength;
            }
            conn.disconnect();
        } catch (Exception e) {
            LogUtils.logError(TAG, "getContentLength" + e);
        }
        return contentLength;
    }

    /**
     * Check whether the connection is ok.
     *
     * @param url     Url to check. Can be https or http(default).
     * @param timeout Timeout in millis of connect and read.
     * @return true if the response code is 200.
     */
    public static boolean checkConnection(String url, int timeout) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean ret = false;
        try {
            HttpURLConnection conn;// Http, default.
            URL testUrl = new URL(url);
            // https urls get the TLS socket factory. The null config is accepted because
            // getTidPrefix checks for it.
            if (isHttps(url)) {// Https url.
                URLConnection urlConnection = testUrl.openConnection();
                conn = (HttpsURLConnection) getHttpsURLConnection(urlConnection, null);
            } else {// Http url.
                conn = (HttpURLConnection) testUrl.openConnection();
            }
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("GET");
            // getResponseCode connects implicitly. Only exactly 200 counts as reachable, so a 204
            // or a redirect status returns false.
            int code = conn.getResponseCode();
            if (code == 200) {
                ret = true;
            } else {
                if (isDebug()) {
                    LogUtils.logError(TAG, "checkConnection: url: %s, timeout: %d, responseCode: %d",
                            url, timeout, code);
                }
                ret = false;
            }
            conn.disconnect();
        } catch (Exception e) {
            if (isDebug()) {
                LogUtils.logError(TAG, "checkConnection: url: %s, timeout: %d, err: %s",
                        url, timeout, e);
            }
        }
        return ret;
    }

    /**
     * build query string.
     *
     * @param params         params, sorted by key
     * @param needUrlEncoder whether to url-encode the values
     * @param ignoreNullStr  whether to skip entries with empty values
     * @return string
     */
    public static String buildQueryString(Map<String, Object> params, boolean needUrlEncoder,
                                          boolean ignoreNullStr) throws UnsupportedEncodingException {
        if (params == null || params.isEmpty()) {
            return "";
        }
        // Keys are sorted in natural String order, so the same map always gives the same string.
        // Example: {b=2, a=1} gives "a=1&b=2".
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < keys.size(); index++) {
            String key = keys.get(index);
            // String.valueOf turns a null value into "null", which is not empty, so ignoreNullStr
            // checks for a null value separately.
            String value = String.valueOf(params.get(key));
            if (ignoreNullStr) {
                if (TextUtils.isEmpty(value) || params.get(key) == null) {
                    continue;
                }
            }
            builder.append(key).append("=");
            // Without ignoreNullStr, an empty value produces "key=" and a null value produces
            // "key=null".
            if (TextUtils.isEmpty(value)) {
                builder.append("");
            } else {
                if (needUrlEncoder) {
                    // Values are always encoded as UTF-8, whatever the request encoding is.
                    // URLEncoder turns a space into "+", so "a b" becomes "a+b".
                    value = URLEncoder.encode(value, "utf-8");
                }
                builder.append(value);
            }
            builder.append("&");
        }
        // This removes the trailing "&". If every entry was skipped, the builder is empty and ""
        // is returned.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Download picture from network.
     *
     * @return null if throws exceptions.
     */
    public static Bitmap downloadBitmap(String url) {
        // Any exception, such as a malformed url or a failed connection, leaves the result null.
        // BitmapFactory.decodeStream also returns null for data it cannot decode.
        Bitmap bitmap = null;
        try {
            URL url2 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();// Close input stream.
            conn.disconnect();// Close connection.
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Download picture from network, and save to file.
     */
    public static File saveBitmapToFile(Context context, String downLoadUrl) {
        Bitmap downLoadBitmap = RequestUtil.downloadBitmap(downLoadUrl);
        if (downLoadBitmap == null) {
            return null;
        }
        File pictureFile;
        try {
            // The file is named "tmp_" plus the current millis with a ".jpg" extension, inside the
            // SDK image cache directory. Missing parent directories are created, and an existing
            // file with that name is deleted.
            pictureFile = new File(SdkUtils.getImageCacheDir(context), "/tmp_" + System.currentTimeMillis() + ".jpg");
            if (!pictureFile.getParentFile().exists()) {
                pictureFile.getParentFile().mkdirs();
            }
            if (pictureFile.exists()) {
                pictureFile.delete();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pictureFile));
            // The bitmap is written as JPEG at the maximum quality of 100.
            downLoadBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            // Any I/O failure while writing returns null instead of the file.
            return null;
        }
        return pictureFile;
    }

    /**
     * get tid prefix.
     *
     * @param requestConfig requestConfig
     * @return tid
     */
    private static String getTidPrefix(RequestConfig requestConfig) {
        // using this method for log only, and should not throw exception.
        if (requestConfig == null || TextUtils.isEmpty(requestConfig.getTid())) {
            // The prefix is used only in log messages. An empty tid gives no prefix; tid "42"
            // gives "tid[42], ".
            return "";
        } else {
            return "tid[" + requestConfig.getTid() + "], ";
        }
    }

    /**
     * Download file.
     *
     * @param downLoadUrl downloadUrl
     * @param savePath    save path
     * @return file
     */
    public static File downloadFile(String downLoadUrl, String savePath) {
        File file = null;
        try {
            URL url = new URL(downLoadUrl);
            URLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // the download path.
            String filePath = conn.getURL().getFile();
            String fileFullName = filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1);
            BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
            String filePathUrl = savePath + File.separatorChar + fileFullName;
            file = new File(filePathUrl);
            // Missing directories under savePath are created before the file is opened for
            // writing.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            OutputStream outputStream = new FileOutputStream(file);
            // The stream is copied in 1024-byte chunks until read returns -1 at the end of the
            // stream.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            in.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partly written file is deleted and null is returned.
            if (file != null) {
                file.delete();
            }
            file = null;
        }
        return file;
    }

    /**
     * Get the IP address of this device.
     * <p>
     * Go to querying from the following service in order:
     * <pre class="prettyprint">
     * <a href="https://api64.ipify.org?format=json">Getting the IP address of this device</a>
     * <a href="https://ipapi.co/json/">IP Address Details</a>
     * </pre>
     * In addition, you can pass a custom IP public network address query service as required.
     *
     * @param ipApiList IP public network address query service to customize, return as soon as an IP is
     *                  obtained from any service, otherwise query the next service.
     *                  It can set <b>null</b>.
     * @return return the public IP of this device, and return a <b>empty string</b>
     * if fail to get the public IP of this device.
     */
    public static String getIpAddress(List<String> ipApiList) {
        // The caller's list is copied so it is never modified. The two built-in services are
        // appended to the copy, so custom services are tried first.
        List<String> apiUrlList;// determine which service to be query.
        if (ipApiList == null) {
            apiUrlList = new ArrayList<>();
        } else {
            apiUrlList = new ArrayList<>(ipApiList);
        }
        apiUrlList.add("https://api64.ipify.org?format=json");
        apiUrlList.add("https://ipapi.co/json/");
        String url;
        for (int i = 0; i < apiUrlList.size(); i++) {
            url = apiUrlList.get(i);
            if (isDebug()) {
                LogUtils.logVerbose(TAG, "getIpFromIpApi url: " + url);
            }
            String ip = requestIpFromApi(url);
            // Services are tried in order and the first non-empty ip is returned. If every service
            // fails, "" is returned.
            if (!TextUtils.isEmpty(ip)) {
                return ip;
            }
        }
        return "";
    }

    /**
     * Returns the "ip" field of one service's JSON reply. It returns "" for an empty url, any
     * exception, an empty body or a missing field, since optString gives "" when the field is
     * absent.
     */
    private static String requestIpFromApi(String apiUrl) {
        if (TextUtils.isEmpty(apiUrl)) {
            return "";
        }
        try {
            RequestConfig requestConfig = new RequestConfig();
            // GET is set explicitly because a new RequestConfig defaults to POST.
            requestConfig.setMethod(RequestMethod.GET);
            requestConfig.setUrl(apiUrl);
            // request returns null only for an empty url, which the check above excludes. A
            // non-200 status leaves result null, and the method falls through to "".
            Response response = request(requestConfig);
            String result = response.getResult();
            if (isDebug()) {
                LogUtils.logVerbose(TAG, "getIpFromIpApi apiUrl: " + apiUrl + ", result: " + result);
            }
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                return jsonObject.optString("ip");
            }
        } catch (Exception e) {
            // ignore
        }
        return "";
    }
}
