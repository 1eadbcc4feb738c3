/*
 * Shared base for reporters that send events through EEventSDK. The constructor builds an instance
 * config from the BigDataConfig key and secret, gets the event SDK for the current context, and
 * keeps the config's biz value. Subclasses use the helpers to build EEventExtend parameter sets
 * from a Bundle, a Map or a GameInfo, and to read account, user and channel data from DataManager
 * and SuperSDK. Longs and Integers go in as long values and everything else as text. Parse and
 * lookup failures fall back to zero or an empty string rather than throwing.
 */
package com.lorneren.bigdata;

import android.os.Bundle;
import android.text.TextUtils;

import com.ew.commonlogsdk.open.EEventExtend;
import com.ew.commonlogsdk.open.EEventInitConfig;
import com.ew.commonlogsdk.open.EEventInstanceConfig;
import com.ew.commonlogsdk.open.EEventSDK;
import com.lorneren.bean.BaseConfig;
import com.lorneren.bean.BigDataConfig;
import com.lorneren.bean.DomainInfo;
import com.lorneren.data.DataManager;
import com.lorneren.logic.DomainConfigManager;
import com.lorneren.logic.SdkUtils;
import com.lorneren.open.GameInfo;
import com.lorneren.open.SuperSDK;
import com.lorneren.util.DeviceInfo;
import com.lorneren.util.LogUtils;
import com.lorneren.util.StringUtils;

import java.math.BigDecimal;
import java.util.Map;

/**
 * desc:
 * - BIG DATA平台接入SDK 基类
 */
public abstract class BaseBigDataSdk {
    private static final String TAG = LogUtils.makeTag("BaseBigDataSDK");

    /**
     * Created once in the constructor from this reporter's key and secret and final afterwards, so
     * every report from one reporter goes through the same handle.
     */
    protected final EEventSDK eventSdk;
    /**
     * Holds the biz value of the config given to the constructor; none of the helpers here read
     * it.
     */
    protected final String configChannel;


    //------------------------------------------------------------------------------------------
    // 上报事件类型
    protected static final String LOG_TYPE_KEY = "logtype";

    /**
     * 充值事件
     */
    protected static final String PAYMENT_KEY = "payment";

    /**
     * 充值成功事件
     */
    protected static final String PAYMENT_SUCCESS_KEY = "payment_success";

    /**
     * 登录事件
     */
    protected static final String ONLINE_KEY = "online";

    /**
     * 升级事件
     */
    protected static final String LEVEL_UP_KEY = "levelup";

    /**
     * 心跳事件
     */
    protected static final String HEARTBEAT_KEY = "heartbeat";

    /**
     * Parameter names for EEventExtend payloads. buildRoleParams fills lv and vip as longs and the
     * other role keys as strings.
     */
    protected static final String ORDER_ID_KEY = "orderid";
    protected static final String THIRD_ORDER_ID_KEY = "third_order_id";
    protected static final String UID_KEY = "uid";
    protected static final String APP_ID_KEY = "appid";
    protected static final String BIZ_KEY = "biz";
    protected static final String LUNIT_KEY = "lunit";
    protected static final String LMONEY_KEY = "lmoney";
    protected static final String PRODUCT_ID_KEY = "product_id";
    protected static final String PRODUCT_NAME_KEY = "product_name";
    protected static final String ROLE_ID_KEY = "rid";
    protected static final String ROLE_NAME_KEY = "rname";
    protected static final String SERVER_ID_KEY = "sid";
    protected static final String SERVER_NAME_KEY = "sname";
    protected static final String ROLE_LEVEL_KEY = "lv";
    protected static final String VIP_KEY = "vip";
    protected static final String NEW_KEY = "new";
    protected static final String CONTENT_KEY = "content";
    //---------------------------------------------------------------------------------------------

    /**
     * 游戏信息
     */
    protected GameInfo gameInfo;

    /**
     * config must be non-null. Key and secret are set on the instance config before getInstance
     * because the event SDK is created from that config.
     */
    protected BaseBigDataSdk(BigDataConfig config)
    {
        // 1. 获取事件初始化配置
        EEventInstanceConfig eventInstanceConfig = new EEventInstanceConfig();
        eventInstanceConfig.setAppkey(config.getAppKey());
        eventInstanceConfig.setAppsec(config.getAppSecret());

        // 2. 初始化
        eventSdk = EEventSDK.getInstance(SdkUtils.getCurrentContext(), eventInstanceConfig);
        configChannel = config.getBiz();
    }

    /**
     * 获取二级渠道号
     * @return 二级渠道号
     */
    private String getSecondChannel() {
        // Reads the packet id from the global data of the current context; buildInitConfig sends
        // it as the secondary channel.
        return DataManager.getInstance().getGlobalData(SdkUtils.getCurrentContext()).getPacketId();
    }

    /**
     * 将事件参数转换成上报用的参数
     * @param bundle 事件参数
     * @return 上报用的参数
     */
    protected EEventExtend bundleToExtend(Bundle bundle)
    {
        // 上报参数
        EEventExtend extend = new EEventExtend();
        // A null bundle yields an empty extend rather than null, so callers can always add more
        // params to the result.
        if (bundle != null)
        {
            // The try encloses the whole loop, so an exception stops at the failing key. Params
            // already added stay in the extend, which is still returned.
            try
            {
                for (String key : bundle.keySet())
                {
                    // Null or empty keys are skipped, so they never reach addParam.
                    if (!TextUtils.isEmpty(key))
                    {
                        Object value = bundle.get(key);
                        // Long and Integer values become numeric params; an Integer 5 goes through
                        // the text "5" to 5L. Every other value, including null, goes through
                        // String.valueOf, so a Double 1.5 is sent as "1.5" and a null value as the
                        // text "null".
                        if (value instanceof Long)
                        {
                            extend.addParam(key, ((Long) value).longValue());
                        }
                        else if (value instanceof Integer) {
                            extend.addParam(key, Long.parseLong(String.valueOf(value)));
                        }
                        else
                        {
                            extend.addParam(key, String.valueOf(value));
                        }
                    }
                }
            }
            catch (Exception e) {
                LogUtils.logError(TAG, "bundleToExtend EEvent error: " + e);
            }
        }
        return extend;
    }


    /**
     * 构建角色参数
     * @param gameInfo 游戏信息
     * @return 参数
     */
    protected EEventExtend buildRoleParams(GameInfo gameInfo)
    {
        EEventExtend extend = new EEventExtend();
        // A null gameInfo yields an empty extend. The uid comes from getUid, not from gameInfo.
        if (gameInfo != null)
        {
            extend.addParam(UID_KEY, getUid());
            extend.addParam(ROLE_ID_KEY, gameInfo.getRoleId());
            extend.addParam(ROLE_NAME_KEY, gameInfo.getRoleName());
            extend.addParam(SERVER_ID_KEY, gameInfo.getServerId());
            extend.addParam(SERVER_NAME_KEY, gameInfo.getServerName());
            // Role and VIP levels pass through toLong, so "12" is sent as 12 and an empty or
            // non-numeric level as 0.
            extend.addParam(ROLE_LEVEL_KEY, toLong(gameInfo.getRoleLevel()));
            extend.addParam(VIP_KEY, toLong(gameInfo.getVipLevel()));
        }
        return extend;
    }

    /**
     * 格式化商品金额(单位为分)
     * @param priceCode 商品金额
     * @return 金额单位 分
     */
    protected long parseAmountToCents(String priceCode)
    {
        try {
            // BigDecimal keeps the decimal exact before scaling, so "6.00" gives 600. longValue
            // drops fractional cents, so "0.015" gives 1.
            return new BigDecimal(priceCode).multiply(new BigDecimal(100)).longValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Reached when BigDecimal rejects the text, for example " 6.5 " with surrounding
            // spaces: Double.parseDouble trims it, and 6.5 * 100 gives 650. The cast truncates
            // toward zero.
            try {
                return (long) (Double.parseDouble(priceCode) * 100);
            }catch (Exception e2)
            {
                e.printStackTrace();
                // Both parses failed, for example on "abc" or a null priceCode, so the amount is
                // reported as 0 cents.
                return 0;
            }
        }
    }

    /**
     * 构造初始化配置
     * @return 初始化配置
     */
    protected EEventInitConfig buildInitConfig()
    {
        // 1. 获取初始化配置
        EEventInitConfig initConfig = new EEventInitConfig();
        // 1.1 设置主渠道号
        initConfig.setMainChannel(SuperSDK.getChannelId(SdkUtils.getCurrentContext()));
        // 1.2 设置次渠道号
        initConfig.setSecondChannel(getSecondChannel());
        // 1.3 设置设备号
        initConfig.setDevicecode(DeviceInfo.getInstance().getDeviceCode());
        // 1.4 设置SDK版本号
        initConfig.setVersion("5.4.2");

        // A new config is built on each call, so every call reads the current channel id, packet
        // id and device code.
        return initConfig;
    }

    /**
     * 获取账号名
     * @return 账号名
     */
    protected String getAccountName()
    {
        DataManager dataManager = DataManager.getInstance();
        // Returns the app id from the global data of the current context. Unlike getUid,
        // exceptions here are not caught.
        return dataManager.getGlobalData(SdkUtils.getCurrentContext()).getAppId();
    }

    /**
     * 获取用户ID
     * @return 用户ID
     */
    protected String getUid()
    {
        // Any exception while reading the inner user data, including a null result before
        // getOpenId, yields an empty string instead of propagating.
        try {
            DataManager dataManager = DataManager.getInstance();
            return dataManager.getInnerUserData(SdkUtils.getCurrentContext()).getOpenId();
        }catch (Exception e)
        {
            return "";
        }
    }



    /**
     * 获取日志域名的第一个地址
     */
    protected String getFirstLogEntry(BaseConfig baseConfig){

        // 获取域名信息
        DomainInfo domainInfo;
        // Without a config, the channel-level "log" entry is used; with one, the "log" entry is
        // resolved for that specific config.
        if (baseConfig == null) {
            domainInfo = DomainConfigManager.getInstance().getChannelConfig("log");
        } else {
            domainInfo = DomainConfigManager.getInstance().getEntryForConfig(baseConfig, "log");
        }

        // A missing entry or an empty URL list returns an empty string, so callers must handle ""
        // rather than null.
        if (null == domainInfo || domainInfo.getUrls().size() <= 0) {
            // 域名为空直接返回
            return "";
        }
        // 取出第一个接口
        return domainInfo.getUrls().get(0);

    }

    /**
     * 将String类型的参数转换成long类型
     * @param key key
     * @return long类型的数字
     */
    protected long toLong(String key)
    {
        // Empty input gives 0 without logging. "12" gives 12. "12.5" or "abc" fails
        // Long.parseLong, logs the error and also gives 0.
        if (StringUtils.isEmpty(key))
        {
            return 0;
        }
        try
        {
            return Long.parseLong(key);
        }
        catch (Exception e)
        {
            LogUtils.logError(TAG, "strToLong: err: " + e);
            return 0;
        }
    }

    /**
     * map类型的参数转换成EEventExtend类型的参数
     * @param content map类型的参数
     * @return EEventExtend 类型的参数
     */
    protected EEventExtend mapToExtend(Map<String, Object> content) {
        EEventExtend extend = new EEventExtend();

        // As in bundleToExtend, one failing entry ends the loop but keeps the params already
        // added.
        try
        {
            // A null or empty map yields an empty extend. Conversion follows the same rules as
            // bundleToExtend: longs and integers as numbers, everything else as String.valueOf
            // text.
            if (content != null && !content.isEmpty())
            {
                for (String key : content.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        Object value = content.get(key);
                        if (value instanceof Long) {
                            extend.addParam(key, ((Long) value).longValue());
                        } else if (value instanceof Integer) {
                            extend.addParam(key, Long.parseLong(String.valueOf(value)));
                        } else {
                            extend.addParam(key, String.valueOf(value));
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            LogUtils.logError(TAG, "mapToExtend EEvent error: " + e);
        }
        return extend;
    }

    /**
     * 将参数儿转换成字符串
     * @param extend 上报事件参数
     * @return 字符串
     */
    protected String extendToString(EEventExtend extend)
    {
        // A null extend gives an empty string; otherwise the result is the toString of its
        // parameter map.
        return extend == null ? "" : extend.getExtentMap().toString();
    }
}
