/*
 * Groups the SDK's shared constants into nested holder classes: integer codes for states, types,
 * request results and statuses; string keys for the local key-value store and for configuration
 * entries; fixed SDK settings; and helpers that build storage directory paths from an Android
 * Context. Nearly every field is a compile-time constant, so its value is inlined into callers and
 * a change needs those callers recompiled. CacheDirs is the only holder with methods. They resolve
 * absolute paths at call time, and every path they return ends in a slash so a file name can be
 * appended directly.
 */
package com.ew.intl.data;

import android.content.Context;
import android.os.Environment;

import com.ew.intl.util.DeviceUtil;

import java.io.File;

public class DataConfig {

    /**
     * Four consecutive codes from 0 to 3. Like most holders here they are plain ints rather than
     * an enum, so the compiler will not reject a value outside that range.
     */
    public static final class TaskState {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int THIRD = 2;
        public static final int FOURTH = 3;
    }

    public static final class PayState {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int THIRD = 2;
    }

    /**
     * OFF is 0 and ON is 1, so an int flag can be compared against these directly.
     */
    public static final class ToggleState {
        public static final int OFF = 0;
        public static final int ON = 1;
    }

    /**
     * Eight codes numbered 0 through 7 in declaration order; each value is one less than the
     * position its name spells out.
     */
    public static final class ErrorCode {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
        public static final int THIRD = 2;
        public static final int FOURTH = 3;
        public static final int FIFTH = 4;
        public static final int SIXTH = 5;
        public static final int SEVENTH = 6;
        public static final int EIGHTH = 7;
    }

    public static final class LoginType {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
    }

    public static final class PayType {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
    }

    public static final class ModeType {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
    }

    /**
     * Unlike the other ordinal holders, this one starts at 1, so 0 is not a valid step and cannot
     * be mistaken for FIRST.
     */
    public static final class StepType {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
    }

    /**
     * CANCEL is the only negative code. OK and RETRY take the two smallest non-negative values,
     * and PERMISSION sits well apart so it collides with neither.
     */
    public static final class RequestCode {
        public static final int CANCEL = -1;
        public static final int OK = 0x00;
        public static final int RETRY = 0x01;
        public static final int PERMISSION = 0x65;
    }

    /**
     * A string key rather than a numeric code; the same exact text must be used wherever this flag
     * is written and read.
     */
    public static final class InitFlag {
        public static final String INIT_SUCCESS_FLAG = "CW_IS_INIT_SUCCESS";
    }

    /**
     * Codes are matched as exact strings, so callers must use the same case and spelling.
     */
    public static final class CurrencyCode {
        public static final String CNY = "CNY"; // 中国: 人民币
        public static final String HKD = "HKD"; // 港澳: 港元
        public static final String NTD = "NTD"; // 台湾: 新台币
        public static final String USD = "USD"; // 海外: 美元
        public static final String JPY = "JPY"; // 日本: 日元
        public static final String KPW = "KPW";

    }

    /**
     * Starts at 1 like StepType, so an int left at its default of 0 matches neither channel.
     */
    public static final class ChannelType {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
    }

    public static final class FlagType {
        public static final int FIRST = 0;
        public static final int SECOND = 1;
    }

    /**
     * ERROR at -1 and ERROR_NETWORK at -2 are the only negative values, so a sign check alone
     * separates those two failures from every other status.
     */
    public static final class StatusCode {
        public static final int ERROR = -1;
        public static final int ERROR_NETWORK = -2;
        public static final int SUCCESS = 1;
        public static final int CANCELLED = 2;
        public static final int PENDING = 3;
        public static final int PROCESSING = 4;
        public static final int RETRY = 5;
        public static final int INVALID = 6;
        public static final int UNAUTHORIZED = 7;
        public static final int FORBIDDEN = 8;
        public static final int NOT_FOUND = 9;
        /**
         * These two are outside the 1 to 9 run of statuses; at 100 and 10000 they stay clear of
         * every status value above.
         */
        public static final int LIMIT = 100;
        public static final int MAX_LIMIT = 10000;
    }

    /**
     * The code is the name's digits run together, so 5.4.2 gives 542, and the two must be changed
     * as a pair.
     */
    public static final class VersionInfo {
        public static final int VERSION_CODE = 542;
        public static final String VERSION_NAME = "5.4.2";
    }

    /**
     * Each constant is named after its value rather than its use, so changing a value would make
     * its name wrong; a different number needs a new constant.
     */
    public static final class LimitValue {
        public static final int FOUR = 4;
        public static final int TEN = 10;
        public static final int TWELVE = 12;
        public static final int THIRTY_SEVEN = 37;
        public static final int FORTY = 40;
    }

    public static final class SdkConstants {
        /**
         * Java charset lookup ignores case, so utf-8 resolves to the same charset as UTF-8.
         */
        public static final String CHARSET_NAME = "utf-8";
        public static final int BATCH_SIZE = 100;
        public static final int RETRY_COUNT = 2;
        public static final int TIMEOUT_SECONDS = 60;
        public static final String MOPUB_TAG = "MoPubManager";
        /**
         * These are plain strings, so the compiler does not check them against the class and
         * method they name; if either is renamed, the string here must be updated by hand.
         */
        public static final String GET_INSTANCE_METHOD = "getInstance";
        public static final String WP_FACTORY_CLASS = "com.ew.intl.open.WPFactory";
        /**
         * Includes its leading dot, so it is appended to a name as is.
         */
        public static final String PREREG_SUFFIX = ".prereg";
        public static final int THREAD_COUNT = 4;
    }

    public static final class CacheDirs {
        public static final String APP_DIR_NAME = "iyagames";

        /**
         * These relative paths are built once at class load from APP_DIR_NAME; for example,
         * BASE_CONFIG_PATH is APP_DIR_NAME followed by /base_conf. They are not final, so an
         * assignment anywhere changes them for every later reader.
         */
        public static String BASE_CONFIG_PATH = APP_DIR_NAME + "/base_conf";

        public static String LV_UP_CONFIG_PATH = APP_DIR_NAME + "/lv_up_conf";

        public static String DM_CONFIG_PATH = APP_DIR_NAME + "/dm_conf";

        public static String DM_DETAIL_CONFIG_PATH = APP_DIR_NAME + "/dm_d_conf";

        /**
         * Picks the base directory by storage model, then appends the same subfolder with a
         * trailing slash in both branches.
         */
        public static String getStorageDir(Context context) {
            String dir;
            // Under scoped storage the shared external root is not used, and the app's own
            // Downloads folder is taken instead.
            if (DeviceUtil.isScopedStorage(context)) {
                File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // getExternalFilesDir returns null when shared storage is unavailable; the
                // internal files directory is then used, so the path is never built from null.
                if (downloadDir == null) {
                    downloadDir = context.getFilesDir();
                }
                dir = downloadDir.getAbsolutePath() + "/IyaGame/";
            } else {
                // Without scoped storage, the path sits under the shared external storage root,
                // outside the app's own folders.
                dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IyaGame/";
            }
            return dir;
        }

        /**
         * Always on internal storage, whatever the storage model: for a files directory F, the
         * result is F, then the subfolder, then GooglePay/, ending in a slash.
         */
        public static String getGooglePayDir(Context context) {
            return getInternalDir(context) + "GooglePay/";
        }

        /**
         * Unlike getStorageDir, this ignores the storage model and always uses the internal files
         * directory, with the same subfolder and trailing slash.
         */
        public static String getInternalDir(Context context) {
            return context.getFilesDir().getAbsolutePath() + "/IyaGame/";
        }

    }

    /**
     * Keys for the local key-value store. The string, not the constant's name, is what gets saved,
     * so editing a value leaves any data stored under the old string unreachable.
     */
    public static final class CacheKeys {
        public static final String CORE_DATA = "core_data";
        public static final String ORDER = "order";
        public static final String ACTIVATION = "activation";
        public static final String LAST_LOGIN_USER = "last_login_user";
        /**
         * A separate key from LAST_LOGIN_USER, so values stored under the two never overwrite each
         * other.
         */
        public static final String LAST_LOGIN_USER_DEBUG = "last_login_user_debug";
        public static final String GUEST = "Guest";
        public static final String ACCOUNT_INFO = "AccountInfo";
        public static final String ADID = "ADID";
        public static final String LIMIT_AD_TRACKING = "LimitAdTracking";
        public static final String UNIQUE_ID = "UniqueId";
        public static final String FIRST_OPEN = "FirstOpen";
        public static final String REQUESTED_PERMISSIONS = "RequestedPermissions";
        public static final String LANGUAGE = "Language";
        public static final String DEFAULT_LOCAL = "DefaultLocal";
        public static final String AGREEMENT = "Agreement";
        public static final String NOTICE_INIT_COUNT = "notice_init_count";
        public static final String REVIEW_TIMES = "review_times";
        public static final String MAIN_ACTIVITY_NAME = "MainActivityName";
        /**
         * The _V2 suffix is part of the key itself. The Dev variant keeps a second entry apart
         * from this one.
         */
        public static final String DOMAIN_CONFIG = "DomainConfig_V2";
        public static final String DOMAIN_CONFIG_DEV = "DomainConfigDev_V2";
        public static final String FIREBASE_PUSH_TOKEN = "FirebasePushToken";

        public static final String BEHAVIOUR_ACCOUNT_TYPE = "behaviour_account_type";
        public static final String BEHAVIOUR_USERNAME = "behaviour_username";

        public static final String AGREE_UPLOAD_PIC = "agree_upload_pic";

        public static final String DMA_SHOW_NUMBER = "dma_show_number";

        public static final String DMA_AREA = "dma_area";
        public static final String DMA_AD_ANALYSIS = "dma_ad_analysis";
        public static final String DMA_AD_SERVICES = "dma_ad_services";

    }

    /**
     * These are entry names, not values. Most carry an EW_ prefix, but a few, such as
     * ADMOB_APPLICATION_ID and APPLOVIN_SDK_KEY, use names defined outside this code and must be
     * kept exactly as written.
     */
    public static final class ConfigKeys {
        public static final String GOOGLE_PUBLISHER_ID = "EW_GOOGLE_PUBLISHER_ID";//广告发布商id
        public static final String ADMOB_APPLICATION_ID = "com.google.android.gms.ads.APPLICATION_ID";//谷歌广告appid
        public static final String ADMOB_REWARD_AD_UNIT_ID = "EW_ADMOB_REWARD_AD_UNIT_ID";//谷歌激励广告ID
        public static final String ADMOB_BANNER_AD_UNIT_ID = "EW_ADMOB_BANNER_AD_UNIT_ID";//谷歌banner广告ID
        public static final String ADMOB_INTERSTITIAL_AD_UNIT_ID = "EW_ADMOB_INTERSTITIAL_AD_UNIT_ID";//谷歌插屏广告ID
        public static final String ADMOB_TEST_DEVICE = "EW_ADMOB_TEST_DEVICE";//谷歌广告测试设备
        public static final String GOOGLE_PAY_KEY = "GOOGLE_PAY_KEY";//谷歌支付密钥
        public static final String TWITTER_CONSUMER_KEY = "TWITTER_CONSUMER_KEY";//推特Consumer Key
        public static final String TWITTER_CONSUMER_SECRET = "TWITTER_CONSUMER_SECRET";//推特Consumer Secret
        public static final String ADJUST_KEY = "EW_ADJUST_KEY";//adjust appToken
        public static final String ADJUST_EVENT_TOKEN_PURCHASE_SUCCESS = "EW_ADJUST_EVENT_TOKEN_PURCHASE_SUCCESS";//adjust上传purchase事件key
        public static final String CHANNEL_ID = "EW_CHANNEL_ID";//EW渠道id
        public static final String GOOGLE_CLIENT_ID = "GOOGLE_CLIENT_ID";//谷歌client id
        public static final String GOOGLE_ANDROID_CLIENT_ID = "GOOGLE_ANDROID_CLIENT_ID";//谷歌android client ID
        public static final String APPLOVIN_AD_UNIT_ID = "APPLOVIN_AD_UNIT_ID";//APPLOVIN广告单元ID
        public static final String APPLOVIN_BANNER_AD_UNIT_ID = "APPLOVIN_BANNER_AD_UNIT_ID";
        public static final String APPLOVIN_INTERSTITIAL_AD_UNIT_ID = "APPLOVIN_INTERSTITIAL_AD_UNIT_ID";//APPLOVIN广告单元ID（插屏视频）
        /**
         * This run of SHOW_ and ENABLE_ keys has no EW_ prefix, so each entry name is exactly the
         * constant's own name.
         */
        public static final String SHOW_SDK_INIT_LOADING = "SHOW_SDK_INIT_LOADING";//是否展示sdk初始化loading
        public static final String SHOW_SDK_LOGIN_LOADING = "SHOW_SDK_LOGIN_LOADING";//是否展示sdk登录loading
        public static final String SHOW_INIT_FAIL_DIALOG = "SHOW_INIT_FAIL_DIALOG";//是否展示初始化失败
        public static final String SHOW_SDK_PAY_LOADING = "SHOW_SDK_PAY_LOADING";
        public static final String SHOW_PAY_TIPS_DIALOG = "SHOW_PAY_TIPS_DIALOG";
        public static final String SHOW_VALIDATE_LOADING = "SHOW_VALIDATE_LOADING";
        public static final String SHOW_AD_VIDEO_TIPS_DIALOG = "SHOW_AD_VIDEO_TIPS_DIALOG";
        public static final String SHOW_AD_LOADING = "SHOW_AD_LOADING";
        public static final String SHOW_AD_GDPR_DIALOG = "SHOW_AD_GDPR_DIALOG";
        public static final String AD_LOADING_CANCELABLE = "AD_LOADING_CANCELABLE";
        public static final String ENABLE_WEB_CUSTOM_SERVICE = "ENABLE_WEB_CUSTOM_SERVICE";
        public static final String SHOW_INIT_PERMISSION_BEFORE_DIALOG = "SHOW_INIT_PERMISSION_BEFORE_DIALOG";
        public static final String CHANGE_LANGUAGE_ON_APP_CREATE = "CHANGE_LANGUAGE_ON_APP_CREATE";
        public static final String SUPPORT_MULTI_LANGUAGE = "SUPPORT_MULTI_LANGUAGE";
        public static final String DEFAULT_LANGUAGE = "EW_DEFAULT_LANGUAGE";
        public static final String ENABLE_SWITCH_ACCOUNT = "ENABLE_SWITCH_ACCOUNT";
        public static final String ENABLE_PAY_BACK_PRESS = "ENABLE_PAY_BACK_PRESS";

        public static final String ENABLE_INHERITANCE_CODE = "ENABLE_INHERITANCE_CODE";
        public static final String ENABLE_USER_AGREEMENT = "ENABLE_USER_AGREEMENT"; // 用户协议开关
        public static final String ENABLE_CHECK_USER_AGREEMENT = "ENABLE_CHECK_USER_AGREEMENT";

        public static final String ENABLE_FACEBOOK_LOGIN = "ENABLE_FACEBOOK_LOGIN";
        public static final String ENABLE_GOOGLE_LOGIN = "ENABLE_GOOGLE_LOGIN";
        public static final String ENABLE_PLAT_ACCOUNT_LOGIN = "ENABLE_PLAT_ACCOUNT_LOGIN";
        public static final String ENABLE_TWITTER_LOGIN = "ENABLE_TWITTER_LOGIN";
        public static final String ENABLE_LINE_LOGIN = "ENABLE_LINE_LOGIN";
        public static final String ENABLE_NAVER_LOGIN = "ENABLE_NAVER_LOGIN";
        public static final String ENABLE_APPLE_LOGIN = "ENABLE_APPLE_LOGIN";
        public static final String ENABLE_OST = "ENABLE_OST";
        public static final String LINE_CHANNEL_ID = "LINE_CHANNEL_ID";
        public static final String LINE_CHANNEL_SECRET = "LINE_CHANNEL_SECRET";
        public static final String NAVER_CLIENT_ID = "NAVER_CLIENT_ID";
        public static final String NAVER_CLIENT_SECRET = "NAVER_CLIENT_SECRET";
        public static final String NAVER_LOUNGE_ID = "NAVER_LOUNGE_ID";
        public static final String ENABLE_AD_FUN = "ENABLE_AD_FUN";

        /**
         * From here on, most entry names carry the EW_ prefix even where the constant name does
         * not, so the stored string differs from the constant's name.
         */
        public static final String ENABLE_WEB_VIEW_DEBUG = "EW_ENABLE_WEB_VIEW_DEBUG";
        public static final String ENABLE_OSTP = "EW_ENABLE_OSTP";
        public static final String ENABLE_HW = "EW_ENABLE_HW";
        public static final String ENABLE_TT = "EW_ENABLE_TT";
        public static final String ENABLE_RY = "EW_ENABLE_RY";
        public static final String ENABLE_SX = "EW_ENABLE_SX";

        public static final String OSTK = "EW_OSTK";

        public static final String GOOGLE_LOGIN_TYPE = "EW_GOOGLE_LOGIN_TYPE";

        public static final String CAFE_ID = "EW_CAFE_ID";

        public static final String CAFE_CLIENT_ID = "EW_CAFE_CLIENT_ID";

        public static final String CAFE_CLIENT_SECRET = "EW_CAFE_CLIENT_SECRET";

        public static final String KAKAO_APP_KEY = "EW_KAKAO_APP_KEY";

        public static final String ENABLE_CAFE_VIDEO_RECORD = "EW_ENABLE_CAFE_VIDEO_RECORD";

        public static final String E_EVENT_APP_KEY = "EW_E_EVENT_APP_KEY";
        public static final String E_EVENT_APP_SEC = "EW_E_EVENT_APP_SEC";

        public static final String RY_APP_ID = "EW_RY_APP_ID";
        public static final String RY_CP_ID = "EW_RY_CP_ID";

        /**
         * Lowercase and dotted, unlike the upper-case names around it.
         */
        public static final String APPLOVIN_SDK_KEY = "applovin.sdk.key";

        public static final String ORDER_PAY_TYPE = "EW_ORDER_PAY_TYPE";//订单请求支付类型
        public static final String URL_AREA_ID = "EW_URL_AREA_ID";//地址域区域
        public static final String DEVICE_CODE_TYPE = "EW_DEVICE_CODE_TYPE";//设备码类型

    }
}
