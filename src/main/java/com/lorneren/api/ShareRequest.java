/*
 * Parses the reply to the share request into an ExtraInfo. The type and platform are copied as
 * ints, and the tag, title, text, image URL and share URL as strings. Success and error handling
 * come unchanged from BaseApiRequest, and the request key is the class-based TAG.
 */
package com.lorneren.api;

import com.lorneren.bean.ExtraInfo;
import com.lorneren.util.JsonUtils;
import com.lorneren.util.LogUtils;

import org.json.JSONObject;

class ShareRequest extends BaseApiRequest<ExtraInfo> {

    private static final String TAG = LogUtils.makeTag(ShareRequest.class.getName());

    @Override
    protected String getApiName() {
        return "login";
    }

    @Override
    protected String getRequestKey() {
        return TAG;
    }

    public ShareRequest(int protocol) {
        super(protocol);
    }

    @Override
    protected ExtraInfo parseData(JSONObject data) throws Exception {
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setCode(JsonUtils.optInt(data, "type"));
        extraInfo.setStatus(JsonUtils.optInt(data, "shareplatform"));
        extraInfo.setName(JsonUtils.optString(data, "tag"));
        extraInfo.setLabel(JsonUtils.optString(data, "title"));
        extraInfo.setSummary(JsonUtils.optString(data, "text"));
        extraInfo.setUrl(JsonUtils.optString(data, "imageurl"));
        extraInfo.setIcon(JsonUtils.optString(data, "shareurl"));
        return extraInfo;
    }

}
