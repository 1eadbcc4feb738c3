/*
 * Login call with no payload: parseResponse returns null, so success means only that the reply
 * decrypted and carried status 200. It allows two attempts.
 */
package com.ew.intl.api;

import com.ew.intl.util.LogUtils;

import org.json.JSONObject;

/**
 * 登录请求任务
 */

class LoginRequest extends BaseRequest<Void> {

    /**
     * 日志标签
     */
    private static final String tag = LogUtils.buildTag(LoginRequest.class.getName());

    /**
     * 实例构造
     * @param protocol 协议
     */
    public LoginRequest(int protocol) {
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
    protected Void parseResponse(JSONObject object) throws Exception {
        return null;
    }

    @Override
    protected int getMaxRetries() {
        return 2;
    }
}
