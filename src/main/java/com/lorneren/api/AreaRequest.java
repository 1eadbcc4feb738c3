/*
 * Fetches area data for the "area" API with both request and response encrypted, and parses the
 * decrypted data into ServerData. The result is accepted only when bizCenter and gameAreaId are
 * both non-empty. Otherwise it is reported as ERROR_AREA_INVALID through ApiRequest's error path.
 */
package com.lorneren.api;

import com.lorneren.bean.DomainInfo;
import com.lorneren.bean.ServerData;
import com.lorneren.logic.DomainConfigManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.StringUtils;

import org.json.JSONObject;

public class AreaRequest extends ApiRequest<ServerData> {

    private static final String TAG = LogUtils.makeTag(AreaRequest.class.getName());

    /**
     * Turning both flags on makes ApiRequest send text/plain and decrypt the reply with
     * getEncryptKey.
     */
    @Override
    protected boolean isResponseEncrypted() {
        return true;
    }

    @Override
    protected boolean isRequestEncrypted() {
        return true;
    }

    @Override
    protected String getEncryptKey() {
        return "YOUR_16_BYTE_KEY";
    }

    @Override
    protected ServerData parseDataString(String data) throws Exception {
        // A data value that is not a JSON object throws here, and ApiRequest reports that as
        // ERROR_JSON_PARSE_8.
        JSONObject root = new JSONObject(data);
        ServerData serverData = new ServerData();
        serverData.setGameAreaId(JsonUtils.optString(root, "gameAreaId"));
        serverData.setCpAreaId(JsonUtils.optString(root, "cpAreaId"));
        serverData.setBizCenter(JsonUtils.optString(root, "bizCenter"));
        return serverData;
    }

    @Override
    protected DomainInfo getServerConfig() {
        DomainInfo result = DomainConfigManager.getInstance().getDomainEntry("global", getApiName());
        // Falls back to an empty DomainInfo, so callers never receive null.
        if(null == result) {
            result = new DomainInfo("", null);
        }
        return result;
    }

    @Override
    protected String getRequestKey() {
        return TAG;
    }

    @Override
    protected ApiResponse<ServerData> postProcessResponse(ApiResponse<ServerData> apiResponse) {
        // cpAreaId is not checked. The non-zero status fails isSuccess, and
        // ErrorCodes.isFatalError treats ERROR_AREA_INVALID as non-fatal even though it lies in
        // the fatal range.
        if (null == apiResponse.getData()
                || StringUtils.isAnyEmpty(apiResponse.getData().getBizCenter(), apiResponse.getData().getGameAreaId())) {
            apiResponse.setStatus(ErrorCodes.ERROR_AREA_INVALID);
            apiResponse.setErrorMsg(ErrorCodes.getErrorMessage(SdkUtils.getCurrentContext(),
                    ErrorCodes.ERROR_AREA_INVALID));
            return apiResponse;
        }
        return super.postProcessResponse(apiResponse);
    }

    @Override
    protected String getQuerySuffix() {
        return "/area/sdk/search";
    }

    @Override
    protected String getApiName() {
        return "area";
    }

}
