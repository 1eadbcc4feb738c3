/*
 * Fetches content from the login API and reads a nested data object into WPData. transformResponse
 * rewrites a reply whose data has an empty czUrl to status -3014.
 */
package com.ew.intl.api;

import android.text.TextUtils;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.ErrorCode;
import com.ew.intl.open.WPData;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;

import org.json.JSONObject;

class WpDataRequest extends BaseRequest<WPData> {

    private static final String TAG = LogUtils.buildTag(WpDataRequest.class.getName());

    public WpDataRequest(int callFrom) {
        super(callFrom);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected String getApiPath() {
        return "login";
    }

    @Override
    protected WPData parseResponse(JSONObject data) throws Exception {
        WPData retData = new WPData();
        // If data is absent or not an object, an empty WPData is returned. transformResponse then
        // finds its czUrl empty, so a reply without data also ends with status -3014.
        JSONObject contentObject = data.optJSONObject("data");
        if(contentObject!=null){
            retData.setTitle(JsonUtils.getString(contentObject,"title"));
            retData.setTipTitle(JsonUtils.getString(contentObject,"tipTitle"));
            retData.setTip(JsonUtils.getString(contentObject,"tip"));
            retData.setFirstImgUrl(JsonUtils.getString(contentObject,"firstImgUrl"));
            retData.setSecondImgUrl(JsonUtils.getString(contentObject,"secondImgUrl"));
            retData.setCzUrl(JsonUtils.getString(contentObject,"czUrl"));
            retData.setCallbackUrl(JsonUtils.getString(contentObject,"callbackUrl"));
        }
        return retData;
    }

    @Override
    protected void onSuccess(WPData result) {
        fillWpData(result);
        super.onSuccess(result);
    }

    @Override
    protected ApiResponse<WPData> transformResponse(ApiResponse<WPData> response) {
        // The status and message are changed on the same object, with the message looked up from
        // the current SDK context. Responses that have a czUrl go through the base transform
        // instead.
        if(response.getData()!=null&&TextUtils.isEmpty(response.getData().getCzUrl())){
            response.setStatus(-3014);
            response.setMessage(ErrorCode.getErrorMsg(SdkHelper.getCurrentContext(),-3014));
            return response;
        }else{
            return super.transformResponse(response);
        }
    }

    private void fillWpData(WPData data) {

    }
}
