package com.ew.intl.open;

import android.content.Context;

/**
 * Cafe community client; init must come before enableVideoRecord and launchCafe.
 */
public interface ICafeClient {
    /**
     * 初始化
     *
     * @param context            上下文
     * @param clientId           CLIENT_ID
     * @param gameKey            GAME_KEY
     * @param availabilitySetKey 可用性KEY
     */
    void init(Context context, String clientId, String gameKey, int availabilitySetKey);

    /**
     * 录屏功能
     *
     * @param context      上下文
     * @param isActivate   是否激活
     */
    void enableVideoRecord(Context context, boolean isActivate);

    /**
     * 启动cafe
     *
     * @param context 上下文
     */
    void launchCafe(Context context);
}
