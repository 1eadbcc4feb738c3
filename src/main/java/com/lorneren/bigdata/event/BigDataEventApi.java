package com.lorneren.bigdata.event;

import android.os.Bundle;

import com.lorneren.bean.BaseConfig;
import com.lorneren.channel.open.ChannelPayConfig;
import com.lorneren.open.CollectInfo;
import com.lorneren.open.PayConfig;
import com.lorneren.open.SimpleCallback;

import java.util.Map;

/**
 * Calls are made through BigDataEventManager, which drops them when the tracking SDK could not be
 * created.
 */
public interface BigDataEventApi {
    /**
     * 应用启动
     */
    void onAppLaunch();

    /**
     * 停止心跳上报
     */
    void stopHeartbeat();

    /**
     * 获取DID(设备id)
     *
     * @return 设备id
     */
    String getDid();

    /**
     * 应用初次启动或切换回前台
     */
    void onResume();

    /**
     * 初始化
     *
     * @param configData 初始化配置参数
     */
    void onInit(BaseConfig configData);

    /**
     * 登录事件
     *
     * @param openID         用户ID, 一般指账号ID
     * @param isNewUser      是否新用户, 即注册时
     * @param registTimeGot  注册时间戳
     */
    void onLogin(String openID, boolean isNewUser, long registTimeGot);

    /**
     * 充值事件
     *
     * @param config    充值配置
     * @param orderInfo 充值订单
     */
    void onPurchase(PayConfig config, ChannelPayConfig orderInfo);

    /**
     * 和角色相关事件, 包含新角色上线, 角色上线, 升级levelup
     *
     * @param collectInfo 角色收集
     */
    void onRoleEvent(CollectInfo collectInfo);

    /**
     * 自定义事件, 使用Bundle数据结构
     *
     * @param eventName 自定义事件名称
     * @param params    自定义事件的参数
     */
    void onCpCustomEventBundle(String eventName, Bundle params);

    /**
     * 自定义事件, 使用Map数据结构
     *
     * @param eventName 自定义事件名称
     * @param params    自定义事件的参数
     */
    void onCpCustomEventMap(String eventName, Map<String, Object> params);

    /**
     * 异步获取设备id
     *
     * @param callback 回调
     */
    void getDidAsync(SimpleCallback<String> callback);
}
