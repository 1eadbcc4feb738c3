/*
 * Static helpers shared across the SDK. They hold the application and current contexts, move work
 * and activity launches onto the main thread, and keep small flags and values in preferences. Most
 * launch helpers run inline when the caller is already on the main thread and otherwise post to
 * one lazily created Handler on the main looper. Several lookups let manifest meta-data or an
 * asset file win over a value the caller passes. The store-page helpers build Play Store intents
 * with fallbacks. Other classes in this package use getCurrentContext as their fallback context,
 * so setCurrentContext has to be called first.
 */
package com.lorneren.logic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorneren.bean.ServerData;
import com.ew.intl.google.AdvertisingIdHelper;
import com.lorneren.util.AppUtils;
import com.ew.commonlogsdk.util.FileUtils;
import com.lorneren.util.LanguageUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.ManifestUtils;
import com.lorneren.util.PreferenceUtils;
import com.lorneren.util.ResourceUtils;
import com.lorneren.util.StringUtils;
import com.lorneren.util.ToastUtils;
import com.lorneren.util.reflect.ReflectUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Currency;

public class SdkUtils {
    private static final String TAG = LogUtils.makeTag("SDKUtils");
    /**
     * Set by setAppContext; within this class only getAppContext reads it.
     */
    private static Context appContext;
    private static Handler mainHandler;
    /**
     * Fallback context for SdkConfig, PopupManager, toasts and manifest lookups; it stays null
     * until setCurrentContext is called.
     */
    private static Context currentContext;

    public static void setAppContext(Context appContext) {
        SdkUtils.appContext = appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        // Created on first use and bound to the main looper, so work posted from any thread runs
        // on the UI thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void setCurrentContext(Context currentContext) {
        SdkUtils.currentContext = currentContext;
    }

    public static Context getCurrentContext() {
        return currentContext;
    }

    public static void runOnMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Runs synchronously when already on the main thread, so callers cannot assume the
        // runnable is deferred; from other threads it is queued.
        if (AppUtils.isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static void runOnMainDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        // Always posts, even from the main thread, so the delay is honoured and the runnable never
        // runs inline.
        getMainHandler().postDelayed(runnable, delay);
    }

    public static void startIntent(Context context, Intent intent) {
        startIntentWithFlags(context, intent, false);
    }

    public static void startIntentWithFlags(final Context context, final Intent intent, boolean anotherTask) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
        // anotherTask forces the flag for Activity contexts too.
        if (anotherTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (AppUtils.isMainThread()) {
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

    public static void startActivity(Context context, Class<?> cls) {
        startActivityWithFlags(context, cls, false);
    }

    public static void startActivityWithFlags(final Context context, Class<?> cls, boolean anotherTask) {
        final Intent intent = new Intent(context, cls);
        if (anotherTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (AppUtils.isMainThread()) {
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

    public static void startActivityForResult(final Activity activity, final Intent intent, final int requestCode) {
        if (AppUtils.isMainThread()) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    activity.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    public static void startFragmentForResult(final Fragment fragment, final Intent intent, final int requestCode) {
        if (AppUtils.isMainThread()) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    fragment.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    public static boolean isFirstOpen(Context context) {
        // Any non-empty stored value means the app has been opened before; the "false" written by
        // markNotFirstOpen counts because it is non-empty.
        return TextUtils.isEmpty(PreferenceUtils.getString("FirstOpen"));
    }

    public static void markNotFirstOpen(Context context) {
        PreferenceUtils.put("FirstOpen", "false");
    }

    /**
     * adId
     */
    public static String fetchAdId(Context context) {
        // The id is cached under AdId only when it is non-empty. An empty lookup still returns its
        // empty result here, while getAdId keeps the previously saved id.
        String adId = AdvertisingIdHelper.getAdvertisingId(context);
        if (!TextUtils.isEmpty(adId)) {
            saveAdId(context, adId);
        }
        return adId;
    }

    public static void saveAdId(Context context, String adId) {
        PreferenceUtils.put("AdId", adId);
    }

    public static String getAdId(Context context) {
        return PreferenceUtils.getString("AdId");
    }

    public static void saveMainActivityName(Activity activity) {
        if (activity == null) {
            return;
        }
        PreferenceUtils.put("MainActivityName", activity.getClass().getName());
    }

    public static String getMainActivityName(Context context) {
        return PreferenceUtils.getString("MainActivityName");
    }

    public static boolean isMainActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Matches the fully qualified class name saved by saveMainActivityName; when no name was
        // saved, the result is false.
        return TextUtils.equals(SdkUtils.getMainActivityName(activity), activity.getClass().getName());
    }

    public static void openStorePage(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 先尝试用googlePlay打开
        intent.setData(Uri.parse("market://details?id=" + packageName));
        // resolveActivity returns null when no installed app handles the URI; if neither the
        // market URI nor the web URI resolves, nothing is started.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            // 如果没有找到应用处理Intent，就用浏览器打开
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    public static File getImageCacheDir(Context context) {
        try {
            // File(parent, child) resolves the leading-slash child under the parent, giving
            // cacheDir/images; any exception, for example from a null context, yields null.
            return new File(context.getCacheDir(), "/images");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void clearImageCache(Context context) {
        try {
            File dir = getImageCacheDir(context);
            if (dir != null && dir.exists()) {
                // Any exception from the deletion is printed and swallowed, so callers get no
                // failure signal.
                FileUtils.delete(dir.getAbsolutePath());
                LogUtils.logError(TAG, "clearImageCaches: " + dir.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 配置含 portrait 返回 2，否则返回 1
    public static int getScreenOrientation(Context context) {
        String orientation = SdkConfig.load(context).getOrientation();
        if (StringUtils.isEmpty(orientation)) {
            return 1;
        }
        // Example: "sensorPortrait" lowercases to "sensorportrait", which contains "portrait" and
        // gives 2, while "landscape" gives 1; matching is by substring.
        orientation = orientation.toLowerCase();
        if (orientation.contains("portrait")) {
            return 2;
        }

        return 1;
    }

    /**
     * 格式化价格，返回 ₱128.00
     */
    public static String formatPrice(String price, String isoCurrencyCodes) {
        // Currency.getInstance throws IllegalArgumentException for an unknown code and
        // NullPointerException for null. getSymbol uses the default locale, so the symbol may be
        // the code itself. The price is appended unchanged.
        Currency currency = Currency.getInstance(isoCurrencyCodes);
        String symbol = currency.getSymbol();
        return symbol + price;
    }

    public static ServerData getServerData() {
        return PreferenceUtils.get("SdkServerData", ServerData.class);
    }

    public static void saveServerData(ServerData serverData) {
        // A null argument is ignored and the previously saved data is kept.
        if (serverData != null) {
            PreferenceUtils.put("SdkServerData", serverData);
        }
    }

    public static boolean isLocationPermissionEnabled() {
        return ManifestUtils.getManifestBoolean(getCurrentContext(), "ENABLE_LOCATION_PERMISSION", false);
    }

    public static boolean hasRequestedPermission(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        String requestedPermissions = PreferenceUtils.getString("RequestedPermissions");
        // Substring match on the stored comma list, so a short name also matches any longer stored
        // permission that contains it.
        return !TextUtils.isEmpty(requestedPermissions) && requestedPermissions.contains(permission);
    }

    public static void addRequestedPermission(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        String requestedPermissions = PreferenceUtils.getString("RequestedPermissions");
        if (TextUtils.isEmpty(requestedPermissions) || !requestedPermissions.contains(permission)) {
            // Adds the permission only when the substring check fails, and always puts a comma
            // before the new entry.
            PreferenceUtils.put("RequestedPermissions", requestedPermissions + "," + permission);
        }
    }

    public static void saveLanguage(Context context, int language) {
        PreferenceUtils.put("language", language);
    }

    public static int getLanguage(Context context) {
        // The saved language applies only when the current channel supports multiple languages;
        // otherwise the device's local language is returned even if one was saved.
        boolean supportMultiLanguage = SuperSdkManager.getInstance().getChannel().supportMultiLanguage(context);
        if (!supportMultiLanguage) {
            return LanguageUtils.getLocalLanguage();
        }
        return PreferenceUtils.get("language", LanguageUtils.getLocalLanguage());
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        // False for a null, finishing or destroyed activity; PopupManager uses this to avoid
        // launching from a dying activity.
        return !activity.isDestroyed();
    }

    public static void openGooglePlay(final Context context, final String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Pins the intent to the Play Store package; when that app is missing, startActivity
            // throws and the catch shows a localized toast instead.
            goToMarket.setPackage("com.android.vending");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            ToastUtils.show(context, ResourceUtils.getString2(context, "super_error_jump_2_google_play_fail"));
        }
    }

    public static String readPacketIdFromAssets(Context context) {
        String result = "";
        InputStream in = null;
        // A missing ig_packetid.txt or any read error is swallowed and leaves the result as the
        // empty string.
        try {
            in = context.getResources().getAssets().open("ig_packetid.txt");
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader bufReader = new BufferedReader(isr);
            String line = "";
            StringBuilder sb = new StringBuilder();
            // Lines are joined without separators, so a multi-line file yields one concatenated
            // string.
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
        } catch (Exception e) {
        }
        return result;
    }

    public static String getPacketIdOrDefault(Context context, String packetId) {
        String readPacketId = readPacketIdFromAssets(context);
        // A non-empty asset value overrides the packet id passed by the caller.
        if (!StringUtils.isEmpty(readPacketId)) {
            return readPacketId;
        }
        return packetId;
    }

    public static String getAppKey(String appKey) {
        String newAppKey = ManifestUtils.getManifestString(getCurrentContext(), "EW_APP_KEY");
        // A non-empty manifest EW_APP_KEY overrides the caller's key; getAppId follows the same
        // rule with EW_APP_ID.
        if (!TextUtils.isEmpty(newAppKey)) {
            return newAppKey;
        }
        return appKey;
    }

    public static String getAppId(String defaultAppId) {
        String appId = ManifestUtils.getManifestString(getCurrentContext(), "EW_APP_ID");
        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }
        return defaultAppId;
    }

    public static String getUserAgreementUrl() {
        // Calls a static method on a class looked up by name at runtime, so the result depends on
        // that class being present; the return value is cast to String.
        return (String) ReflectUtils.invokeStatic("com.ew.intl.param.ParamsHelper", "getUserAgreementUrl", null);
    }

    public static String getPrivacyUrl() {
        return (String) ReflectUtils.invokeStatic("com.ew.intl.param.ParamsHelper", "getPrivacyUrl", null);

    }

    /**
     * Always shows the toast and returns true. Example: tag "Pay" gives "Pay: Data test Mode,
     * should turn off!", while an empty or null tag gives the bare message.
     */
    public static boolean warnTestMode(String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = "";
        } else {
            tag = tag + ": ";
        }
        ToastUtils.show(SdkUtils.getCurrentContext(), tag + "Data test Mode, should turn off!");
        return true;
    }
}
