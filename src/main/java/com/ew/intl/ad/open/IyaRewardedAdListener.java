package com.ew.intl.ad.open;

/**
 * <pre>
 *     desc   : 奖励广告界面对应的监听器。
 * </pre>
 */
public interface IyaRewardedAdListener {

    /**
     * 广告加载完成回调
     *
     * @param ad 加载完成的广告
     */
    void onAdLoaded(IyaRewardedAd ad);

    /**
     * 加载广告失败回调
     *
     * @param errorMsg 错误
     */
    void onAdLoadFailed(String errorMsg);

    /**
     * 广告显示失败回调
     *
     * @param errorMsg 错误
     */
    void onAdDisplayFailed(String errorMsg);

    /**
     * 广告点击回调
     *
     * @param iyaRewardedAd 点击广告
     */
    void onAdClicked(IyaRewardedAd iyaRewardedAd);

    /**
     * 视频播放完毕结果回调
     *
     * @param iyaRewardedAd 广告对象
     * @param result        奖励视频结果
     */
    void onRewardedVideoCompleted(IyaRewardedAd iyaRewardedAd, IyaRewardResult result);

}
