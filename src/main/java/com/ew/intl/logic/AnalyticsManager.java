/*
 * Fans out game lifecycle and purchase events to four trackers, always in the same order:
 * AppsFlyer, Facebook, Firebase Analytics and a Huawei game client bridge. Every public method
 * that sends anything hands the work to the shared ThreadPool, so the caller returns at once and
 * the tracker calls run off the caller's thread. The methods share no state except codeMap, a
 * lookup that setAccountId loads on first use, plus two private helpers that supply a timestamp
 * string and a platform name. Failure handling differs between methods: some wrap all four calls
 * in one try, the purchase methods wrap each call separately, and the rest have no try at all.
 */
package com.ew.intl.logic;

import android.content.Context;
import android.text.TextUtils;

import com.ew.intl.appsflyer.AppsFlyerManager;
import com.ew.intl.bean.ExchangeRate;
import com.ew.intl.facebook.FacebookManager;
import com.ew.intl.firebase.FirebaseAnalyticsManager;
import com.ew.intl.hw.HwGameClientBridge;
import com.ew.intl.open.CollectInfo;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.ThreadPool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AnalyticsManager {

    private static final String TAG = LogUtils.buildTag("AnalyticsManager");

    /**
     * Filled from ExchangeRate.loadFromCache on the first setAccountId call that gets past the
     * empty check, then kept for the life of the process; nothing in this class reloads it.
     */
    private static ExchangeRate codeMap;

    public static void sendExtra(final Context context, final CollectInfo info) {

        // Nothing is queued when info is null or its extra string is null or empty; otherwise the
        // same extra string goes unchanged to all four trackers.
        if (info == null || TextUtils.isEmpty(info.getExtra())) {
            return;
        }

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // There is no try block here, so an exception from one tracker skips the trackers
                // after it in this pool task.
                AppsFlyerManager.getInstance().logEvent3(context, info.getExtra());

                FacebookManager.getInstance().logSimpleEvent(context, info.getExtra());

                FirebaseAnalyticsManager.getInstance(context).logEvent(context, info.getExtra());

                HwGameClientBridge.getInstance().onOtherEvent(context, info.getExtra());
            }
        });
    }

    public static void init(final Context context, final CollectInfo info) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // A failure stops the remaining trackers and is ignored
                try {
                    // A null info is sent as an empty string instead of skipping the event, so
                    // each tracker still records the tutorial completion.
                    AppsFlyerManager.getInstance().logTutorialCompletion(context, info == null ? "" : info.getExtra());

                    FacebookManager.getInstance().logTutorialCompletion(context, info == null ? "" : info.getExtra());

                    FirebaseAnalyticsManager.getInstance(context).logTutorialComplete(context, info == null ? "" : info.getExtra());

                    HwGameClientBridge.getInstance().onTutorialCompleteEvent(context, info == null ? "" : info.getExtra());
                } catch (Exception e) {
                }
            }
        });
    }

    public static void reset(final Context context, final CollectInfo info) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // A failure stops the remaining trackers and is ignored
                try {
                    AppsFlyerManager.getInstance().logLogin(context);

                    FacebookManager.getInstance().logLogin(context);

                    // Passing -1 makes getPlatformName fall through to its default, so Firebase
                    // receives the name Unknown for every login logged here.
                    FirebaseAnalyticsManager.getInstance(context).logLogin(context, getPlatformName(-1));

                    HwGameClientBridge.getInstance().onLoginEvent(context);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The info argument is not read, since the role-creation events carry no payload. The Firebase
     * and Huawei calls get their context from SdkHelper when the task runs, not from the caller.
     */
    public static void release(CollectInfo info) {

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                AppsFlyerManager.getInstance().logRoleCreation();

                FacebookManager.getInstance().logRoleCreation();

                FirebaseAnalyticsManager.getInstance(SdkHelper.getCurrentContext()).logRoleCreation();

                HwGameClientBridge.getInstance().onRoleCreate(SdkHelper.getCurrentContext());
            }
        });
    }

    public static void setAccountId(final Context context, String input) {

        if (TextUtils.isEmpty(input)) {
            return;
        }

        // The map is loaded on the calling thread, not the pool, so the first call bears the cost
        // of reading the cache.
        if (codeMap == null) {
            codeMap = ExchangeRate.loadFromCache();
        }

        // Resolves the input to an Integer code, and an input the map cannot resolve is dropped
        // without calling any tracker. For example, a resolved value of 12 reaches all four
        // trackers as the string "12".
        final Integer code = codeMap.resolveValue(input);
        if (code == null) {
            return;
        }

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                String cod = String.valueOf(code);

                AppsFlyerManager.getInstance().logLevel(context, cod);

                FacebookManager.getInstance().logLevelUp(context, cod);

                FirebaseAnalyticsManager.getInstance(context).logLevel(context, cod);

                HwGameClientBridge.getInstance().onLevelUpEvent(context, cod);
            }
        });
    }

    public static void setPlatform(final Context context, final int platform) {

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // The code is turned into a name once, and that name is used for all four
                    // sign-up events. Codes outside the switch, such as 0, become Unknown.
                    String name = getPlatformName(platform);

                    AppsFlyerManager.getInstance().logCompleteRegistration(context, name);

                    FacebookManager.getInstance().logRegistration(context, name);

                    FirebaseAnalyticsManager.getInstance(context).logSignUp(context, name);

                    HwGameClientBridge.getInstance().onSignUpEvent(context, name);
                } catch (Exception e) {
                }
            }
        });
    }

    public static void logEvent(final Context context, final String productId, final String type, final String skuType, final String amount, final String currency) {

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // Each tracker has its own try, so one failing tracker does not stop the others
                // from recording the add-to-cart event.
                try {
                    AppsFlyerManager.getInstance().logAddToCart(context, productId, type, skuType, amount, currency);
                } catch (Exception e) {
                }

                try {
                    FacebookManager.getInstance().logAddToCart(context, productId, type, skuType, amount, currency);
                } catch (Exception e) {
                }

                try {
                    // Only Firebase gets a timestamp, taken when this call runs inside the try.
                    FirebaseAnalyticsManager.getInstance(context).logAddToCart(context, productId, type, skuType, amount, currency, getCurrentTime());
                } catch (Exception e) {
                }

                try {
                    HwGameClientBridge.getInstance().onPurchaseStartEvent(context, productId, type, skuType, amount, currency);
                } catch (Exception e) {
                }
            }
        });
    }

    public static void logEventWithTime(final Context context, final String productId, final String type, final String skuType, final String amount, final String currency, final String orderId) {

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // One timestamp is taken before any tracker runs, so all four receive the same
                // time string for this purchase.
                String time = getCurrentTime();

                try {
                    // The purchase calls pass amount before skuType, the opposite order from the
                    // one logEvent uses.
                    AppsFlyerManager.getInstance().logPurchase(context, productId, type, amount, skuType, currency, orderId, time);
                } catch (Exception e) {
                }

                try {
                    FacebookManager.getInstance().logPurchase(context, productId, type, amount, skuType, currency, orderId, time);
                } catch (Exception e) {
                }

                try {
                    FirebaseAnalyticsManager.getInstance(context).logPurchase(context, productId, type, amount, skuType, currency, orderId, time);
                } catch (Exception e) {
                }

                try {
                    HwGameClientBridge.getInstance().onPurchaseSuccessEvent(context, productId, type, amount, skuType, currency, orderId, time);
                } catch (Exception e) {
                }
            }
        });
    }

    private static String getCurrentTime() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
        // this runs on pool threads. The output uses the default locale and time zone with a
        // 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    /**
     * Maps a platform code to a label. Besides 1 through 8 it knows 100 and -2, and any other
     * value gives Unknown.
     */
    private static String getPlatformName(int plat) {

        switch (plat) {
            case 1:
                return "Google";
            case 2:
                return "GameCenter";
            case 3:
                return "Facebook";
            case 4:
                return "Twitter";
            case 5:
                return "Huawei";
            case 6:
                return "Apple";
            case 7:
                return "LINE";
            case 8:
                return "Naver";
            case 100:
                return "Plat";
            case -2:
                return "Inheritance";
            default:
                return "Unknown";
        }

    }

    public static void onPause(Context context) {
    }

    public static void onStart(Context context) {
    }

}
