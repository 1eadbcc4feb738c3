/*
 * Base for requests to the plat API that send plain JSON and read plain JSON back. handleResponse
 * parses code, msg and meta.tid into an ApiResponse and treats code 0 as success. It then hands
 * the data string to the subclass's parseData, runs transformResponse, and calls either onSuccess
 * or dispatchError with one shared ExError. parseResponse is final and returns null, since this
 * path never calls it.
 */
package com.ew.intl.api;

import com.ew.intl.open.ErrorCode;
import com.ew.intl.open.ExError;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.net.HttpRequest;
import com.ew.intl.util.net.HttpResponse;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

abstract class PlatRequest<T> extends BaseRequest<T> {

    public PlatRequest() {
        // Every plat request passes 0 as its call origin.
        super(0);
    }

    @Override
    protected String getApiPath() {
        return "plat";
    }

    @Override
    protected boolean isResponseEncrypted() {
        return false;
    }

    @Override
    protected boolean isRequestEncrypted() {
        return false;
    }

    @Override
    protected boolean isSuccess(ApiResponse<?> response) {
        return response.getStatus() == 0;
    }

    @Override
    protected String encodeBodyParams() throws UnsupportedEncodingException {
        // A null bodyParams sends an empty body rather than JSON null.
        return bodyParams == null ? "" : JsonUtils.toJsonString(bodyParams);
    }

    @Override
    protected HttpRequest customizeRequest(HttpRequest request) {
        request.setContentType(isRequestEncrypted() ? "text/plain" : "application/json;charset=UTF-8");
        return request;
    }

    @Override
    protected void handleResponse(HttpResponse response) {
        // The error starts as -100016 with the request's traceId. It is reused for every failure
        // below, and each branch overwrites the code and message before dispatching.
        final ExError error = new ExError(-100016, ErrorCode.getErrorMsg(context, -100016), traceId, null);
        try {
            String body = response.getBody();
            // isResponseEncrypted returns false here, so this branch runs only in a subclass that
            // overrides it. An empty decrypt result is reported as -100006.
            if (isResponseEncrypted()) {
                body = decrypt(body, getEncryptKey());//对返回的密文解密
                if (StringUtils.isEmpty(body))  //解密后的内容为空，说明解密失败
                {
                    error.setCode(-100006);
                    error.setMsg(ErrorCode.getErrorMsg(context, -100006));
                    dispatchError(error);
                    return;
                }
            }
            final ApiResponse<T> resultData = new ApiResponse<>();
            final JSONObject jsonResult = new JSONObject(body);
            resultData.setStatus(JsonUtils.getInt(jsonResult, "code"));
            resultData.setMessage(JsonUtils.getString(jsonResult, "msg"));


            ValueHolder holder = new ValueHolder();
            JSONObject jTid = jsonResult.optJSONObject("meta");
            if (jTid != null) {
                holder.setValue(JsonUtils.getString(jTid, "tid"));
            }
            resultData.setMeta(holder);

            if (!isSuccess(resultData)) {
                // On failure the code comes from the error field rather than code, and the alert
                // type defaults to 0 when type is absent.
                error.setCode(JsonUtils.getInt(jsonResult, "error"));
                error.setMsg(resultData.getMessage());
                error.setServerTid(resultData.getTid());
                error.setAlertType(JsonUtils.getInt(jsonResult,"type",0));
                dispatchError(error);
                return;
            }

            //解析数据，交由子类实现
            T data = parseData(jsonResult.optString("data", ""));

            resultData.setData(data);

            final ApiResponse<T> checkedResponse = transformResponse(resultData);
            if (isSuccess(checkedResponse)) {
                onSuccess(checkedResponse.getData());
            } else {
                // Reached when transformResponse rejects a reply the server marked as successful.
                error.setCode(resultData.getStatus());
                error.setMsg(resultData.getMessage());
                error.setServerTid(resultData.getTid());
                dispatchError(error);
            }
        } catch (Exception e) {
            // Any exception in the try ends as -100008, including invalid JSON, a parseData
            // failure or one thrown from onSuccess itself.
            error.setCode(-100008);
            error.setMsg(ErrorCode.getErrorMsg(context, -100008));
            dispatchError(error);
        }
    }

    @Override
    protected final T parseResponse(JSONObject data) throws Exception {
        return null;
    }


    /**
     * 解析服务器返回的业务数据
     *
     * @param data 服务器返回的业务数据
     * @return 解析生成的业务数据实体
     * @throws Exception 解析过程异常
     */
    protected abstract T parseData(String data) throws Exception;

}
