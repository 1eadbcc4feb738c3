/*
 * Holds the SDK's shared constants, grouped into nested classes by use: storage paths, network
 * settings, preference keys, manifest-style config keys, and small integer codes. Nearly all
 * fields are static final and initialized with literals, which makes them compile-time constants
 * that Java copies into every class using them. After changing such a value, every class that
 * reads it must be recompiled, or it keeps the old value. The nested classes have no behaviour and
 * only group names.
 */
package com.lorneren.data;

import android.os.Environment;

/**
 * 常量数据
 */
public class Constants {

    public static final class StoragePaths {

        public static final String appDirName = "supersdk";
        /**
         * Built from Environment.getDataDirectory() at class initialization, so it is not a
         * compile-time constant and is read at run time. If that directory is "/data", this gives
         * "/data/supersdk/" and downloadPath becomes "/data/supersdk/download/".
         */
        public static final String dataDirPath = Environment.getDataDirectory().getPath() + "/supersdk/";
        public static final String downloadPath = dataDirPath + "download/";
        /**
         * Unlike the fields above, these two are not final, so any code can reassign them at run
         * time. Both are relative paths with no leading slash.
         */
        public static String dmConfPath = "supersdk/dm_conf";
        public static String dmDeviceConfPath = "supersdk/dm_d_conf";
    }

    public static final class NetworkConfig {

        public static final String charset = "utf-8";
        public static final String channelClassName = "com.lorneren.channel.Channel";
        public static final int maxCount = 100;
        public static final int retryCount = 2;
        public static final int bufferSize = 4;
        // 获取IP
        public static final String ipQueryUrl = "https://api64.ipify.org?format=json";
        // 解析IP归属地
        public static final String geoQueryUrl = "https://ipapi.co/json/";
        public static final String googleUrl = "https://www.google.com";
        public static final String signKey = "YOUR_SIGN_KEY";
        public static final int warnCode = 100;
        public static final int okCode = 200;
        /**
         * Unlike warnCode and okCode this code is a String, so compare it with equals() on text,
         * not with == against an int.
         */
        public static final String errorCodeText = "101";
    }

    /**
     * Keys for stored preference entries. DataManager stores its GlobalData under coreDataKey and
     * blanks both coreDataKey and extraKey on reset. Renaming a key string does not move existing
     * data: values saved under the old name stay behind and are no longer read.
     */
    public static final class PrefKeys {
        public static final String coreDataKey = "core_data";
        public static final String extraKey = "extra";
        public static final String activationKey = "activation";
        // 公告初始化显示计数
        public static final String noticeInitCountKey = "notice_init_count";
        public static final String languageKey = "language";
        public static final String firstOpenKey = "FirstOpen";
        public static final String requestedPermissionsKey = "RequestedPermissions";
        public static final String adIdKey = "AdId";
        public static final String mainActivityNameKey = "MainActivityName";
        /**
         * The "_V2" suffix is part of the key itself, so stored values under any other suffix are
         * a separate entry.
         */
        public static final String domainConfigKey = "DomainConfig_V2";
        public static final String domainConfigDevKey = "DomainConfigDev_V2";
        public static final String popMsgRecordKey = "PopMsgRecord";
        public static final String sdkServerDataKey = "SdkServerData";
    }

    /**
     * Each value is the literal key name looked up in configuration, so editing a string changes
     * which entry is read, while renaming the Java field does not.
     */
    public static final class ConfigKeys {
        // 横竖屏
        public static final String orientationKey = "SUPER_SCREEN_ORIENTATION";
        // 是否显示初始化Loading
        public static final String showLoadingKey = "SHOW_SDK_LOADING";
        // 是否显示初始化失败弹窗
        public static final String showInitFailKey = "SHOW_INIT_FAIL_DIALOG";
        // 是否显示登录失败弹窗
        public static final String showLoginFailKey = "SHOW_LOGIN_FAIL_DIALOG";
        // 是否显示弹出重登录弹窗
        public static final String showRetryLoginKey = "SHOW_RETRY_LOGIN_DIALOG";
        // 是否显示支付提示弹窗
        public static final String showPayTipsKey = "SHOW_PAY_TIPS_DIALOG";
        // Pay时显示Loading
        public static final String showSdkPayLoadingKey = "SHOW_SDK_PAY_LOADING";
        // 是否支持地理位置权限
        public static final String enableLocationKey = "ENABLE_LOCATION_PERMISSION";
        public static final String orderPayTypeKey = "EW_ORDER_PAY_TYPE";
        // 是否使用OAID
        public static final String useOaidKey = "EW_USE_OAID";
        // 是否开启签名校验
        public static final String enableSignCheckKey = "EW_ENABLE_SIGN_CHECK";
        // 是否开启web view调试
        public static final String enableWebViewDebugKey = "EW_ENABLE_WEB_VIEW_DEBUG";
        // 是否开启预充值回调
        public static final String enablePreCzCallbackKey = "EW_ENABLE_PRE_CZ_CALLBACK";
        public static final String appIdKey = "EW_APP_ID";
        public static final String appKeyKey = "EW_APP_KEY";
        public static final String bizCenterKey = "EW_BIZ_CENTER";
        public static final String superEventAppKey = "EW_SUPER_EVENT_APP_KEY";
        public static final String superEventAppSecKey = "EW_SUPER_EVENT_APP_SEC";
        public static final String debugEventAppKey = "EW_DEBUG_EVENT_APP_KEY";
        public static final String debugEventAppSecKey = "EW_DEBUG_EVENT_APP_SEC";
        public static final String useRoleEventTypeV2Key = "EW_USE_ROLE_EVENT_TYPE_V2";
        public static final String deviceCodeTypeKey = "EW_DEVICE_CODE_TYPE";
    }

    public static final class InitState {
        /**
         * A key string, not a boolean, so it names where the init-success state is recorded rather
         * than holding that state.
         */
        public static final String initSuccess = "SUPER_IS_INIT_SUCCESS";
    }

    /**
     * Like the other code classes below, it only names integers; nothing here ties them to each
     * other, so equal values in different classes are unrelated.
     */
    public static final class FlagValue {
        public static final int value = 1;
    }


    public static final class ToggleFlag {
        public static final int first = 0;
        public static final int second = 1;
    }

    public static final class GlobalScope {
        public static final String scope = "global";
    }

    public static final class ResultCode {
        /**
         * The values are not contiguous: 2, 3 and 4 are absent, so code that checks ranges cannot
         * assume consecutive codes.
         */
        public static final int one = 1;
        public static final int five = 5;
        public static final int six = 6;
        public static final int seven = 7;
    }

    public static final class ErrorCode2 {
        public static final int first = 0;
        public static final int second = 1;
        /**
         * Sits far outside the 0 and 1 values of this class, so it cannot collide with them.
         */
        public static final int unknown = 999;
    }

    public static final class StateCode {
        public static final int first = 0;
        public static final int second = 1;
        public static final int third = 2;
        public static final int fourth = 3;
    }

    public static final class StatusCode {
        public static final int first = 0;
        public static final int second = 1;
        public static final int third = 2;
    }

    public static final class LevelCode {
        public static final int first = 0;
        public static final int second = 1;
        public static final int third = 2;
    }

    public static final class TypeFlag {
        public static final int first = 0;
        public static final int second = 1;
    }

    public static final class ModeCode {
        /**
         * Starts at 1, unlike the neighbouring classes that start at 0, so 0 is not a valid value
         * here.
         */
        public static final int first = 1;
        public static final int second = 2;
    }

    public static final class ToggleCode {
        public static final int first = 0;
        public static final int second = 1;
    }

    public static final class VersionInfo {
        public static final String sdkVersionName = "5.4.2";
        /**
         * Mirrors sdkVersionName with its dots removed ("5.4.2" gives 542), so update both
         * together.
         */
        public static final int sdkVersionCode = 542;
    }
}
