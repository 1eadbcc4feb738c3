/*
 * Runs one HTTP call to the backend. Parameters collect in sorted maps, and execute() hands work
 * to the request executor, where prepareRequest() turns them into an encrypted query and body
 * inside a RequestConfig with fixed headers, and doRequest() sends it through sendRequest().
 * Transport failures step through the configured server addresses via retryOrFail(), while other
 * errors reach notifyError(), which may repeat the whole request after a delay up to
 * getMaxRetries() times. A good reply is decrypted and parsed in parseResponse(), subclass
 * parseData() builds the result, and callbacks are posted to the callback executor. The position
 * of the server that answered is saved per API name and moved to the front by the next request's
 * constructor.
 */
package com.lorneren.api;

import android.content.Context;
import android.text.TextUtils;

import com.lorneren.BuildConfig;
import com.lorneren.bigdata.behaviour.BehaviourManager;
import com.lorneren.bean.DomainInfo;
import com.lorneren.data.DataManager;
import com.lorneren.logic.DomainConfigManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.logic.SuperSdkManager;
import com.lorneren.net.RequestConfig;
import com.lorneren.net.RequestMethod;
import com.lorneren.net.RequestUtil;
import com.lorneren.net.Response;
import com.lorneren.open.ErrorInfo;
import com.ew.commonlogsdk.util.AesCipher;
import com.lorneren.util.CollectionUtils;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.LanguageUtils;
import com.lorneren.util.NetworkUtils;
import com.lorneren.util.StringUtils;
import com.lorneren.util.ThreadUtils;
import com.lorneren.util.task.TaskExecutors;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * T is the type parseData() produces; one instance keeps the built request, retryCount and server
 * order across its retries, so those repeats share that state.
 */
abstract class BaseApiRequest<T> {

    /**
     * Sent as the "prot" header and shown in the log prefix.
     */
    protected final int protocol;
    /**
     * Server list for this API name; applyPreferredServer reorders it, and getServerAddress and
     * retryOrFail index into it.
     */
    protected final DomainInfo serverConfig;
    protected Context context;
    /**
     * Network work runs on a cached pool and callbacks on the main executor unless the setters
     * replace them; the setters ignore null.
     */
    protected Executor requestExecutor = TaskExecutors.getCachedPool();
    protected Executor callbackExecutor = TaskExecutors.getMainExecutor();
    protected RequestMethod method;
    protected String baseUrl;
    /**
     * Built once by prepareRequest and reused by every retry; retryOrFail changes only its URL.
     */
    protected RequestConfig request;
    /**
     * Eight random characters per instance, sent as the request tid and used in the log prefix and
     * parse errors.
     */
    protected String traceId;
    /**
     * TreeMap keeps keys sorted; each map stays null until its first parameter, and a null body
     * map yields an empty body.
     */
    protected TreeMap<String, Object> queryParams;
    protected TreeMap<String, Object> bodyParams;
    protected ApiCallback<T> callback;
    /**
     * Counts doRequest calls, the first included; notifyError compares it with getMaxRetries().
     */
    protected int retryCount = 0;

    public BaseApiRequest(int protocol) {
        // Requests default to POST.
        this(protocol, RequestMethod.POST);
    }

    public BaseApiRequest(int protocol, RequestMethod method) {
        this.method = method;
        this.protocol = protocol;
        this.traceId = StringUtils.randomString(8);
        // getServerConfig calls the overridable getApiName() from the constructor, before subclass
        // fields are set, so subclass versions must not depend on their own fields.
        this.context = SdkUtils.getCurrentContext();
        this.serverConfig = new DomainInfo(getServerConfig());
        // Must follow the serverConfig assignment, because it reorders that list.
        applyPreferredServer();
    }

    /**
     * With a fixed baseUrl every index maps to that address, so server switching still makes one
     * attempt per configured entry, each to baseUrl.
     */
    public BaseApiRequest(String baseUrl, int protocol, RequestMethod method) {
        this.method = method;
        this.protocol = protocol;
        this.traceId = StringUtils.randomString(8);
        this.context = SdkUtils.getCurrentContext();
        this.serverConfig = new DomainInfo(getServerConfig());
        this.baseUrl = baseUrl;
        applyPreferredServer();
    }

    /**
     * Receives the whole decrypted reply object; any exception it throws becomes -100008 in
     * parseResponse.
     */
    protected abstract T parseData(JSONObject data) throws Exception;

    /**
     * Called last in prepareRequest; its return value replaces the built request.
     */
    protected RequestConfig customizeRequest(RequestConfig config) {
        return config;
    }

    protected boolean shouldRetry(ErrorInfo error) {
        // Whole-request repeats apply only to codes ErrorCodes.isFatalError accepts that are not
        // server-switch codes, so the two retry layers never handle the same code.
        return ErrorCodes.isFatalError(error) && !isRetryableError(error.getErrorCode());
    }

    protected ErrorInfo validate() {
        // A non-null result is reported through notifyError on every doRequest, before the network
        // check.
        return null;
    }

    /**
     * Keys the domain config and the saved server position.
     */
    protected abstract String getApiName();

    /**
     * Looks the address up in a fresh getServerConfig() list, not the reordered serverConfig; for
     * example a fresh [a,b,c] and a reordered [c,a,b] turn index 0 into address c and position 2;
     * empty input, a missing list or no match give 0.
     */
    private int indexOfServer(String server) {
        if (TextUtils.isEmpty(server)) {
            return 0;
        }
        DomainInfo config = getServerConfig();
        if (config == null || CollectionUtils.isEmpty(config.getUrls())) {
            return 0;
        }
        for (int i = 0; i < config.getUrls().size(); i++) {
            if (TextUtils.equals(config.getUrls().get(i), server)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * When true, a failure on the last server also forces a domain config refresh.
     */
    protected boolean shouldResetServer() {
        return false;
    }

    private String getLocaleTag() {
        Locale locale = LanguageUtils.getDefaultLocale(SdkUtils.getCurrentContext());
        String lang = locale.getLanguage();
        // Language and country match case-insensitively: zh_CN gives "zh-CN", zh_TW gives "zh",
        // en_US gives "en".
        if (TextUtils.equals("zh", lang.toLowerCase()) && locale.getCountry().equalsIgnoreCase("cn")) {
            return "zh-CN";
        }
        return lang;

    }

    protected boolean isResponseEncrypted() {
        return true;
    }

    protected boolean isRequestEncrypted() {
        return true;
    }

    /**
     * A query such as "a=1" becomes "enc=" plus its ciphertext; a failed encryption yields "",
     * which prepareRequest reports as -100003 when the plain query was non-empty.
     */
    protected String encodeQuery(String query) {
        if (!isRequestEncrypted()) {
            return query;
        }
        String encrypt = encrypt(query, getEncryptKey());
        if (StringUtils.isEmpty(encrypt)) {
            return "";
        }
        return "enc=" + encrypt;
    }

    protected String buildQueryString() throws Exception {
        return RequestUtil.buildQueryString(queryParams, false, true);
    }

    /**
     * Empty input and any cipher exception both give "", so callers detect failure by an empty
     * result.
     */
    protected String encrypt(String data, String key) {
        if (StringUtils.isEmpty(data)) {
            return "";
        }
        try {
            return AesCipher.encrypt(data, key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Default key is the user type from the global user data; subclasses may override it.
     */
    protected String getEncryptKey() {
        return DataManager.getInstance().getGlobalData(context).getUserData().getUserType();
    }

    /**
     * Appended after the server address by buildUrl.
     */
    protected String getQuerySuffix() {
        return "";
    }

    /**
     * The index is clamped to the last entry: with 3 addresses, index 5 becomes 2; with none, size
     * - 1 is -1, so "" is returned.
     */
    protected String getServerAddress(int index) {
        if (StringUtils.isNotEmpty(baseUrl)) {
            return baseUrl;
        }
        if (index > serverConfig.getUrls().size() - 1) {
            index = serverConfig.getUrls().size() - 1;
        }
        if (index < 0) {
            return "";
        }
        return serverConfig.getUrls().get(index);
    }

    protected DomainInfo getServerConfig() {
        // Never returns null: a missing channel config is replaced by a DomainInfo built from ""
        // and null.
        DomainInfo channelConfig = DomainConfigManager.getInstance().getChannelConfig(getApiName());
        if (channelConfig == null) {
            channelConfig = new DomainInfo("", null);
        }
        return channelConfig;
    }

    // Errors after which the next server address is tried
    protected boolean isRetryableError(int code) {
        // These cover every code sendRequest produces except -100002 for a null response: -100010,
        // -100017 and -100001 come from exceptions, -100009 from a non-200 status and -100007 from
        // an empty body.
        switch (code) {
            case -100017:
            case -100010:
            case -100009:
            case -100007:
            case -100001:
                return true;
            default:
                return false;
        }
    }


    protected String getLogPrefix() {
        // With protocol 7 the prefix is "tid[<traceId>], 7: ", or just "7: " when traceId is
        // empty.
        String prefix = protocol + ": ";
        if (StringUtils.isEmpty(traceId)) {
            return prefix;
        }
        return "tid[" + traceId + "], " + prefix;
    }

    protected String getRequestName() {
        return getClass().getSimpleName();
    }

    private ErrorInfo buildErrorInfo(int code) {
        // Pairs the code with its localized message from ErrorCodes.
        return new ErrorInfo(code, ErrorCodes.getErrorMessage(context, code));
    }

    protected void saveServerIndex(int index) {
        // The position is stored through setRetryCount and read back through getRetryCount in the
        // next applyPreferredServer; a fixed baseUrl usually matches no entry and stores 0.
        int position = indexOfServer(getServerAddress(index));
        DomainConfigManager.getInstance().setRetryCount(getApiName(), position);
    }

    /**
     * Passed to SdkUtils.warnTestMode by isRequestEnabled.
     */
    protected abstract String getRequestKey();

    protected ErrorInfo buildErrorInfo(Exception e) {
        // Timeouts map to -100010, unknown hosts to -100017 and every other exception to -100001,
        // all server-switch codes.
        if (e instanceof SocketTimeoutException) {
            return new ErrorInfo(-100010, ErrorCodes.getErrorMessage(context, -100010));
        }
        if (e instanceof UnknownHostException) {
            return new ErrorInfo(-100017, ErrorCodes.getErrorMessage(context, -100017));

        }
        return new ErrorInfo(-100001, ErrorCodes.getErrorMessage(context, -100001));
    }

    /**
     * Hook between parsing and delivery; the data it returns is what the success callback
     * receives.
     */
    protected ApiResponse<T> postProcessResponse(ApiResponse<T> resp) {
        return resp;
    }

    protected boolean isSuccess(ApiResponse<?> resp) {
        return resp.getStatus() == 200;
    }

    protected boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(context);
    }

    protected boolean isRequestEnabled() {
        return SdkUtils.warnTestMode(getRequestKey());
    }

    /**
     * The app id goes out twice, as "aid" and "ai", and SDK_VERSION_CODE twice, as "sver" and
     * "cv"; "pf" is fixed to "1" and "token" is empty.
     */
    private RequestConfig buildHttpRequest(String url, String query, String body) {
        RequestConfig config = new RequestConfig();
        config.setUrl(url);
        config.setUrlParams(query);
        config.setBodyParams(body);
        config.setMethod(method);
        config.setTid(traceId);
        config.putHeader("Accept-Language", getLocaleTag());
        config.putHeader("prot", String.valueOf(protocol));
        config.putHeader("aid", DataManager.getInstance().getGlobalData().getAppId());
        config.putHeader("sver", String.valueOf(BuildConfig.SDK_VERSION_CODE));
        config.putHeader("ai", DataManager.getInstance().getGlobalData().getAppId());
        config.putHeader("ci", SuperSdkManager.getInstance().getChannelIdAsString(context));
        config.putHeader("pi", DataManager.getInstance().getGlobalData().getPacketId());
        config.putHeader("pf", "1");
        config.putHeader("cv", String.valueOf(BuildConfig.SDK_VERSION_CODE));
        config.putHeader("token", "");

        return config;
    }

    // Tries the next server address, or gives up when none is left
    protected void retryOrFail(ErrorInfo errorInfo, int next) {
        // With 3 addresses, a failure at index 0 resends to index 1 and a failure at index 2 makes
        // next 3, past the end, so the cached domain config is cleared before the error is
        // reported; codes outside isRetryableError are reported at once.
        boolean retryable = isRetryableError(errorInfo.getErrorCode());
        if (!retryable) {
            notifyError(errorInfo);
            return;
        }
        next = next + 1;
        if (next <= serverConfig.getUrls().size() - 1) {
            String serverUrl = buildUrl(next);
            // Only the URL changes; the query and body already encrypted are reused.
            request.setUrl(serverUrl);
            // Recursive: switching servers runs synchronously on the same thread.
            sendRequest(next);
        } else {
            DomainConfigManager.getInstance().clearDomainConfigCache();
            if (shouldResetServer()) {
                DomainConfigManager.getInstance().refreshDomainConfig(true);
            }
            notifyError(errorInfo);
        }
    }

    protected String buildUrl(int index) {
        return getServerAddress(index) + getQuerySuffix();
    }

    protected String buildBody() throws UnsupportedEncodingException {
        // A body map that was never created yields an empty body.
        if (bodyParams == null) {
            return "";
        }
        return RequestUtil.buildQueryString(bodyParams, true, false);
    }

    protected void notifyError(final ErrorInfo error) {
        // With the default limit 1, the first doRequest already sets retryCount to 1 and 1 < 1
        // fails, so nothing repeats; with a limit of 3 the request repeats after attempts 1 and 2
        // and gives up after 3.
        boolean retry = shouldRetry(error);
        if (retry && retryCount < getMaxRetries()) {
            retryAfterDelay(request);
            return;
        }
        // The request id and URL are added only when the error is delivered, not on a repeat.
        if (bodyParams != null && bodyParams.containsKey("reqId")) {
            error.setRequestId(String.valueOf(bodyParams.get("reqId")));
        }
        if (request != null) {
            error.setRequestUrl(request.getUrl());
        }
        // The error is reported to BehaviourManager before the callback is posted.
        BehaviourManager.getInstance().onException(error);

        // Runs on callbackExecutor, the main executor by default; with no callback set the error
        // goes nowhere.
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    protected void retryAfterDelay(RequestConfig request) {
        int delaySeconds = getRetryDelaySeconds();
        // Sleeps on the thread running the request, the request executor when started through
        // execute(); the default 2 seconds becomes 2000 ms.
        ThreadUtils.sleep(delaySeconds * 1000);
        // Reuses the request that is already built rather than building a new one.
        doRequest();
    }

    protected int getRetryDelaySeconds() {
        return 2;
    }

    protected void reportError(int errorCode) {
        notifyError(buildErrorInfo(errorCode));
    }

    protected void notifySuccess(final T result) {
        // Posted like errors, so the success callback also runs on callbackExecutor.
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    public void addQueryParam(String key, Object value) {
        addQueryParam(key, value, true);
    }

    /**
     * Empty or null keys are ignored; the map is created on first use and the replace flag goes to
     * CollectionUtils.putValue. Values added after prepareRequest are not sent, since retries
     * reuse the built request.
     */
    public void addQueryParam(String key, Object value, boolean replace) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        if (queryParams == null) {
            queryParams = new TreeMap<>();
        }
        CollectionUtils.putValue(queryParams, key, value, replace);
    }

    public void addQueryParams(Map<String, Object> map) {
        addQueryParams(map, true);
    }

    public void addQueryParams(Map<String, Object> map, boolean replace) {
        // A null or empty map adds nothing and does not create the field.
        if (map == null || map.isEmpty()) {
            return;
        }
        if (queryParams == null) {
            queryParams = new TreeMap<>();
        }
        CollectionUtils.putAll(map, queryParams, replace);
    }

    public void addBodyParam(String key, Object value) {
        addBodyParam(key, value, true);
    }

    /**
     * Same rules as addQueryParam, applied to the body map.
     */
    public void addBodyParam(String key, Object value, boolean replace) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        if (bodyParams == null) {
            bodyParams = new TreeMap<>();
        }
        CollectionUtils.putValue(bodyParams, key, value, replace);
    }

    public void addBodyParams(Map<String, Object> map) {
        addBodyParams(map, true);
    }

    public void addBodyParams(Map<String, Object> map, boolean replace) {
        if (map == null || map.isEmpty()) {
            return;
        }
        if (bodyParams == null) {
            bodyParams = new TreeMap<>();
        }
        CollectionUtils.putAll(map, bodyParams, replace);
    }

    protected String encodeBody(String body) {
        // Ciphertext is Base64-encoded; unlike the query, the body gets no "enc=" prefix.
        if (!isRequestEncrypted()) {
            return body;
        }
        return StringUtils.encodeBase64(encrypt(body, getEncryptKey()));
    }

    /**
     * When responses are not encrypted the text passes through; a failed decrypt gives "", which
     * parseResponse reports as -100006.
     */
    protected String decrypt(String data, String key) {
        if (!isResponseEncrypted()) {
            return data;
        }
        try {
            return AesCipher.decrypt(data, key);
        } catch (Exception e) {
            return "";
        }
    }

    protected int getMaxRetries() {
        return 1;
    }

    /**
     * Returns at once; building, sending, parsing and any retries all run in one task on
     * requestExecutor.
     */
    public void execute() {
        requestExecutor.execute(new Runnable() {
            @Override
            public void run() {
                prepareRequest();
                doRequest();
            }
        });
    }

    protected void parseResponse(Response response) {
        // Starts with -100016 and the traceId; each failure path below overwrites the code and
        // message.
        ErrorInfo errorInfo = new ErrorInfo(-100016, ErrorCodes.getErrorMessage(context, -100016), traceId, null);
        try {
            String dataStr = response.getResult();
            if (isResponseEncrypted()) {
                dataStr = decrypt(dataStr, getEncryptKey());
                if (StringUtils.isEmpty(dataStr)) {
                    errorInfo.setErrorCode(-100006);
                    errorInfo.setErrorMsg(ErrorCodes.getErrorMessage(context, -100006));
                    notifyError(errorInfo);
                    return;
                }
            }
            ApiResponse<T> apiResponse = new ApiResponse<>();
            JSONObject jsonObject = new JSONObject(dataStr);
            apiResponse.setStatus(JsonUtils.optInt(jsonObject, "status"));
            apiResponse.setErrorMsg(JsonUtils.optString(jsonObject, "errorMsg"));
            StringHolder meta = new StringHolder();
            JSONObject objectMeta = jsonObject.optJSONObject("meta");
            if (objectMeta != null) {
                meta.setValue(JsonUtils.optString(objectMeta, "tid"));
            }
            apiResponse.setMeta(meta);
            // For an error status the reported code comes from the "error" field, not from
            // "status", and the alert type from "type", defaulting to 0.
            if (!isSuccess(apiResponse)) {
                errorInfo.setErrorCode(JsonUtils.optInt(jsonObject, "error"));
                errorInfo.setErrorMsg(apiResponse.getErrorMsg());
                errorInfo.setServerTid(apiResponse.getTid());
                errorInfo.setAlertType(JsonUtils.optInt(jsonObject, "type", 0));
                notifyError(errorInfo);
                return;
            }
            // parseData gets a new JSONObject of the full reply text, not a nested field.
            T data = parseData(new JSONObject(dataStr));
            apiResponse.setData(data);
            ApiResponse<T> processed = postProcessResponse(apiResponse);
            // Success is judged on the unprocessed reply, while the delivered data comes from the
            // processed one.
            if (isSuccess(apiResponse)) {
                notifySuccess(processed.getData());
            } else {
                errorInfo.setErrorCode(apiResponse.getStatus());
                errorInfo.setErrorMsg(apiResponse.getErrorMsg());
                errorInfo.setServerTid(apiResponse.getTid());
                notifyError(errorInfo);
            }
        } catch (Exception e) {
            errorInfo.setErrorCode(-100008);
            errorInfo.setErrorMsg(ErrorCodes.getErrorMessage(context, -100008));
            notifyError(errorInfo);
        }

    }

    protected void doRequest() {
        // Incremented before validation, so validation and offline failures also use up an
        // attempt.
        retryCount++;
        ErrorInfo errorInfo = validate();
        if (errorInfo != null) {
            notifyError(errorInfo);
            return;
        }
        if (!isNetworkAvailable()) {
            reportError(-100000);
            return;
        }
        // Builds the request here if it has not been built yet.
        if (request == null) {
            prepareRequest();
        }
        sendRequest(0);
    }

    /**
     * Failures are checked in order: exception, null response, non-200 status, empty body; each
     * goes to retryOrFail with the current index.
     */
    public void sendRequest(int nextIndex) {
        Response response = null;
        try {
            response = RequestUtil.request(request);
        } catch (Exception e) {
            retryOrFail(buildErrorInfo(e), nextIndex);
            return;
        }
        if (response == null) {
            retryOrFail(buildErrorInfo(-100002), nextIndex);
            return;
        }
        if (response.getResponseCode() != 200) {
            String errorMessage = ErrorCodes.getFormattedErrorMessage(context, -100009, response.getResponseCode());
            ErrorInfo errorInfo = new ErrorInfo(-100009, errorMessage);
            retryOrFail(errorInfo, nextIndex);
            return;
        }
        if (StringUtils.isEmpty(response.getResult())) {
            retryOrFail(buildErrorInfo(-100007), nextIndex);
            return;
        }
        // Saved before parsing, so a server whose reply later fails to parse or carries an error
        // status is still preferred next time.
        saveServerIndex(nextIndex);
        parseResponse(response);
    }

    /**
     * Each stage has its own code: -100004 building the query, -100005 if encodeQuery throws,
     * -100003 if it returns empty, -100012 building the body, -100013 if encodeBody throws,
     * -100011 if it returns empty; any failure leaves request unbuilt.
     */
    private void prepareRequest() {
        String queryParams = null;
        try {
            queryParams = StringUtils.nullToEmpty(buildQueryString());
        } catch (Exception e) {
            reportError(-100004);
            return;
        }
        // Non-empty parameters that produce an empty string count as a failure too.
        if (this.queryParams != null && !this.queryParams.isEmpty() && StringUtils.isEmpty(queryParams)) {
            reportError(-100004);
            return;
        }
        String query = null;
        try {
            query = encodeQuery(queryParams);
        } catch (Exception e) {
            reportError(-100005);
            return;
        }
        if (!StringUtils.isEmpty(queryParams) && StringUtils.isEmpty(query)) {
            reportError(-100003);
            return;
        }

        String bodyParams = null;
        try {
            bodyParams = StringUtils.nullToEmpty(buildBody());
        } catch (Exception e) {
            reportError(-100012);
            return;
        }
        if (this.bodyParams != null && !this.bodyParams.isEmpty() && StringUtils.isEmpty(bodyParams)) {
            reportError(-100012);
            return;
        }
        String body = null;
        try {
            body = encodeBody(bodyParams);
        } catch (Exception e) {
            reportError(-100013);
            return;
        }
        if (!StringUtils.isEmpty(bodyParams) && StringUtils.isEmpty(body)) {
            reportError(-100011);
            return;
        }
        // Starts at index 0, which after applyPreferredServer is the server saved from the last
        // success.
        request = buildHttpRequest(buildUrl(0), query, body);
        this.request = customizeRequest(this.request);
    }

    public BaseApiRequest<T> setCallback(ApiCallback<T> callback) {
        // Setters return this so calls can be chained before execute().
        this.callback = callback;
        return this;
    }

    public BaseApiRequest<T> setRequestExecutor(Executor requestExecutor) {
        if (requestExecutor != null) {
            this.requestExecutor = requestExecutor;
        }
        return this;
    }

    public BaseApiRequest<T> setCallbackExecutor(Executor callbackExecutor) {
        if (callbackExecutor != null) {
            this.callbackExecutor = callbackExecutor;
        }
        return this;
    }

    // Moves the server address saved from the last successful request to the front
    protected void applyPreferredServer() {
        // The stored value is a position in the unreordered list, so [a,b,c] with 2 saved becomes
        // [c,a,b]; 0 or less leaves the order unchanged.
        int retryCount = DomainConfigManager.getInstance().getRetryCount(getApiName());
        if (retryCount > 0) {
            String url = this.serverConfig.getUrls().remove(retryCount);
            this.serverConfig.getUrls().add(0, url);
        }
    }

}
