/*
 * Registration request that posts to the register path and shares UserApi's user-data parsing.
 */
package com.ew.intl.api;

import com.ew.intl.util.LogUtils;

/**
 * 注册
 *
 */
public class RegisterApi extends UserApi {

    private static final String TAG = LogUtils.buildTag(RegisterApi.class.getName());

    @Override
    protected String getQuerySuffix() {
        return "/user/p/register";
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
