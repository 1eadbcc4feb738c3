package com.ew.intl.ad.open;

import java.util.Map;

/**
 * <pre>
 *     desc   : 奖励视频广告界面
 * </pre>
 */
public interface IyaRewardedAd {

    /**
     * @return 相应操作类型的配置项目。
     */
    Object getParam(String key);

    /**
     * @return 获取所有的配置参数
     */
    Map<String, Object> getParams();

    /**
     * @return 获取广告单元ID
     */
    String getAdUnitId();

    /**
     * 显示广告
     */
    void showAd();
}
