package com.lorneren.channel.open;

/**
 * 广告监听器
 */
public interface ChannelAdListener {
    /**
     * 广告加载成功
     */
    void onAdLoaded();

    /**
     * 广告加载失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onAdLoadFailed(int code, String msg);

    /**
     * 广告播放完成
     */
    void onAdPlayFinished(String adChannel, String adSource);

    /**
     * 广告播放失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onAdPlayFailed(int code, String msg);

    /**
     * 用户跳过广告
     */
    void onAdSkipped();
}
