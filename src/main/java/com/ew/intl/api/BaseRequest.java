/*
 * Base for the SDK's server calls. Subclasses name an API path and parse the reply JSON, while
 * this class builds, encrypts, sends and decrypts the request and routes the outcome. execute runs
 * prepareRequest and then doRequest on the work executor. The request is POSTed to the endpoints
 * that DomainConfigManager lists for the path; on domain errors it falls over to the next
 * endpoint, and it remembers the one that answered. Other client errors are retried as a whole
 * after a delay, within the getMaxRetries limit. Callbacks are posted to the callback executor,
 * which is the main thread by default, and errors are also reported to BigDataBehaviourManager.
 */
package com.ew.intl.api;

import android.content.Context;
import android.text.TextUtils;

import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.bean.DomainInfo;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.ChannelHelper;
import com.ew.intl.logic.DomainConfigManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ErrorCode;
import com.ew.intl.open.ExError;
import com.ew.intl.util.CollectionUtil;
import com.ew.intl.util.CryptoUtil;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.LanguageUtils;
import com.lorneren.util.NetworkUtils;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.ThreadPool2;
import com.ew.intl.util.net.HttpClient;
import com.ew.intl.util.net.HttpRequest;
import com.ew.intl.util.net.HttpResponse;
import com.ew.intl.util.net.RequestMethod;
import com.ew.intl.util.task.TaskExecutors;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * 服务器请求器基类
 * @param <T> 响应格式
 */

abstract class BaseRequest<T> {

    /**
     * 域名信息
     */
    protected final DomainInfo endpoints;

    /**
     * 协议
     */
    protected final int protocol;

    /**
     * Url参数
     */
    protected TreeMap<String, Object> urlParams;

    /**
     * body参数
     */
    protected TreeMap<String, Object> bodyParams;

    /**
     * 请求执行器
     */
    protected Executor workExecutor = TaskExecutors.getCachedPool();

    /**
     * 回调线程池
     */
    protected Executor callbackExecutor = TaskExecutors.getMainExecutor();

    /**
     * 请求次数
     */
    protected int retryCount = 0;

    /**
     * 追踪ID
     */
    protected String traceId;

    /**
     * 回调
     */
    protected Callback<T> callback;

    /**
     * 当前HTTP请求对象
     */
    protected HttpRequest request;

    /**
     * 上下文
     */
    protected Context context = SdkHelper.getCurrentContext();

    /**
     * 实例构造
     * @param protocol 协议
     */
    public BaseRequest(int protocol) {
        this.protocol = protocol;
        // The eight-character random trace ID tags the HTTP request, the log prefix and the error
        // object built in handleResponse.
        this.traceId = StringUtils.randomString(8);

        // 构建url
        endpoints = new DomainInfo(loadEndpoints());
        // This runs in the constructor, so the endpoint that last succeeded for this API path is
        // moved to the front before the first attempt.
        prioritizeEndpoint();
    }

    /**
     * 获取请求域名
     * @param index 重试所处的索引
     * @return 域名
     */
    protected String getEndpoint(int index) {
        // An index past the end clamps to the last endpoint. With three URLs, index 5 gives the
        // third. With no URLs, the clamp gives -1 and an empty string is returned.
        if (index > endpoints.getUrls().size() - 1) {
            index = endpoints.getUrls().size() - 1;
        }
        return (index < 0) ? "" : endpoints.getUrls().get(index);
    }

    /**
     * 获得api路径
     * @return api路径
     */
    protected abstract String getApiPath();

    /**
     * 获取日志标签
     * @return 日志标签
     */
    protected abstract String getLogTag();

    /**
     * 根据相应data部分的数据生成要返回的对象
     * @param data data对应的json
     * @return 构建好的对象
     * @throws Exception 序列化过程，如果在反序列化的时候有异常，则抛出
     */
    protected abstract T parseResponse(JSONObject data) throws Exception;

    /**
     * 根据日志标签判断是否启用
     * @return 是否启用
     */
    protected boolean isEnabled() {
        String logTag = getLogTag();
        return LogUtils.isDebug();
    }

    /**
     * 是否对请求参数加密，默认为true
     * @return 是否加密
     */
    protected boolean isRequestEncrypted() {
        return true;
    }

    /**
     * 是否对响应对象解密，默认为true
     * @return 是否解密
     */
    protected boolean isResponseEncrypted() {
        return true;
    }

    /**
     * 检查请求前的条件
     * @return 错误定义
     */
    protected ExError checkPreconditions() {
        return null;
    }

    /**
     * 获取最大请求次数，默认为1
     * @return 请求次数
     */
    protected int getMaxRetries() {
        return 1;
    }

    /**
     * 重试前的延迟秒数
     * @return 延迟秒数
     */
    protected int getRetryDelaySeconds(){
        return 2;
    }

    /**
     * 所有域名都失败后是否刷新域名配置，默认不刷新
     * @return 是否刷新
     */
    protected boolean shouldClearSession() {
        return false;
    }

    /**
     * 获得API名称
     * @return API名称
     */
    protected String getApiName() {
        return getClass().getSimpleName();
    }

    /**
     * 获得日志前缀
     * @return 日志前缀
     */
    protected String getLogPrefix() {
        final String prefix = protocol + ": ";
        // For protocol 1001 and trace ID ab12cd34, this gives "tid[ab12cd34], 1001: "; without a
        // trace ID, only "1001: ".
        return StringUtils.isEmpty(traceId) ? prefix
                : "tid[" + traceId + "], " + prefix;
    }

    /**
     * 网络是否可用
     * @return 是否可用
     */
    protected boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(context);
    }

    /**
     * 构建Url尾部
     * @return Url尾部
     */
    protected String getQuerySuffix() {
        return "";
    }

    /**
     * 执行请求
     */
    public void execute() {
        // Preparation, sending, failover and retry sleeps all run on the work executor thread, so
        // execute returns at once; only the callbacks switch to the callback executor.
        workExecutor.execute(new Runnable() {
            @Override
            public void run() {
                prepareRequest();
                // A failed preparation has already reported its error.
                if (null != request) {
                    doRequest();
                }
            }
        });
    }

    /**
     * 设置请求回调
     * @param callback 请求回调
     * @return 当前对象
     */
    public BaseRequest<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 设置请求执行器
     * @param executor 请求执行器
     * @return 当前对象
     */
    public BaseRequest<T> setWorkExecutor(Executor executor) {
        // A null executor is ignored and the current one is kept.
        if (null != executor) {
            workExecutor = executor;
        }
        return this;
    }

    /**
     * 设置回调执行器
     * @param executor 回调执行器
     * @return 当前对象
     */
    public BaseRequest<T> setCallbackExecutor(Executor executor) {
        if (null != executor) {
            callbackExecutor = executor;
        }
        return this;
    }

    /**
     * 是否对返回结果是一个域名错误
     * @param code 错误码
     * @return 是否是域名错误
     */
    protected boolean isDomainError(ExError code) {
        return ErrorCode.isDomainError(code);
    }

    /**
     * 构建请求的URL
     * @param index 域名索引
     * @return 请求的URL
     */
    protected String buildUrl(int index) {
        return getEndpoint(index) + getQuerySuffix();
    }

    /**
     * 响应是否成功
     * @param response 响应
     * @return 响应是否成功
     */
    protected boolean isSuccess(ApiResponse<?> response) {
        // Success means the JSON status field parsed to 200; a response whose status was never set
        // keeps -1 and fails this check.
        return 200 == response.getStatus();
    }

    /**
     * 对请求的body参数编码
     *
     * @return 编码后的字符串
     */
    protected String encodeBodyParams() throws UnsupportedEncodingException {
        // With no body parameters this yields an empty string, which prepareRequest accepts as an
        // empty body.
        return (null == bodyParams) ? "" :
                HttpClient.buildQuery(bodyParams, true, false);
    }

    /**
     * 数据敏感处理
     * @param data 需要加密的数据
     * @param key 密钥
     * @return 加密的数据
     */
    protected String encrypt(String data, String key) {
        // Returns an empty string for empty input and also when CryptoUtil throws. prepareRequest
        // detects a failure by seeing an empty result from non-empty input.
        String result = "";
        if (StringUtils.isEmpty(data)) {
            return "";
        }
        try {
            result = CryptoUtil.encrypt(data, key);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 数据敏感处理
     * @param data 需要解密的数据
     * @param key 密钥
     * @return 解密结果
     */
    protected String decrypt(String data, String key) {
        // When responses are not encrypted, the text passes through unchanged. A decryption
        // exception yields an empty string, which handleResponse reports as -100006.
        if (!isResponseEncrypted()) {
            return data;
        }

        String result = "";
        try {
            result = CryptoUtil.decrypt(data, key);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 获取加解密使用的密钥
     * @return 密钥
     */
    protected String getEncryptKey() {
        // The key is the init data's app key; InitRequest overrides this with Md5Utils.md5Short of
        // the game key.
        return DataManager.getInstance().getInitData(context).getAppKey();
    }

    /**
     * 对准备添加到Body中的文本数据进行后处理
     * @param data 添加到Body中的文本数据
     * @return 返回处理后的数据
     */
    protected String encodePayload(String data) {
        if (isRequestEncrypted()) {
            // The body text is encrypted and the ciphertext is then passed through
            // StringUtils.encode; unencrypted requests send the plain form text.
            data = StringUtils.encode(encrypt(data, getEncryptKey()));
        }
        return data;
    }

    /**
     * 对拼接到Url中的文本数据进行后处理
     * @param data 拼接到Url中的文本数据
     * @return 返回处理后的数据
     */
    protected String encryptPayload(String data) {
        // Encrypted query text is sent as a single enc parameter: "a=1&b=2" becomes "enc="
        // followed by its ciphertext. A failed encryption yields an empty string rather than a
        // bare "enc=".
        if (isRequestEncrypted()) {
            String temp = encrypt(data, getEncryptKey());
            data = StringUtils.isEmpty(temp) ? "" : "enc=" + temp;
        }
        return data;
    }

    /**
     * 触发错误回调
     * @param error 错误定义
     */
    protected void dispatchError(final ExError error) {
        // Attempts are counted in doRequest. With the default maximum of 1, a failure in the first
        // attempt goes straight to the callback, while InitRequest's 3 allows up to three
        // attempts. The retry sleeps on the current thread and restarts from doRequest.
        if (shouldRetry(error) && (retryCount < getMaxRetries())) {
            delayAndRetry(request);
            return;
        }
        // Before reporting, the error is tagged with the body's reqId, if one was added. It also
        // gets the request URL, which after failover points at the last endpoint tried.
        if (null != bodyParams && bodyParams.containsKey("reqId")) {
            error.setRequestId(String.valueOf(bodyParams.get("reqId")));
        }
        if (null != request) {
            error.setRequestUrl(request.getUrl());
        }
        BigDataBehaviourManager.getInstance().reportExceptionError(error);
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Callback<T> callback = BaseRequest.this.callback;
                if (null != callback) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * 是否重试
     * @param error 错误
     * @return 是否重试
     */
    protected boolean shouldRetry(ExError error) {
        // Domain errors are excluded because they are handled by endpoint failover in retryOrFail
        // instead.
        return ErrorCode.isClientError(error) && !isDomainError(error);
    }

    /**
     * 请求成功: subclasses save what they need, then pass the data on.
     */
    protected void onSuccess(T data) {
        // Runs on the work thread; dispatchSuccess then hands the data to the callback executor.
        dispatchSuccess(data);
    }

    /**
     * 触发成功回调
     */
    protected void dispatchSuccess(final T data) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                T result = data;

                Callback<T> callback = BaseRequest.this.callback;
                if (null != callback) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * 构建错误描述
     * @param code 错误码
     * @return 错误描述
     */
    private ExError buildError(int code) {
        return new ExError(code, ErrorCode.getErrorMsg(context, code));
    }

    /**
     * 准备请求
     */
    private void prepareRequest() {
        // 构建Url参数
        String urlParamText;
        // Each stage has its own error code and two failure checks: a thrown exception, and an
        // empty result from non-empty input. The second check is how encrypt, which returns an
        // empty string on failure, shows up. request is assigned only at the very end, so it stays
        // unset after any failure.
        try {
            urlParamText = StringUtils.nullToEmpty(buildUrlParams());
        } catch (Exception e) {
            failWithCode(-100004);
            return;
        }

        // 检出是否构建失败
        if (null != urlParams && !urlParams.isEmpty() && StringUtils.isEmpty(urlParamText)) {
            failWithCode(-100004);
            return;
        }

        // Url参数是否需要进行后处理
        String urlPayload;
        try {
            urlPayload = encryptPayload(urlParamText);
        } catch (Exception e) {
            failWithCode(-100005);
            return;
        }

        // 检出是否构建失败
        if (!StringUtils.isEmpty(urlParamText) && StringUtils.isEmpty(urlPayload)) {
            // Non-empty query text that encrypted to nothing means the encryption failed.
            failWithCode(-100003);
            return;
        }

        // 构建Body参数
        String bodyParamText;
        try {
            bodyParamText = StringUtils.nullToEmpty(encodeBodyParams());
        } catch (Exception e) {
            failWithCode(-100012);
            return;
        }

        // 检出是否构建失败
        if (null != bodyParams && !bodyParams.isEmpty() && StringUtils.isEmpty(bodyParamText)) {
            failWithCode(-100012);
            return;
        }

        // Body参数是否需要进行后处理
        String bodyPayload;
        try {
            bodyPayload = encodePayload(bodyParamText);
        } catch (Exception e) {
            failWithCode(-100013);
            return;
        }

        // 检出是否构建失败
        if (!StringUtils.isEmpty(bodyParamText) && StringUtils.isEmpty(bodyPayload)) {
            // Same check for the body: non-empty form text with an empty payload fails with
            // -100011.
            failWithCode(-100011);
            return;
        }

        // 构建请求的URL
        request = buildRequest(buildUrl(0), urlPayload, bodyPayload);
        request = customizeRequest(request);
    }

    /**
     * 执行请求
     */
    protected void doRequest() {
        // Counted first, so precondition and network failures also use up an attempt against
        // dispatchError's retry limit.
        retryCount += 1;
        // 先检查前置条件是否满足
        ExError error = checkPreconditions();
        if (null != error) {
            dispatchError(error);
            return;
        }
        // 网络是否已连接
        if (!isNetworkAvailable()) {
            failWithCode(-100000);
            return;
        }

        if (null == request) {
            // Rebuilds the request when a retry follows a failed preparation, which left request
            // null.
            prepareRequest();
        }

        // Starts at index 0; retryOrFail walks through the later endpoints.
        sendRequest(0);
    }

    /**
     * 发送请求
     * @param index 域名索引
     */
    protected void sendRequest(final int index) {
        HttpResponse response;
        try {
            // Every failure here goes through retryOrFail. Exceptions are mapped by toExError, and
            // a null response, a non-200 HTTP code or an empty body each get their own error code.
            response = HttpClient.request(request);
        } catch (Exception e) {
            retryOrFail(toExError(e), index);
            return;
        }

        if (null == response) {
            retryOrFail(buildError(-100002), index);
            return;
        }

        // 返回码非200
        if (response.getCode() != 200) {
            // The HTTP status is passed to getErrorMsg together with code -100009 to build the
            // message.
            int code = -100009;
            String text = ErrorCode.getErrorMsg(context,
                    code, response.getCode());
            ExError error = new ExError(code, text);
            retryOrFail(error, index);
            return;
        }

        // A non-empty 200 reply marks this endpoint as working; it is saved before handleResponse
        // runs, even if decryption or parsing fails later.
        String responseText = response.getBody();
        // 是否有返回数据
        if (StringUtils.isEmpty(responseText)) {
            retryOrFail(buildError(-100007),
                    index);
            return;
        }

        // 保存当前可用的域名地址
        saveEndpoint(index);
        // 处理响应结果
        handleResponse(response);
    }

    /**
     * 保存可用域名
     * @param index 域名索引
     */
    protected void saveEndpoint(int index) {
        // Stores the URL's position as found by a new loadEndpoints lookup, which is the count
        // prioritizeEndpoint reads next time. For example, with a loaded list of [a, b, c], if c
        // answered, count 2 is saved.
        String domainUrl = getEndpoint(index);
        int urlIndex = indexOfEndpoint(domainUrl);
        // 保存当前可用域名
        DomainConfigManager.getInstance().setCount(getApiPath(), urlIndex);
    }

    /**
     * 触发错误
     *
     * @param code 错误码
     */
    protected void failWithCode(int code) {
        dispatchError(buildError(code));
    }

    /**
     * 获取域名在列表中的索引
     * @param url Url地址
     * @return 索引
     */
    private int indexOfEndpoint(String url) {
        // An empty or unknown URL and an empty configuration all fall back to 0, which
        // prioritizeEndpoint treats as no reordering.
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        DomainInfo endPointInfo = loadEndpoints();
        if (null == endPointInfo || CollectionUtil.isEmpty(endPointInfo.getUrls())) {
            return 0;
        }
        List<String> endpoints = endPointInfo.getUrls();
        for (int i = 0; i < endpoints.size(); i++) {
            String current = endpoints.get(i);
            if (TextUtils.equals(current, url)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 重试或失败
     *
     * @param error 错误
     * @param index 索引
     */
    protected void retryOrFail(ExError error, int index) {
        // Only domain errors trigger failover; any other error goes to dispatchError, which may
        // retry the whole request.
        if (!isDomainError(error)) {
            dispatchError(error);
            return;
        }

        // With three endpoints, a domain error at index 0 tries index 1, then index 2; at index 2
        // the list is exhausted. Failover recurses through sendRequest, rewriting the URL on the
        // same request object.
        int currentIndex = index + 1;
        if (currentIndex <= endpoints.getUrls().size() - 1) {
            String url = buildUrl(currentIndex);
            request.setUrl(url);

            sendRequest(currentIndex);
        } else {
            // 清空配置地址
            DomainConfigManager.getInstance().clearLocalConfig();

            // The local domain configuration has just been cleared, and subclasses returning true
            // here also force a refresh. The domain error is then reported without a whole-request
            // retry, because shouldRetry excludes domain errors.
            if (shouldClearSession()) {
                // 刷新域名配置
                DomainConfigManager.getInstance().refresh(true);
            }

            dispatchError(error);
        }
    }

    /**
     * 延迟并重试任务
     *
     * @param request 请求任务
     */
    protected void delayAndRetry(HttpRequest request) {
        // Blocks the calling thread, normally the work executor, for getRetryDelaySeconds (two by
        // default). It then restarts from doRequest, which counts the new attempt.
        ThreadPool2.sleep(getRetryDelaySeconds() * 1000L);

        // 重新执行请求
        doRequest();
    }

    /**
     * 构建Url请求的参数
     * @return Url参数文本
     * @throws Exception 编码异常
     */
    protected String buildUrlParams() throws Exception {
        return HttpClient.buildQuery(urlParams, false, true);
    }

    /**
     * 自定义请求任务
     * @param request 请求任务
     * @return 请求任务
     */
    protected HttpRequest customizeRequest(HttpRequest request) {
        return request;
    }

    /**
     * 处理响应
     * @param response HTTP响应
     */
    protected void handleResponse(HttpResponse response) {
        // One error object, carrying the trace ID, is prepared up front and filled in with
        // whichever failure occurs. Any exception, including malformed JSON or a throwing
        // parseResponse, ends as -100008.
        int errorCode = -100016;
        String text = ErrorCode.getErrorMsg(context, errorCode);
        ExError error = new ExError(errorCode, text, traceId, null);

        try {
            String msgText = response.getBody();

            if (isResponseEncrypted()) {
                msgText = decrypt(msgText, getEncryptKey());
                // A decryption failure shows up as empty text and is reported as -100006 rather
                // than as a JSON error.
                if (StringUtils.isEmpty(msgText)) {
                    ExError decryptErrorCode = buildError(
                            -100006);
                    error.setCode(decryptErrorCode.getCode());
                    error.setMsg(decryptErrorCode.getMsg());
                    dispatchError(error);
                    return;
                }
            }

            ApiResponse<T> response1 = new ApiResponse<>();
            JSONObject object = new JSONObject(msgText);
            response1.setStatus(JsonUtils.getInt(object, "status"));
            response1.setMessage(JsonUtils.getString(object, "errorMsg"));

            ValueHolder meta = new ValueHolder();
            // The server's tid comes from meta.tid; when the status is not a success, it is copied
            // into the error as the server trace ID.
            JSONObject metaObj = object.optJSONObject("meta");
            if (null != metaObj) {
                meta.setValue(JsonUtils.getString(metaObj, "tid"));
            }
            response1.setMeta(meta);

            // 检查API服务器响应状态
            if (!isSuccess(response1)) {
                // A non-200 status is a server-side error. The code comes from the error field,
                // the message from errorMsg, and the alert type from the type field, defaulting to
                // 0.
                error.setErrorType(0);
                error.setCode(JsonUtils.getInt(object, "error"));
                error.setMsg(response1.getMessage());
                error.setServerTid(response1.getTid());
                error.setAlertType(JsonUtils.getInt(object, "type",
                        0));
                dispatchError(error);
                return;
            }

            // 开始解析数据
            T result;
            // parseResponse receives the whole decrypted object, not a sub-object, so subclasses
            // read their fields from the top level.
            result = parseResponse(new JSONObject(msgText));

            response1.setData(result);
            // transformResponse can turn a parsed success into a failure. Its result is checked
            // again, and if it is not 200, the error uses the original status and message.
            ApiResponse<T> transformed = transformResponse(response1);
            if (isSuccess(transformed)) {
                onSuccess(transformed.getData());
            } else {
                error.setCode(response1.getStatus());
                error.setMsg(response1.getMessage());
                error.setServerTid(response1.getTid());
                dispatchError(error);
            }

        } catch (Exception e) {
            ExError code = buildError(
                    -100008);
            error.setCode(code.getCode());
            error.setMsg(code.getMsg());
            dispatchError(error);
        }
    }

    /**
     * 转变响应
     * @param response 响应
     * @return 响应
     */
    protected ApiResponse<T> transformResponse(ApiResponse<T> response) {
        return response;
    }

    /**
     * 转化错误
     * @param e 异常
     * @return 错误
     */
    protected ExError toExError(Exception e) {
        // Timeouts map to -100010, unknown hosts to -100017, and every other exception to -100001;
        // isDomainError decides whether any of these triggers failover.
        if (e instanceof SocketTimeoutException) {
            return new ExError(-100010,
                    ErrorCode.getErrorMsg(
                            context, -100010));
        } else if (e instanceof UnknownHostException) {
            return new ExError(-100017,
                    ErrorCode.getErrorMsg(
                            context, -100017));
        }
        return new ExError(-100001,
                ErrorCode.getErrorMsg(
                        context, -100001));
    }

    /**
     * Url与Body合并，构建一个请求实例
     * @param url Url
     * @param urlParams Url参数
     * @param bodyParams Body参数
     * @return 请求实例
     */
    private HttpRequest buildRequest(String url,
                                            String urlParams, String bodyParams) {
        // Every request is a POST tagged with the trace ID; the query and body are the payloads
        // already processed in prepareRequest.
        HttpRequest request = new HttpRequest();
        request.setUrl(url);
        request.setQuery(urlParams);
        request.setBody(bodyParams);
        request.setMethod(RequestMethod.POST);
        request.setTag(traceId);

        // The headers carry the language, protocol, channel name, channel config value, global
        // token and fixed platform and version values, all read each time a request is built.
        request.addHeader("Accept-Language", getAcceptLanguage());
        request.addHeader("prot",
                (String.valueOf(protocol)));
        request.addHeader("aid", DataManager.getInstance().getCurrentGlobalData().getChannelName());
        request.addHeader("sver",
                (String.valueOf(542)));
        request.addHeader("ai", DataManager.getInstance().getCurrentGlobalData().getChannelName());
        request.addHeader("ci", ChannelHelper.getConfigValue(context));
        request.addHeader("pi", DataManager.getInstance().getCurrentGlobalData().getToken());
        request.addHeader("pf", "1");
        request.addHeader("cv", (String.valueOf(
                542)));
        request.addHeader("token", "");
        return request;
    }

    /**
     * 构建Accept-Language
     * @return Accept-Language
     */
    private String getAcceptLanguage() {
        Locale locale = LanguageUtils.getLocale(SdkHelper.getCurrentContext());
        String language = StringUtils.encode(locale.getLanguage());
        // Only zh with country CN becomes zh-CN; other locales send the bare language code, for
        // example en for en_US and zh for zh_TW.
        if (TextUtils.equals("zh", language.toLowerCase())
                && locale.getCountry().equalsIgnoreCase("cn")) {
            language = "zh-CN";
        }
        return language;
    }

    /**
     * 加载最开始的域名
     * @return 域名列表
     */
    private DomainInfo loadEndpoints() {
        final DomainInfo domainInfo = DomainConfigManager.getInstance().getDomainInfo(getApiPath());
        // A missing configuration is replaced by a DomainInfo built from an empty string and a
        // null list, so this method never returns null.
        return null == domainInfo ? new DomainInfo("", null) : domainInfo;
    }

    /**
     * 优先选择之前的域名
     */
    protected void prioritizeEndpoint() {
        int count = DomainConfigManager.getInstance().getCount(getApiPath());
        // Moves the saved endpoint to the front: with [a, b, c] and a saved count of 2, the list
        // becomes [c, a, b]. A count of 0 or less leaves the order alone.
        if (count > 0) {
            String url = endpoints.getUrls().remove(count);
            endpoints.getUrls().add(0, url);
        }
    }

    /**
     * 添加URL参数
     * @param key 字段名
     * @param value 字段值
     * @param withSort 标志位
     */
    public void addUrlParam(String key, Object value,
                               boolean withSort) {
        // Empty keys are dropped, and the TreeMap keeps the parameters sorted by key whatever
        // order they were added in.
        if (StringUtils.isEmpty(key)) {
            return;
        }

        if (null == urlParams) {
            urlParams = new TreeMap<>();
        }
        // Assigning an already-present key follows CollectionUtil.putValue, which receives the
        // withSort flag.
        CollectionUtil.putValue(urlParams, key, value, withSort);
    }

    /**
     * 添加URL参数映射
     * @param params 参数映射
     * @param withSort 标志位
     */
    public void addUrlParams(Map<String, Object> params,
                                boolean withSort) {
        // Null or empty maps are ignored before the target map is created, so urlParams stays null
        // when nothing was added.
        if ((null == params) || params.isEmpty()) {
            return;
        }
        if (null == urlParams) {
            urlParams = new TreeMap<>();
        }
        CollectionUtil.putAllValid(params, urlParams, withSort);
    }

    /**
     * 添加Body参数
     * @param key 字段名
     * @param value 字段值
     * @param withSort 标志位
     */
    public void addBodyParam(String key, Object value,
                                boolean withSort) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        if (null == bodyParams) {
            bodyParams = new TreeMap<>();
        }
        CollectionUtil.putValue(bodyParams, key, value, withSort);
    }

    /**
     * 添加Body参数映射
     * @param params 参数映射
     * @param withSort 标志位
     */
    public void addBodyParams(Map<String, Object> params,
                                 boolean withSort) {
        if ((null == params) || params.isEmpty()) {
            return;
        }
        if (null == bodyParams) {
            bodyParams = new TreeMap<>();
        }
        CollectionUtil.putAllValid(params, bodyParams, withSort);
    }

    /**
     * 添加URL参数，标志位默认为true
     * @param key 参数名
     * @param value 参数值
     */
    public void addUrlParam(String key, Object value) {
        // These shorter overloads pass true as withSort.
        addUrlParam(key, value, true);
    }

    /**
     * 添加URL参数映射，标志位默认为true
     * @param params 参数映射
     */
    public void addUrlParams(Map<String, Object> params) {
        addUrlParams(params, true);
    }

    /**
     * 添加Body参数，标志位默认为true
     * @param key 参数名
     * @param value 参数值
     */
    public void addBodyParam(String key, Object value) {
        addBodyParam(key, value, true);
    }

    /**
     * 添加Body参数映射，标志位默认为true
     * @param params 参数映射
     */
    public void addBodyParams(Map<String, Object> params) {
        addBodyParams(params, true);
    }
}
