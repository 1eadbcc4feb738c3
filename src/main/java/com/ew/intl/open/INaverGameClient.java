package com.ew.intl.open;

import android.app.Activity;

/**
 * Naver game community client; init must run first with the consumer key, secret and client name.
 */
public interface INaverGameClient {
    /**
     * 初始化
     *
     * @param activity     任意Activity上下文
     * @param consumerKey  CONSUMER_KEY
     * @param clientSecret 客户端密钥
     * @param clientName   客户名称
     */
    void init(Activity activity, String consumerKey, String clientSecret, String clientName);

    /**
     * 启动留言板
     *
     * @param activity  activity上下文
     * @param requestCd 请求代码
     */
    void startBoard(Activity activity, int requestCd);

    /**
     * 启动主页
     *
     * @param activity  activity上下文
     */
    void startHome(Activity activity);

    /**
     * 启动动态
     *
     * @param activity  activity上下文
     * @param requestCD 请求代码
     * @param isPrivate 是否私密
     */
    void startFeed(Activity activity, long requestCD, boolean isPrivate);

    /**
     * 启动“抱歉”
     *
     * @param activity 任意Activity上下文
     */
    void startSorry(Activity activity);
}
