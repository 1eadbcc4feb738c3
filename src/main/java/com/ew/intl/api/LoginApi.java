/*
 * Login request that posts to the login path and parses the user data through UserApi.
 */
package com.ew.intl.api;

import com.ew.intl.util.LogUtils;

/**
 * 登录
 *
 */
public class LoginApi extends UserApi {

    private static final String TAG = LogUtils.buildTag(LoginApi.class.getName());

    @Override
    protected String getQuerySuffix() {
        return "/user/p/login";
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
