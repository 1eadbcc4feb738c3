package com.ew.intl.ad.open;

/**
 * <pre>
 *     desc   : 插屏广告界面对应的监听器。
 * </pre>
 */
public interface IyaInterstitialAdListener {


    /**
     * 广告加载完成回调
     *
     * @param ad 加载完成的广告
     */
    void onAdLoaded(IyaInterstitialAd ad);

    /**
     * 广告出现回调
     *
     * @param ad 出现的广告
     */
    void onAdDisplayed(IyaInterstitialAd ad);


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
     * @param iyaInterstitialAd 点击广告
     */
    void onAdClicked(IyaInterstitialAd iyaInterstitialAd);

}
