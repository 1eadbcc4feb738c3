/*
 * Password-change request that posts to the change-pwd path under the platform request base and
 * logs under its own tag.
 */
package com.ew.intl.api;

import com.ew.intl.util.LogUtils;

/**
 * 修改密码
 *
 */
public class ChangePwdApi extends PlatRequest<Void> {

    private static final String TAG = LogUtils.buildTag(ChangePwdApi.class.getName());

    @Override
    protected String getQuerySuffix() {
        return "/user/p/change-pwd";
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected Void parseData(String data) throws Exception {
        // The response data is not read, so a successful call always yields a null result.
        return null;
    }
}
