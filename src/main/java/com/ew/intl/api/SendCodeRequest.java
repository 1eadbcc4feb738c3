/*
 * Asks the plat API to send a verification code, and the reply carries no data. codeType 0 selects
 * the register-code path; any other value selects the change-password path.
 */
package com.ew.intl.api;

import com.ew.intl.util.LogUtils;

public class SendCodeRequest extends PlatRequest<Void>
{

    private static final String TAG = LogUtils.buildTag(SendCodeRequest.class.getName());
    private final int codeType;

    public SendCodeRequest(int type)
    {
        codeType = type;
    }

    @Override
    protected String getLogTag()
    {
        return TAG;
    }

    @Override
    protected String getQuerySuffix() {
        return codeType == 0 ? "/user/p/send-register-code" : "/user/p/send-change-pwd-code";
    }

    @Override
    protected Void parseData(String data) throws Exception {
        return null;
    }
}
