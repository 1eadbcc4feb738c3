/*
 * Static helpers shared across the SDK that hold the application and current contexts, a lazily
 * created main-thread Handler, and values persisted through SpUtils under fixed keys such as
 * "Agreement", "FirstOpen", "review_times", "Language" and the last-login-user entry. The
 * threading helpers run work directly when the caller is already on the main thread, or post it to
 * that Handler when it is not. Each feature check combines a SdkConfig switch with its manager's
 * availability. Several methods read the context stored by setCurrentContext rather than their own
 * argument, including isDebugMode, the login-user storage and showDebugToast.
 */
package com.ew.intl.logic;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.ew.intl.bean.AccountInfo;
import com.ew.intl.bean.CustomizeRuleData;
import com.ew.intl.bean.GlobalData;
import com.ew.intl.data.DataManager;
import com.ew.intl.firebase.FirebaseAnalyticsManager;
import com.ew.intl.google.AdvertisingIdHelper;
import com.ew.intl.hw.HwGameClientBridge;
import com.ew.intl.naver.NaverLoginManager;
import com.ew.intl.open.IWPFactory;
import com.ew.intl.ost.OstPluginManager;
import com.ew.intl.recharge.RyManager;
import com.ew.intl.sm.SXGameManager;
import com.ew.intl.tt.TtSdkManager;
import com.ew.intl.util.AppUtils;
import com.ew.intl.util.CryptoUtil;
import com.ew.intl.util.DeviceInfo;
import com.ew.intl.util.LanguageUtils;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.Md5Utils;
import com.ew.intl.util.RegexUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.SpUtils;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.ToastUtils;
import com.ew.intl.util.hutool.ShortStrUtil;
import com.ew.intl.util.reflect.ReflectUtil;
import com.facebook.FacebookSdk;
import com.lorneren.open.SuperSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SdkHelper {
    private static final String TAG = LogUtils.buildTag("SDKUtils");
    /**
     * Static reference returned by getAppContext; nothing else in this class reads it.
     */
    private static Context appContext;
    /**
     * Created on first use by getMainHandler and bound to the main looper, so anything posted to
     * it runs on the UI thread.
     */
    private static Handler mainHandler;
    /**
     * Read by isDebugMode, the debug/release key choice for the saved login user, showDebugToast
     * and buildDebugInfo when it is passed null; each setCurrentContext call replaces it.
     */
    private static Context currentContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getCurrentContext() {
        return currentContext;
    }

    /**
     * Ignores its argument and returns the Locale that setDefaultLocale stored under
     * "DefaultLocal", read back through SpUtils.getObject.
     */
    public static Locale getDefaultLocale(Context context) {
        return SpUtils.getObject("DefaultLocal", Locale.class);
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static boolean isDebugMode() {
        GlobalData e = DataManager.getInstance().getGlobalData(getCurrentContext());
        // When getGlobalData returns null the answer is false, so a missing setup reads as
        // non-debug.
        return e != null && e.isDebug();
    }

    public static String getMainActivityName(Context context) {
        return SpUtils.getString("MainActivityName");
    }

    /**
     * Joins every line of the asset ig_packetid.txt with no separator, so lines "ab" and "cd" give
     * "abcd"; a missing asset or a read error gives an empty string.
     */
    public static String readPacketId(Context context) {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("ig_packetid.txt"));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    stringBuilder.append(readLine);
                } else {
                    return stringBuilder.toString();
                }
            }
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 获取评论次数
     */
    public static int getReviewTimes(Context context) {
        // Defaults to 0 when nothing has been stored; setReviewTimes and resetReviewTimes write
        // the same key.
        return SpUtils.getInt("review_times", 0);
    }

    public static String getAdid(Context context) {
        return SpUtils.getString("ADID");
    }

    /**
     * Tries the market page in the com.android.vending app first and falls back to the web store
     * page. runOnMainThread puts the call on the main thread, so startIntent starts the activity
     * synchronously and a launch failure reaches the catch block.
     */
    public static void openStoreListing(final Context context) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri storeUri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", storeUri);
                    intent.setPackage("com.android.vending");
                    startIntent(context, intent);
                } catch (Exception e) {
                    Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    startIntent(context, new Intent("android.intent.action.VIEW", webUri));
                }
            }
        });
    }

    public static void setCurrentContext(Context context) {
        currentContext = context;
    }

    public static boolean hasAgreed(Context context) {
        // Any non-empty stored value counts as agreement; setAgreed writes "1".
        return !TextUtils.isEmpty(SpUtils.getString("Agreement"));
    }

    /**
     * Consent is needed in state 1, and in state 0 only when the configured URL area id is 0;
     * state 2 never needs it. Example: state 0 with area id 3 gives false.
     */
    public static boolean needsDmaConsent(Context context) {
        int dmaState = getDmaState(context);
        boolean needed = false;
        if (dmaState == 0) {
            if (SdkConfig.getInstance(context).getUrlAreaId() == 0) {
                needed = true;
            }
            return needed;
        } else if (dmaState == 1) {
            needed = true;
        }
        return needed;
    }

    /**
     * 获取dma状态</br>
     * @return 0：无DMA-popup规则，1：规则值为"1"，2：其他
     */
    public static int getDmaState(Context context) {
        // An empty rule map short-circuits to state 0.
        Map<String, CustomizeRuleData> c = DataManager.getInstance().getInitData(context).getCustomizeRules();
        int i = 0;
        if (c.size() <= 0) {
            return 0;
        }
        // A non-empty map that lacks the DMA-popup key leaves i at 0, the same result as an empty
        // map.
        if (c.containsKey("DMA-popup")) {
            CustomizeRuleData customizeRuleData = c.get("DMA-popup");
            // A null rule, an empty value, or any value other than exactly "1" (for example "true"
            // or " 1") gives state 2.
            if (customizeRuleData == null || !StringUtils.isNotEmpty(customizeRuleData.getValue()) || !customizeRuleData.getValue().equals("1")) {
                i = 2;
            } else {
                i = 1;
            }
        }
        return i;
    }

    public static boolean shouldShowDmaDialog(Context context) {
        // The stored display count must be below 3, so counts 0, 1 and 2 allow the dialog and 3
        // blocks it. This method only reads the count and does not increment it.
        return SpUtils.getInteger("dma_show_number").intValue() < 3 && needsDmaConsent(context);
    }

    public static boolean isFirstOpen(Context context) {
        // Stays true until setFirstOpen writes "1".
        return StringUtils.isEmpty(SpUtils.getString("FirstOpen"));
    }

    public static boolean isLimitAdTracking(Context context) {
        // Reads the flag written by saveLimitAdTracking and defaults to false when it was never
        // written.
        return SpUtils.getBoolean("LimitAdTracking", false);
    }

    public static void setAgreed(Context context) {
        SpUtils.put("Agreement", "1");
    }

    public static void setFirstOpen(Context context) {
        SpUtils.put("FirstOpen", "1");
    }

    public static void saveLimitAdTracking(Context context) {
        // Queries AdvertisingIdHelper on every call and stores the answer as a Boolean.
        SpUtils.put("LimitAdTracking", Boolean.valueOf(AdvertisingIdHelper.isAdTrackingLimited(context)));
    }

    public static boolean isMultiLanguageSupported(Context context) {
        return SdkConfig.getInstance(context).isSupportMultiLanguage();
    }

    /**
     * Takes the OAID from HwGameClientBridge when isHwEnabled is true, and the advertising id from
     * AdvertisingIdHelper otherwise. A non-empty result is cached under "ADID" for getAdid. An
     * empty or null result leaves the earlier cache untouched but is still returned.
     */
    public static String fetchAdid(Context context) {
        String adId;
        if (isHwEnabled()) {
            adId = HwGameClientBridge.getInstance().getOAID(context);
        } else {
            adId = AdvertisingIdHelper.getAdvertisingId(context);
        }
        if (!TextUtils.isEmpty(adId)) {
            SpUtils.put("ADID", adId);
        }
        return adId;
    }

    /**
     * A null runnable is ignored. On the main thread the runnable finishes before this method
     * returns; on any other thread it is posted and runs later.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (AppUtils.isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * Compares str, a fully qualified class name, with each entry from
     * ActivityManager.getRunningServices. On recent Android versions that list holds only the
     * caller's own services.
     */
    private static boolean isServiceRunning(Context context, String str) {
        List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
        int size = runningServices.size();
        boolean running = false;
        if (size <= 0) {
            return false;
        }
        for (int i = 0; i < runningServices.size(); i++) {
            if (runningServices.get(i).service.getClassName().equals(str)) {
                running = true;
                break;
            }
        }
        return running;
    }

    public static boolean isValidUrl(String str) {
        // Null and empty strings are rejected first, so RegexUtils.isUrl only ever sees non-empty
        // input.
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        if (!RegexUtils.isUrl(str)) {
            return false;
        }
        return true;
    }

    public static String getDeviceHash() {
        // Returns the MD5 hex digest of DeviceInfo's device id instead of the id itself.
        return Md5Utils.md5Hex(DeviceInfo.getInstance().getDeviceId());
    }

    /**
     * This and the following feature checks need both the SdkConfig switch and the matching
     * manager's availability. The switch is tested first, so the manager is not consulted when the
     * switch is off.
     */
    public static boolean isRyEnabled() {
        return SdkConfig.getInstance().isEnableRy() && RyManager.getInstance().isClientAvailable();
    }

    public static boolean isOstEnabled() {
        return SdkConfig.getInstance().isEnableOstp() && OstPluginManager.getInstance().isAvailable();
    }

    public static boolean isSxEnabled() {
        return SdkConfig.getInstance().isEnableSx() && SXGameManager.getInstance().isClientAvailable();
    }

    public static boolean isTtEnabled() {
        return SdkConfig.getInstance().isEnableTt() && TtSdkManager.getInstance().isClientAvailable();
    }

    public static boolean isWpAvailable() {
        // Availability is tested by reflectively creating com.ew.intl.open.WPFactory as an
        // IWPFactory, which builds a new instance on every call; a non-null instance means
        // available.
        return ReflectUtil.newInstance("com.ew.intl.open.WPFactory", IWPFactory.class) != null;
    }

    public static AccountInfo loadLastLoginUser(Context context) {
        String str;
        // Debug and release modes keep separate entries, chosen from the current context's global
        // data, so a login saved in one mode is not visible in the other.
        String saved = SpUtils.getString(DataManager.getInstance().getGlobalData(getCurrentContext()).isDebug() ? "last_login_user_debug" : "last_login_user");
        try {
            // The entry is decrypted with the init data's app key. On any failure
            // AccountInfo.fromJsonString receives an empty string.
            str = CryptoUtil.decrypt(saved, DataManager.getInstance().getInitData(context).getAppKey());
        } catch (Exception e) {
            str = "";
        }
        return AccountInfo.fromJsonString(str);
    }

    public static int getLanguage(Context context) {
        // Without multi-language support the stored choice is ignored and the LanguageUtils code
        // is used. With support, the stored "Language" value wins, and that same code is the
        // default.
        if (!SdkConfig.getInstance(context).isSupportMultiLanguage()) {
            return LanguageUtils.getLanguageCode();
        }
        return SpUtils.getInt("Language", Integer.valueOf(LanguageUtils.getLanguageCode()));
    }

    public static void saveMainActivityName(Activity activity) {
        if (activity == null) {
            return;
        }
        // Stores the fully qualified class name that isMainActivity compares against later.
        SpUtils.put("MainActivityName", activity.getClass().getName());
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        // Always posts, even on the main thread with a delay of 0, so the runnable never runs
        // before this method returns.
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void saveEwLabel(Context context, String str, String str2) {
        // Copies str (or "" when it is empty) to the clipboard under the label "ewlabel", then
        // shows str2 as a toast only when it is non-empty. Both steps use the application context.
        StringUtils.copyToClipboard(context.getApplicationContext(), "ewlabel", StringUtils.isEmpty(str) ? "" : str);
        if (!StringUtils.isEmpty(str2)) {
            ToastUtils.showToast(context.getApplicationContext(), str2);
        }
    }

    /**
     * Builds a report of ids, SDK versions, string resources and signing digests as
     * "label:\tvalue" lines. The web client id is cut to its first 20 characters and then passed
     * through ShortStrUtil.ellipsis.
     */
    public static String buildDebugInfo(Context context) {
        if (context == null) {
            context = getCurrentContext();
        }
        GlobalData data = DataManager.getInstance().getGlobalData(context);
        return "AppId:\t" + data.getChannelName() + "\n" + "OpenId:\t" + data.getUserData().getUserId() + "\n" + "\n" + "AppName:\t" + AppUtils.getAppName(context) + "\n" + "PackageName:\t" + context.getPackageName() + "\n" + "EnableWP:\t" + (ReflectUtil.newInstance("com.ew.intl.open.WPFactory", IWPFactory.class) != null) + "\n" + "BizCenter:\t" + data.getCountry() + "\n" + "GameAreaId:\t" + data.getLanguage() + "\n" + "CpAreaId:\t" + data.getRegion() + "\n" + "\n" + "SDK:\t5.4.2\n" + "SuperSDK:\t" + SuperSDK.getSdkVersionName() + "\n" + "AppsFlyer SDK:\t" + AppsFlyerLib.getInstance().getSdkVersion() + "\n" + "Facebook SDK:\t" + FacebookSdk.getSdkVersion() + "\n" + "Firebase SDK:\t" + FirebaseAnalyticsManager.readAnalyticsIdFromApk() + "\n" + "Naver SDK:\t" + NaverLoginManager.getInstance().getSdkVersion() + "\n" + "\n" + "Google ProjectId: " + ResourceUtil.getString(context, "project_id") + "\n" + "Google ClientId: " + ShortStrUtil.ellipsis(ShortStrUtil.sub(ResourceUtil.getString(context, "default_web_client_id"), 0, 20)) + "\n" + "Firebase ProjectNumber: " + ResourceUtil.getString(context, "gcm_defaultSenderId") + "\n" + "Facebook AppId: " + ResourceUtil.getString(context, "facebook_app_id") + "\n" + "\n" + "AppVersionCode:\t" + AppUtils.getVersionCode(context) + "\n" + "AppVersionName:\t" + AppUtils.getVersionName(context) + "\n" + "TargetSdkVersion:\t" + context.getApplicationInfo().targetSdkVersion + "\n" + "SystemVersion:\t" + Build.VERSION.SDK_INT + "\n" + "\n" + "MD5:\t" + AppUtils.getMd5Hex(context) + "\n" + "SHA1:\t" + AppUtils.getSha1Hex(context) + "\n" + "SHA1_Base64:\t" + AppUtils.getSha1Base64(context);
    }

    public static boolean containsHash(String str) {
        // Matches any string that contains at least one '#', such as "a#b" or "#".
        return RegexUtils.isMatch("(.*)?[#]+(.*)?", str);
    }

    public static void startActivity(Context context, Class<?> cls, boolean newTask) {
        // Delegates with a delay of 0, which starts the activity immediately when called on the
        // main thread.
        startActivity(context, cls, newTask, 0L);
    }

    public static void resetReviewTimes(Context context) {
        setReviewTimes(context, 0);
    }

    public static void startActivity(final Context context, Class<?> cls, boolean newTask, long delayMillis) {
        final Intent intent = new Intent(context, cls);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and newTask
        // forces it.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The launch is posted when a delay is requested or the caller is off the main thread.
        // With a delay of 0 off the main thread, it runs once the main looper reaches it.
        if (delayMillis > 0 || !AppUtils.isMainThread()) {
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            }, delayMillis);
        } else {
            context.startActivity(intent);
        }
    }

    public static void setReviewTimes(Context context, int i) {
        SpUtils.put("review_times", Integer.valueOf(i));
    }

    public static boolean isMainActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        // True only when the activity's class name equals the name saved by saveMainActivityName.
        return TextUtils.equals(getMainActivityName(activity), activity.getClass().getName());
    }

    public static boolean isHwEnabled() {
        // Also decides where fetchAdid takes its id from.
        return SdkConfig.getInstance().isEnableHw() && HwGameClientBridge.getInstance().isAvailable();
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, false);
    }

    public static void startIntent(Context context, Intent intent) {
        startIntent(context, intent, false);
    }

    public static void startIntent(Context context, Intent intent, boolean newTask) {
        startIntent(context, intent, newTask, 0L);
    }

    public static void startIntent(final Context context, final Intent intent, boolean newTask, long delayMillis) {
        // Mutates the caller's intent by adding FLAG_ACTIVITY_NEW_TASK.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A zero delay on the main thread starts the activity inline, and a zero delay elsewhere
        // uses post. Both posted paths end on the main looper.
        if (delayMillis > 0) {
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            }, delayMillis);
        } else if (AppUtils.isMainThread()) {
            context.startActivity(intent);
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * The result returns to the activity's onActivityResult with request code i. Off the main
     * thread the launch happens after this method returns.
     */
    public static void startActivityForResult(final Activity activity, final Intent intent, final int i) {
        if (AppUtils.isMainThread()) {
            activity.startActivityForResult(intent, i);
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    activity.startActivityForResult(intent, i);
                }
            });
        }
    }

    /**
     * Same threading rule as startActivityForResult, but the result goes to the fragment.
     */
    public static void startFragmentForResult(final Fragment fragment, final Intent intent, final int i) {
        if (AppUtils.isMainThread()) {
            fragment.startActivityForResult(intent, i);
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    fragment.startActivityForResult(intent, i);
                }
            });
        }
    }

    /**
     * Tries the market URI for the package str and then the web store page, starting whichever
     * resolves first. If neither resolves, nothing is started and no error is raised.
     */
    public static void openStore(Context context, String str) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=" + str));
        // resolveActivity checks for a handler before startActivity is called, which
        // openStoreListing does not do.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return;
        }
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + str));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Alive means non-null, not finishing and not yet destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

    public static void setDefaultLocale(Context context, Locale locale) {
        // Uses the same "DefaultLocal" key that getDefaultLocale reads.
        SpUtils.putObject("DefaultLocal", locale);
    }

    public static void setLanguage(Context context, int i) {
        SpUtils.put("Language", Integer.valueOf(i));
    }

    public static void saveLoginUser(Context context, AccountInfo accountInfo) {
        saveLoginUser(context, accountInfo, null);
    }

    /**
     * Writes the account as JSON, encrypted with the init data's app key, under the same debug or
     * release key that loadLastLoginUser reads. A null account leaves storage unchanged, while an
     * encryption failure overwrites the entry with an empty string.
     */
    public static void saveLoginUser(Context context, AccountInfo accountInfo, AccountStore accountStore) {
        String str;
        if (accountInfo == null) {
            return;
        }
        try {
            str = CryptoUtil.encrypt(StringUtils.nullToEmpty(accountInfo.toJsonObject().toString()), DataManager.getInstance().getInitData(context).getAppKey());
        } catch (Exception unused) {
            str = "";
        }
        SpUtils.put(DataManager.getInstance().getGlobalData(getCurrentContext()).isDebug() ? "last_login_user_debug" : "last_login_user", str);
    }

    public static void clearLoginUser() {
        // Clears only the entry for the current mode; the other mode's saved user stays.
        SpUtils.put(DataManager.getInstance().getGlobalData(getCurrentContext()).isDebug() ? "last_login_user_debug" : "last_login_user", "");
    }

    public static boolean showDebugToast(String s) {
        // Puts "s: " before a fixed warning text when s is non-empty, shows it as a toast on the
        // current context, and always returns true.
        ToastUtils.showToast(getCurrentContext(), (TextUtils.isEmpty(s) ? "" : s + ": ") + "数据测试模式,切记关掉!");
        return true;
    }
}
