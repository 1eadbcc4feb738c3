package com.ew.intl.ad.open;

import android.app.Activity;

import com.ew.intl.ad.AdManager;

/**
 * <pre>
 *     desc   : 广告SDK
 * </pre>
 */

public class IyaAdSdk {

    /**
     * 加载激励广告
     *
     * @param activity 上下文
     * @param config   配置参数
     */
    public static void loadRewardedAd(Activity activity, IyaRewardedAdConfig config) {
        // Public entry point; it becomes a no-op when ads are disabled or no network is
        // configured.
        AdManager.getInstance().loadRewardedAd(activity, config);
    }

    /**
     * 加载插屏广告
     *
     * @param activity 上下文
     * @param config   配置参数
     */
    public static void loadInterstitialAd(Activity activity, IyaInterstitialAdConfig config) {
        // Like loadRewardedAd, it does nothing when ads are unavailable.
        AdManager.getInstance().loadInterstitialAd(activity, config);
    }

    /**
     * 显示广告调试页面
     *
     * @param activity 上下文
     */
    public static void showDebugView(Activity activity) {
        // Opens the network's debug screen if a channel is active.
        AdManager.getInstance().showDebugView(activity);
    }
}
