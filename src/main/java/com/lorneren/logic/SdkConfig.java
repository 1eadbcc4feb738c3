/*
 * Reads the SDK's switches and keys from the app manifest meta-data and keeps them in a
 * process-wide singleton. getInstance calls load with the current context. The first load creates
 * the instance, reads every key with its default, logs the result and checks the device code type.
 * Later calls return the cached values without reading the manifest again. Apart from
 * setSwitchRoleEventType, nothing changes the values after loading. A device code type of 0 stops
 * loading with a toast and a RuntimeException.
 */
package com.lorneren.logic;

import android.content.Context;
import android.util.Log;

import com.lorneren.util.LogUtils;
import com.lorneren.util.ManifestUtils;
import com.lorneren.util.ToastUtils;

public class SdkConfig {
    private static final String TAG = LogUtils.makeTag("SDKConfigs");

    /**
     * Created and filled on the first load; every getter reads from this one object.
     */
    private static SdkConfig instance;

    private boolean showInitLoading;
    private int payType;
    /**
     * Defaults to 0 when the manifest lacks EW_DEVICE_CODE_TYPE, and 0 makes load throw, so the
     * manifest needs a non-zero value here.
     */
    private int deviceCodeType;

    private boolean showInitFailDialog;
    private boolean showLoginFailDialog;
    private boolean showLoginRetryDialog;
    private boolean showPayLoading;
    private boolean showPayTipsDialog;
    private boolean enableSignCheck;
    private boolean enableWebViewDebug;
    private boolean enablePreCZCallback;
    private String bizCenter;
    private String orientation;

    /**
     * Read from EW_USE_ROLE_EVENT_TYPE_V2 with default true; setSwitchRoleEventType can override
     * it at runtime.
     */
    private boolean switchRoleEventType;

    /**
     * App keys and secrets for the two event channels; each falls back to a fixed default string
     * when the manifest has no value.
     */
    private String superEventAppKey;
    private String superEventAppSec;

    private String debugEventAppKey;
    private String debugEventAppSec;

    private SdkConfig() {
    }

    /**
     * Goes through load, so the first call reads the manifest through whatever
     * SdkUtils.getCurrentContext holds at that moment and can throw the device code type
     * exception.
     */
    public static SdkConfig getInstance() {
        return load(SdkUtils.getCurrentContext());
    }

    /**
     * Changes only the in-memory value; a later load does not reread the manifest because the
     * instance already exists.
     */
    public void setSwitchRoleEventType(boolean switchRoleEventType) {
        this.switchRoleEventType = switchRoleEventType;
    }

    public String getBizCenter() {
        return bizCenter;
    }

    public String getDebugEventAppKey() {
        return debugEventAppKey;
    }

    public String getDebugEventAppSec() {
        return debugEventAppSec;
    }

    public int getDeviceCodeType() {
        return deviceCodeType;
    }

    public String getOrientation() {
        return orientation;
    }

    public int getPayType() {
        return payType;
    }

    public String getSuperEventAppKey() {
        return superEventAppKey;
    }

    public String getSuperEventAppSec() {
        return superEventAppSec;
    }

    public boolean isEnablePreCZCallback() {
        return enablePreCZCallback;
    }

    public boolean isEnableSignCheck() {
        return enableSignCheck;
    }

    public boolean isEnableWebViewDebug() {
        return enableWebViewDebug;
    }

    public boolean isShowInitFailDialog() {
        return showInitFailDialog;
    }

    public boolean isShowInitLoading() {
        return showInitLoading;
    }

    public boolean isShowLoginFailDialog() {
        return showLoginFailDialog;
    }

    public boolean isShowLoginRetryDialog() {
        return showLoginRetryDialog;
    }

    public boolean isShowPayLoading() {
        return showPayLoading;
    }

    public boolean isShowPayTipsDialog() {
        return showPayTipsDialog;
    }

    public boolean isSwitchRoleEventType() {
        return switchRoleEventType;
    }

    /**
     * Builds the JSON-like string written to the verbose log in load.
     */
    @Override
    public String toString() {
        // 密钥不输出
        return "\"SDKConfigs\":{" + "," +
                "\"orientation\":\"" + orientation + '\"' + "," +
                "\"bizCenter\":\"" + bizCenter + '\"' + "," +
                "\"deviceCodeType\":" + deviceCodeType + "," +
                "\"payType\":" + payType + "," +
                "\"showInitLoading\":" + showInitLoading + "," +
                "\"showInitFailDialog\":" + showInitFailDialog + "," +
                "\"showLoginFailDialog\":" + showLoginFailDialog + "," +
                "\"showLoginRetryDialog\":" + showLoginRetryDialog + "," +
                "\"showPayLoading\":" + showPayLoading + "," +
                "\"showPayTipsDialog\":" + showPayTipsDialog + "," +
                "\"enableSignCheck\":" + enableSignCheck + "," +
                "\"enableWebViewDebug\":" + enableWebViewDebug + "," +
                "\"enablePreCZCallback\":" + enablePreCZCallback + "," +
                "\"superEventAppKey\":" + superEventAppKey + "," +
                "\"superEventAppSec\":" + "***" + "," +
                "\"debugEventAppKey\":" + debugEventAppKey + "," +
                "\"debugEventAppSec\":" + "***" + "," +
                "\"switchRoleEventType\":" + switchRoleEventType +
                '}';
    }

    public static SdkConfig load(Context context) {
        // The whole read block sits under this check, so after the first call load just returns
        // the cached instance and ignores its context argument.
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
            // A null context falls back to the SDK's current context for the manifest lookups.
            if (context == null) {
                context = SdkUtils.getCurrentContext();
            }
            // Each value is the manifest meta-data entry of that name or, when absent, the default
            // given as the last argument; payType defaults to 4.
            instance.payType = ManifestUtils.getManifestInt(context, "EW_ORDER_PAY_TYPE", 4);
            instance.deviceCodeType = ManifestUtils.getManifestInt(context, "EW_DEVICE_CODE_TYPE", 0);
            // No default is passed for the orientation; SdkUtils.getScreenOrientation returns 1
            // when it is empty.
            instance.orientation = ManifestUtils.getManifestString(context, "SUPER_SCREEN_ORIENTATION");

            instance.bizCenter = ManifestUtils.getManifestString(context, "EW_BIZ_CENTER", "");

            instance.showInitLoading = ManifestUtils.getManifestBoolean(context, "SHOW_SDK_LOADING", false);
            instance.showInitFailDialog = ManifestUtils.getManifestBoolean(context, "SHOW_INIT_FAIL_DIALOG", true);
            instance.showLoginFailDialog = ManifestUtils.getManifestBoolean(context, "SHOW_LOGIN_FAIL_DIALOG", true);
            instance.showLoginRetryDialog = ManifestUtils.getManifestBoolean(context, "SHOW_RETRY_LOGIN_DIALOG", true);
            instance.showPayLoading = ManifestUtils.getManifestBoolean(context, "SHOW_SDK_PAY_LOADING", true);
            instance.showPayTipsDialog = ManifestUtils.getManifestBoolean(context, "SHOW_PAY_TIPS_DIALOG", false);
            instance.enableSignCheck = ManifestUtils.getManifestBoolean(context, "EW_ENABLE_SIGN_CHECK", true);
            instance.enableWebViewDebug = ManifestUtils.getManifestBoolean(context, "EW_ENABLE_WEB_VIEW_DEBUG", false);
            instance.enablePreCZCallback = ManifestUtils.getManifestBoolean(context, "EW_ENABLE_PRE_CZ_CALLBACK", false);

            instance.superEventAppKey = ManifestUtils.getManifestString(context, "EW_SUPER_EVENT_APP_KEY", "YOUR_SUPER_EVENT_APP_KEY");
            instance.superEventAppSec = ManifestUtils.getManifestString(context, "EW_SUPER_EVENT_APP_SEC", "YOUR_SUPER_EVENT_APP_SECRET");

            instance.debugEventAppKey = ManifestUtils.getManifestString(context, "EW_DEBUG_EVENT_APP_KEY", "YOUR_DEBUG_EVENT_APP_KEY");
            instance.debugEventAppSec = ManifestUtils.getManifestString(context, "EW_DEBUG_EVENT_APP_SEC", "YOUR_DEBUG_EVENT_APP_SECRET");

            instance.switchRoleEventType = ManifestUtils.getManifestBoolean(context, "EW_USE_ROLE_EVENT_TYPE_V2", true);
            // Logged through toString, which masks the two secrets.
            LogUtils.logVerbose(TAG, "SDKConfigs: " + instance);
            // Validation runs after every field is filled and logged, so the log already shows the
            // value that fails.
            validateDeviceCodeType();
        }
        return instance;
    }

    private static void validateDeviceCodeType() {
        Log.d(TAG, "deviceCodeType: " + instance.deviceCodeType);
        // Example: with no EW_DEVICE_CODE_TYPE in the manifest, the default 0 reaches here. A
        // toast is shown on the current context, and the RuntimeException propagates out of load
        // and getInstance.
        if (instance.deviceCodeType == 0) {
            ToastUtils.show(SdkUtils.getCurrentContext(), "DeviceCodeType is invalid");
            throw new RuntimeException("DeviceCodeType is invalid");
        }
    }
}
