/*
 * Turns a reply carrying code, msg, meta.tid, error, type and data into a success or error
 * callback, and hands "data" to subclasses as a raw string. parseResponse decrypts when asked,
 * checks the status, parses through parseDataString, lets postProcessResponse overrule the result,
 * then calls notifySuccess or notifyError. The two encryption flags drive both the content type
 * and decryption.
 */
package com.lorneren.api;

import com.lorneren.net.RequestConfig;
import com.lorneren.net.RequestMethod;
import com.lorneren.net.Response;
import com.lorneren.open.ErrorInfo;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.StringUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Base for requests whose "data" field is parsed from its raw string.
 */
abstract class ApiRequest<T> extends BaseApiRequest<T> {

    public ApiRequest() {
        super(0);
    }

    public ApiRequest(RequestMethod requestMethod) {
        super(0, requestMethod);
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
    protected RequestConfig customizeRequest(RequestConfig requestConfig) {
        // The content type follows the encryption flag, so a subclass that turns on request
        // encryption gets text/plain without overriding this method.
        if (isRequestEncrypted()) {
            requestConfig.setContentType("text/plain");
        } else {
            requestConfig.setContentType("application/json;charset=UTF-8");
        }
        return requestConfig;
    }

    @Override
    protected void parseResponse(Response response) {
        // Built up front with ERROR_CODE_16 and the trace id; each failure branch below overwrites
        // its code and message before notifying.
        ErrorInfo errorResponse = new ErrorInfo(ErrorCodes.ERROR_CODE_16, ErrorCodes.getErrorMessage(
                context, ErrorCodes.ERROR_CODE_16), traceId, "");
        try {
            String content = response.getResult();

            if (isResponseEncrypted()) {
                // An empty decrypted body stops here with ERROR_JSON_PARSE_6 rather than failing
                // later in the JSONObject constructor.
                content = decrypt(content, getEncryptKey());
                if (StringUtils.isEmpty(content)) {
                    errorResponse.setErrorCode(ErrorCodes.ERROR_JSON_PARSE_6);
                    errorResponse.setErrorMsg(ErrorCodes.getErrorMessage(context, ErrorCodes.ERROR_JSON_PARSE_6));
                    notifyError(errorResponse);
                    return;
                }
            }

            ApiResponse<T> result = new ApiResponse<>();
            JSONObject root = new JSONObject(content);
            result.setStatus(JsonUtils.optInt(root, "code"));
            result.setErrorMsg(JsonUtils.optString(root, "msg"));

            StringHolder tid = new StringHolder();
            JSONObject metaObj = root.optJSONObject("meta");
            if (null != metaObj) {
                tid.setValue(JsonUtils.optString(metaObj, "tid"));
            }
            result.setMeta(tid);

            // Success means code 0. On failure the reported error code comes from the separate
            // "error" field, not "code", and the alert type comes from "type", which defaults to
            // 0.
            if (!isSuccess(result)) {
                errorResponse.setErrorCode(JsonUtils.optInt(root, "error"));
                errorResponse.setErrorMsg(result.getErrorMsg());
                errorResponse.setServerTid(result.getTid());
                errorResponse.setAlertType(JsonUtils.optInt(root, "type", 0));
                notifyError(errorResponse);
                return;
            }

            // optString also returns a non-string value, such as an array, as its JSON text, which
            // is how SurveyListRequest receives a list. A missing field gives an empty string.
            String dataString = root.optString("data", "");
            T data = parseDataString(dataString);
            result.setData(data);

            // A post-processor can turn a parsed success into a failure by changing the status, as
            // AreaRequest does when required fields are empty.
            ApiResponse<T> processed = postProcessResponse(result);
            if (isSuccess(processed)) {
                notifySuccess(processed.getData());
            } else {
                errorResponse.setErrorCode(result.getStatus());
                errorResponse.setErrorMsg(result.getErrorMsg());
                errorResponse.setServerTid(result.getTid());
                notifyError(errorResponse);
            }
        } catch (Exception e) {
            // Any exception in the try, including a malformed body or one thrown by
            // parseDataString, is reported as ERROR_JSON_PARSE_8.
            errorResponse.setErrorCode(ErrorCodes.ERROR_JSON_PARSE_8);
            errorResponse.setErrorMsg(ErrorCodes.getErrorMessage(context, ErrorCodes.ERROR_JSON_PARSE_8));
            notifyError(errorResponse);
        }
    }

    @Override
    protected boolean isSuccess(ApiResponse<?> apiResponse) {
        return apiResponse.getStatus() == 0;
    }

    /**
     * Final and always null: subclasses of this class parse data only through parseDataString.
     */
    @Override
    protected final T parseData(JSONObject data) throws Exception {
        T result = null;
        return result;
    }

    protected abstract T parseDataString(String data) throws Exception;

    @Override
    protected abstract String getApiName();

    @Override
    protected String buildBody() throws UnsupportedEncodingException {
        // With null bodyParams the body is an empty string.
        String data = "";
        if (null != bodyParams) {
            data = JsonUtils.toJsonString(bodyParams);
        }
        return data;
    }

}
