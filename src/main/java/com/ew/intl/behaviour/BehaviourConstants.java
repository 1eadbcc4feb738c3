/*
 * String code constants for the behaviour reports, grouped into nested holder classes.
 * BigDataBehaviourManager reads StatusCodes for the result field, PayTypeCodes for the login type
 * and SceneCodes for the payment and SMS scene fields. It reads BigDataConfig2 to find the
 * reporter class by reflection and to fill fixed fields in every event.
 */
package com.ew.intl.behaviour;

/**
 * 行为日志常量类 (大数据)
 */
public class BehaviourConstants {

    /**
     * 状态码 0-失败 1-成功
     */
    public static final class StatusCodes {
        /**
         * The manager sends code0 as the result of failure events and code1 as the result of
         * success events.
         */
        public static final String code0 = "0";
        public static final String code1 = "1";
        public static final String code2 = "2";
        public static final String code3 = "3";
        public static final String code4 = "4";
    }

    /**
     * 类型代码
     */
    public static final class PayTypeCodes {
        /**
         * mapAccountType and getLoginType draw the logintype value from these codes, and code115
         * is their fallback.
         */
        public static final String code101 = "101";
        public static final String code102 = "102";
        public static final String code103 = "103";
        public static final String code104 = "104";
        public static final String code105 = "105";
        public static final String code106 = "106";
        public static final String code107 = "107";
        public static final String code108 = "108";
        public static final String code109 = "109";
        public static final String code110 = "110";
        public static final String code111 = "111";
        public static final String code112 = "112";
        public static final String code113 = "113";
        public static final String code114 = "114";
        public static final String code115 = "115";
        public static final String code116 = "116";
        public static final String code117 = "117";
    }

    /**
     * 场景代码
     */
    public static final class SceneCodes {
        /**
         * code1 is the pscene value on every order and pay event, and mapSceneType draws on all
         * nine codes for scenetype.
         */
        public static final String code1 = "1";
        public static final String code2 = "2";
        public static final String code3 = "3";
        public static final String code4 = "4";
        public static final String code5 = "5";
        public static final String code6 = "6";
        public static final String code7 = "7";
        public static final String code8 = "8";
        public static final String code9 = "9";
    }

    /**
     * 大数据配置
     */
    @SuppressWarnings("all")
    public static final class BigDataConfig2 {
        // the aggregator's behaviour reporter
        public static final String bdbClassName = "com.lorneren.bigdata.behaviour.BehaviourManager";
        /**
         * Name of the static method called on the class above to get the reporter object. If that
         * call fails, reporting stays off.
         */
        public static final String getInstanceMethod = "getInstance";
        /**
         * sdkType and sdkBizCode go into every event as sdktype and sdkbiz through baseParams.
         */
        public static final String sdkType = "2";
        public static final String sdkBizCode = "204";
        // 状态码 0-失败 1-成功
        public static final String statusOne = "1";
        public static final String statusZero = "0";
        public static final String enabledFlag = "1";


    }
}
