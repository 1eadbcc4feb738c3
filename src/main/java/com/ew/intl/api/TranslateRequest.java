/*
 * Translation call that is sent to the login API path and returns the reply's top-level text field
 * as a TranslationResult.
 */
package com.ew.intl.api;

import com.lorneren.open.TranslationResult;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;

import org.json.JSONObject;

class TranslateRequest extends BaseRequest<TranslationResult> {

    /**
     * 日志标签
     */
    private static final String tag = LogUtils.buildTag(TranslateRequest.class.getName());

    /**
     * 实例构造
     * @param protocol 协议
     */
    public TranslateRequest(int protocol) {
        super(protocol);
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    @Override
    protected String getApiPath() {
        return "login";
    }

    @Override
    protected TranslationResult parseResponse(JSONObject object) throws Exception {
        final TranslationResult result = new TranslationResult();
        result.setText(JsonUtils.getString(object, "text"));
        return result;
    }
}
