/*
 * Link info call on the login path. Each of four top-level reply fields is stored in an
 * AccountInfo2 as it stands: url as the user name, icon as the nickname, title as the user ID and
 * downloadurl as the token.
 */
package com.ew.intl.api;

import com.ew.intl.bean.AccountInfo2;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.LogUtils;

import org.json.JSONObject;

/**
 * 联运信息请求任务
 */

class LinkInfoRequest extends BaseRequest<AccountInfo2> {

    /**
     * 日志标签
     */
    private static final String tag = LogUtils.buildTag(LinkInfoRequest.class.getName());

    /**
     * 实例构造
     * @param protocol 协议
     */
    public LinkInfoRequest(int protocol) {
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
    protected AccountInfo2 parseResponse(JSONObject object) throws Exception {
        AccountInfo2 accountInfo = new AccountInfo2();
        accountInfo.setUserName(JsonUtils.getString(object, "url"));
        accountInfo.setNickname(JsonUtils.getString(object, "icon"));
        accountInfo.setUserId(JsonUtils.getString(object, "title"));
        accountInfo.setToken(JsonUtils.getString(object, "downloadurl"));
        return accountInfo;
    }
}
