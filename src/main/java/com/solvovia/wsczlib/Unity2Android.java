/*
 * Connects a Unity game to a native game-services SDK and answers device queries from Unity. Unity
 * calls these methods, and results go back asynchronously by reflection through
 * UnityPlayer.UnitySendMessage to the GameObject "Main", mostly as small JSON strings with success
 * and errMsg keys. Methods that need the Activity get it from getActivity, which finds Unity's
 * current Activity by reflection, caches it and takes a partial wake lock once. sdk_Init must
 * succeed before the guarded sdk_ methods do anything, because sdk_check rejects them until the
 * init callback sets _sdkInited. The remaining helpers read native heap sizes, soft keyboard
 * geometry and network hardware addresses.
 */
package com.solvovia.wsczlib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.lorneren.open.ErrorInfo;
import com.lorneren.open.PayResult;
import com.lorneren.open.ReviewListener;
import com.lorneren.openapi.DataInfo;
import com.lorneren.openapi.ExitCallback;
import com.lorneren.openapi.GameInfo;
import com.lorneren.openapi.InitCallback;
import com.lorneren.openapi.InitConfig;
import com.lorneren.openapi.InitData;
import com.lorneren.openapi.LoginCallback;
import com.lorneren.openapi.OrderInfo;
import com.lorneren.openapi.PaymentCallback;
import com.lorneren.openapi.RoleInfo;
import com.lorneren.openapi.SDKManager;
import com.lorneren.openapi.UserData;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the cached Activity, the wake lock and the init flag, so init, SDK calls and
 * exit only see each other's state when Unity makes them on the same instance.
 */
@SuppressWarnings("WeakerAccess")
public class Unity2Android {

    /**
     * Cache filled by getActivity; while it stays null, every call repeats the reflective lookup.
     */
    private Activity _unityActivity;
    /**
     * Partial wake lock taken when the Activity is first found and released in sdk_ExitGame; it
     * stays null if no Activity was ever found.
     */
    private PowerManager.WakeLock _wl;
    /**
     * Becomes true only inside the SDK's onInitSuccess callback, not when sdk_Init returns.
     */
    private boolean _sdkInited = false;

    /**
     * Returns the cached Activity, or looks it up and caches it, returning null when Unity's
     * player class, its field or its current Activity is absent.
     */
    Activity getActivity() {
        if (_unityActivity != null)
            return _unityActivity;
        try {
            // Reads the static field UnityPlayer.currentActivity by reflection; passing the Class
            // object to get is fine because a static field ignores the receiver.
            Class<?> c = Class.forName("com.unity3d.player.UnityPlayer");
            Field f = c.getDeclaredField("currentActivity");
            _unityActivity = (Activity) f.get(c);
            // A null Activity is not cached, so the next call tries again and the wake lock is not
            // created yet.
            if (_unityActivity == null) {
                return null;
            }
            // Runs once per instance, because after this point the early return at the top skips
            // the lookup; the lock is acquired without a timeout.
            PowerManager pm = (PowerManager) _unityActivity.getSystemService(Context.POWER_SERVICE);
            _wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.solvovia.wsczlib:tag");
            _wl.acquire();
            Log.e("UNITY3D", "get WakeLock");
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException ignored) {
        }

        return _unityActivity;
    }

    /**
     * 获取设备的 ANDROID_ID
     */
    String getUUID() {
        // Returns "" when no Activity can be found, which Unity must handle as an empty
        // identifier.
        Activity activity = getActivity();
        if (activity == null) {
            Log.e("UNITY3D", "Activity is null");
            return "";
        }

        View view = getActivity().getWindow().getDecorView();

        // Reads the ANDROID_ID key from the settings provider through the Activity's content
        // resolver.
        String androidId = Settings.System.getString(activity.getContentResolver(), Settings.System.ANDROID_ID);
        return androidId;
    }

    /**
     * Debug.getNativeHeapSize()返回当前的native heap的大小
     *
     * @return byte
     */
    public long GetAppNativeHeapSize() {
        // Stays 0 when the Debug call throws, so 0 means either an empty heap or a failed read.
        long heapSize = 0L;
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            heapSize = Debug.getNativeHeapSize();
            System.out.println("heapSize(byte): " + heapSize);
        } catch (Exception ex) {
            System.out.println("get memoryInfo error:" + ex.toString());
        }
        return heapSize;
    }

    /**
     * 返回native heap中已分配的内存
     *
     * @return byte
     */
    public long GetAppNativeHeapAllSize() {
        // Same pattern as GetAppNativeHeapSize: a failure is logged and 0 is returned.
        long heapAll = 0L;
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            heapAll = Debug.getNativeHeapAllocatedSize();
            System.out.println("heapAlloc(byte): " + heapAll);
        } catch (Exception ex) {
            System.out.println("get memoryInfo error:" + ex.toString());
        }
        return heapAll;
    }

    /**
     * 返回native heap中空闲的内存
     *
     * @return byte
     */
    public long GetAppNativeHeapAFreeSize() {
        // Same pattern again; all three values are in bytes as returned by android.os.Debug.
        long heapFree = 0L;
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            heapFree = Debug.getNativeHeapFreeSize();
            System.out.println("heapFree(byte): " + heapFree);
        } catch (Exception ex) {
            System.out.println("get memoryInfo error:" + ex.toString());
        }
        return heapFree;
    }

    /**
     * Guard used by every sdk_ method except sdk_Init, sdk_isInited, sdk_CustomEvent and
     * sdk_ReportGameEvent; on failure it reports the reason to Main.OnSdkError and returns false
     * so the caller exits silently.
     */
    private boolean sdk_check() {
        if (getActivity() == null) {
            Log.e("UNITY3D", "sdk check failed > Activity is null");
            callUnity("Main", "OnSdkError", "Activity is null");
            return false;
        }

        if (!_sdkInited) {
            Log.e("UNITY3D", "sdk check failed > not inited");
            callUnity("Main", "OnSdkError", "sdk not inited");
            return false;
        }

        return true;
    }

    public boolean sdk_isInited() {
        return _sdkInited;
    }

    /**
     * Order matters: the SDK gets onCreate, then init with the config, then onStart, all on the
     * Activity found by getActivity.
     */
    public void sdk_Init(String appId, String appKey, String channelId, boolean debugMode) {
        Activity activity = getActivity();
        if (activity == null) {
            Log.e("UNITY3D", "init sdk failed > Activity is null");
            callUnity("Main", "OnSdkError", "Activity is null");
            return;
        }

        // Blocks a second init only after the first success callback has set the flag; before that
        // callback arrives, this check does not stop another call.
        if (_sdkInited) {
            Log.e("UNITY3D", "init sdk failed > already inited");
            callUnity("Main", "OnSdkError", "sdk already inited");
            return;
        }

        SDKManager.getInstance().onCreate(activity);

        InitConfig config = new InitConfig(appId, appKey, channelId);
        SDKManager.getInstance().init(activity, config, new InitCallback() {

            @Override
            public void onInitSuccess(InitData initData) {
                Log.i("UNITY3D", "init sdk success");

                // Set before the JSON is built, so guarded methods work even if reporting to Unity
                // fails below.
                _sdkInited = true;
                JSONObject json = new JSONObject();
                try {
                    json.put("success", true);
                    json.put("errMsg", "");
                } catch (JSONException e) {
                    // On a JSON error Unity receives OnSdkError and then still receives OnInitSdk
                    // with whatever keys were put before the failure.
                    Log.e("UNITY3D", e.getMessage());
                    callUnity("Main", "OnSdkError", "json error " + e.getMessage());
                }

                callUnity("Main", "OnInitSdk", json.toString());
            }


            @Override
            public void onInitFailed(ErrorInfo errorInfo) {
                Log.e("UNITY3D", "init sdk failed > " + errorInfo);

                JSONObject json = new JSONObject();
                try {
                    json.put("success", false);
                    // The ErrorInfo object itself is put as the value, so its text form is what
                    // Unity reads in errMsg.
                    json.put("errMsg", errorInfo);
                } catch (JSONException e) {
                    Log.e("UNITY3D", e.getMessage());
                    callUnity("Main", "OnSdkError", "json error " + e.getMessage());
                }

                callUnity("Main", "OnInitSdk", json.toString());
            }

        });

        // Runs right after init is requested, without waiting for either init callback.
        SDKManager.getInstance().onStart(activity);
    }

    /**
     * Forwards Unity's pause state: true maps to the SDK's onPause and false to onResume.
     */
    void sdk_Pause(boolean pause) {
        if (!sdk_check()) return;

        Activity activity = getActivity();

        if (pause) {
            SDKManager.getInstance().onPause(activity);
        } else {
            SDKManager.getInstance().onResume(activity);
        }
    }

    /**
     * Builds the login payload shared by login success and account switch, for example
     * {"success":true,"errMsg":"","openId":...,"token":...,"sign":...,"areaId":...,"time":...,"userName":...}.
     */
    private JSONObject GetLoginInfo(UserData userData) {
        JSONObject json = new JSONObject();
        try {
            json.put("success", true);
            json.put("errMsg", "");
            json.put("openId", userData.getOpenId());
            json.put("token", userData.getToken());
            json.put("sign", userData.getSign());
            json.put("areaId", userData.getAreaId());
            json.put("time", userData.getTimestamp());
            json.put("userName", userData.getUsername());
        } catch (JSONException e) {
            Log.e("UNITY3D", Objects.requireNonNull(e.getMessage()));
            callUnity("Main", "OnSdkError", "json error " + e.getMessage());
        }

        return json;
    }

    /**
     * The callback registered here also carries later logout and account-switch events, so those
     * events reach Unity only after this method has run.
     */
    void sdk_Login() {
        if (!sdk_check()) return;

        Activity activity = getActivity();
        SDKManager.getInstance().login(activity, new LoginCallback() {
            @Override
            public void onLoginSuccess(UserData userData) {
                JSONObject json = GetLoginInfo(userData);

                // Unity receives OnSdkLogin first; OnGetDataInfo follows in the same callback when
                // the SDK has tracking data.
                callUnity("Main", "OnSdkLogin", json.toString());

                // 获取埋点 DataInfo
                DataInfo dataInfo = SDKManager.getInstance().getDataInfo();
                if (dataInfo != null) {
                    JSONObject jsonData = null;
                    try {
                        // jsonData is created before any put, so the toString below has an object
                        // to work on even if a put throws.
                        jsonData = new JSONObject();
                        jsonData.put("appId", dataInfo.getAppId());
                        jsonData.put("channelId", dataInfo.getChannelId());
                        jsonData.put("sc", dataInfo.getSc());
                        jsonData.put("extc", dataInfo.getExtc());
                        jsonData.put("biz", dataInfo.getBiz());
                        jsonData.put("did", dataInfo.getDid());
                        jsonData.put("uaPlatType", dataInfo.getUaPlatType());
                    } catch (JSONException e) {
                        Log.e("UNITY3D", e.getMessage());
                        // A JSON error here goes to OnSdkGetDataInfoError, and OnGetDataInfo is
                        // still sent with the keys filled so far.
                        callUnity("Main", "OnSdkGetDataInfoError", "json error " + e.getMessage());
                    }
                    callUnity("Main", "OnGetDataInfo", jsonData.toString());
                    Log.e("UNITY3D", "dataInfo:" + jsonData.toString());
                } else {
                    Log.e("UNITY3D", "dataInfo == null");
                }
            }

            @Override
            public void onLoinFailed(ErrorInfo errorInfo) {
                JSONObject json = new JSONObject();
                try {
                    json.put("success", false);
                    json.put("errMsg", errorInfo);
                } catch (JSONException e) {
                    Log.e("UNITY3D", e.getMessage());
                    callUnity("Main", "OnSdkError", "json error " + e.getMessage());
                }

                callUnity("Main", "OnSdkLogin", json.toString());
            }

            @Override
            public void onLoginCancel() {
                JSONObject json = new JSONObject();
                try {
                    json.put("success", false);
                    json.put("errMsg", "User Cancel");        // 用户取消
                } catch (JSONException e) {
                    Log.e("UNITY3D", e.getMessage());
                    callUnity("Main", "OnSdkError", "json error " + e.getMessage());
                }

                callUnity("Main", "OnSdkLogin", json.toString());
            }

            @Override
            public void onLogout() {
                // Sent with an empty argument; no user data comes with a logout.
                callUnity("Main", "OnSdkLogout", "");
            }

            @Override
            public void onSwitchAccountSuccess(UserData userData) {
                // Uses the same payload shape as a first login but goes to OnSdkSwitchLogin.
                JSONObject json = GetLoginInfo(userData);

                callUnity("Main", "OnSdkSwitchLogin", json.toString());
            }
        });
    }

    /**
     * Expects exactly six dash-separated parts in this order:
     * roleId-roleName-serverId-serverName-roleLevel-vipLevel, for example
     * "1001-Hero-s1-Alpha-10-2". No part may contain a dash, since "Dark-Elf" would shift every
     * later field. Fewer than six parts throws ArrayIndexOutOfBoundsException, and split drops
     * trailing empty strings, so "1-a-s-n-5-" yields five parts and throws.
     */
    private RoleInfo getRoleInfo(String roleInfoStr) {
        String[] roleInfoArr = roleInfoStr.split("-");
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(roleInfoArr[0]);
        roleInfo.setRoleName(roleInfoArr[1]);
        roleInfo.setServerId(roleInfoArr[2]);
        roleInfo.setServerName(roleInfoArr[3]);
        roleInfo.setRoleLevel(roleInfoArr[4]);
        roleInfo.setRoleVipLevel(roleInfoArr[5]);
        return roleInfo;
    }

    /**
     * The caller supplies the order id and sign; this method only copies them into the OrderInfo,
     * and the result arrives later on Main.OnSdkPay.
     */
    void skd_Pay(String orderId, String roleInfoStr, String productId, String productName,
                 long productCount, float amount, String extend, String sign) {
        if (!sdk_check()) return;

        Activity activity = getActivity();

        OrderInfo orderInfo = new OrderInfo();

        orderInfo.setOrderNo(orderId);
        // The float is turned into text by string concatenation, so 4.99f becomes "4.99" and 1f
        // becomes "1.0".
        orderInfo.setAmount(amount + "");
        // Currency is fixed here regardless of the caller's data.
        orderInfo.setCurrency("USD");
        orderInfo.setProductId(productId);
        orderInfo.setProductName(productName);
        orderInfo.setProductCount(productCount);
        // Parses roleInfoStr before the SDK is called, so a malformed role string throws out of
        // this method and no payment starts.
        orderInfo.setRoleInfo(getRoleInfo(roleInfoStr));
        orderInfo.setSign(sign);
        orderInfo.setExtend(extend);

        SDKManager.getInstance().pay(activity, orderInfo, new PaymentCallback() {

            @Override
            public void onPaymentCompleted(PayResult orderResult) {
                JSONObject json = new JSONObject();
                try {
                    json.put("success", true);
                    json.put("errMsg", "");
                } catch (JSONException e) {
                    Log.e("UNITY3D", e.getMessage());
                    callUnity("Main", "OnSdkError", "json error " + e.getMessage());
                }

                callUnity("Main", "OnSdkPay", json.toString());
            }

            @Override
            public void onPaymentCanceled() {
                JSONObject json = new JSONObject();
                try {
                    json.put("success", false);
                    json.put("errMsg", "User Cancel");        // 用户取消
                } catch (JSONException e) {
                    Log.e("UNITY3D", e.getMessage());
                    callUnity("Main", "OnSdkError", "json error " + e.getMessage());
                }

                callUnity("Main", "OnSdkPay", json.toString());
            }

            @Override
            public void onPaymentFailed(ErrorInfo errorInfo) {
                JSONObject json = new JSONObject();
                try {
                    json.put("success", false);
                    json.put("errMsg", errorInfo);
                } catch (JSONException e) {
                    Log.e("UNITY3D", e.getMessage());
                    callUnity("Main", "OnSdkError", "json error " + e.getMessage());
                }

                callUnity("Main", "OnSdkPay", json.toString());
            }
        });
    }

    /**
     * This method skips sdk_check, so it can run before init. The bundle maps eventKey to
     * eventValue. sdkType 0, 1 and 2 select AppsFlyer, Facebook
     * and Firebase; any other value does nothing.
     */
    void sdk_CustomEvent(String eventName, String eventKey, String eventValue, int sdkType) {
        // Each event carries exactly one key and value pair.
        Bundle args = new Bundle();
        args.putString(eventKey, eventValue);

        switch (sdkType) {
            case 0: {
                SDKManager.getInstance().logAppsFlyerEvent(eventName, args);
                break;
            }
            case 1: {
                SDKManager.getInstance().logFacebookEvent(eventName, args);
                break;
            }
            case 2: {
                SDKManager.getInstance().logFireBaseEvent(eventName, args);
                break;
            }
            default:
                break;
        }
    }

    /**
     * type must be non-null, because a switch on a null String throws NullPointerException.
     */
    void sdk_CollectInfo(String type, String roleInfoStr, String extend) {
        if (!sdk_check()) return;

        Activity activity = getActivity();
        GameInfo gameInfo = new GameInfo();

        Log.e("UNITY3D", "sdk_CollectInfo type is >>>" + type);
        switch (type) {
            // Maps Unity's names to SDK event codes: Login 1, Create 2, LevelUp 3, Logout 4, and
            // the literal "101" to 101.
            case "Create":
                gameInfo.setEventType(2);
                break;
            case "Login":
                gameInfo.setEventType(1);
                break;
            case "Logout":
                gameInfo.setEventType(4);
                break;
            case "LevelUp":
                gameInfo.setEventType(3);
                break;
            case "101":
                gameInfo.setEventType(101);
                break;
            default:
                // An unknown type is only logged, and nothing is reported to the SDK.
                Log.e("UNITY3D", "not this Collect Type " + type);
                return;
        }

        // The role string follows the six-part dash format described at getRoleInfo.
        gameInfo.setRoleInfo(getRoleInfo(roleInfoStr));
        gameInfo.setExtend(extend);

        SDKManager.getInstance().reportGameInfo(activity, gameInfo);
    }

    void sdk_ExitDialog() {
        if (!sdk_check()) return;

        Activity activity = getActivity();
        // The SDK decides how exit happens: it either asks Unity to show its own dialog through
        // OnSdkShowExit or asks for the game to exit right away.
        SDKManager.getInstance().exit(activity, new ExitCallback() {
            @Override
            public void onShowExitDialog() {
                callUnity("Main", "OnSdkShowExit", "");
            }

            @Override
            public void onExitGame() {
                // Runs the full shutdown sequence, which passes sdk_check again before it does
                // anything.
                sdk_ExitGame();
            }
        });
    }

    /**
     * Order matters: the wake lock is released, the SDK is stopped and released, Unity is told,
     * and onDestroy runs last. _wl is null when getActivity failed earlier, but sdk_check returns
     * before that can happen here. The lock is released only while it is held, so a second call
     * goes through.
     */
    void sdk_ExitGame() {
        if (!sdk_check()) return;

        Activity activity = getActivity();
        if (_wl != null && _wl.isHeld()) {
            _wl.release();
        }
        // Logged even when no lock was held.
        Log.e("UNITY3D", "release WakeLock");
        SDKManager.getInstance().onStop(activity);
        SDKManager.getInstance().releaseSDK(activity);
        callUnity("Main", "OnSdkExitGame", "");
        SDKManager.getInstance().onDestroy(activity);
    }

    void sdk_GotoReview() {
        if (!sdk_check()) return;

        // The three review choices are only logged; Unity is not told which one the user picked.
        SDKManager.getInstance().enterStoreReview(getActivity(), new ReviewListener() {
            @Override
            public void onClickReview() {
                Log.i("UNITY3D", "onClickReview");
            }

            @Override
            public void onClickNextTime() {
                Log.i("UNITY3D", "onClickNextTime");
            }

            @Override
            public void onClickRefused() {
                Log.i("UNITY3D", "onClickRefused");
            }
        });
    }

    void sdk_OpenCustomService(String roleInfoStr) {
        if (!sdk_check()) return;

        // Uses the same six-part role string as getRoleInfo, so a malformed string throws before
        // the SDK is called.
        SDKManager.getInstance().enterCustomerServices(getActivity(), getRoleInfo(roleInfoStr));
    }

    void sdk_OpenUrl(String url, boolean isWebview) {
        if (!sdk_check()) return;

        // isWebview is passed through unchanged; its meaning is up to the SDK.
        SDKManager.getInstance().openUrl(getActivity(), url, isWebview);
    }


    void sdk_OpenUserCenter(String roleInfoStr) {
        if (!sdk_check()) return;

        Activity activity = getActivity();

        // The support check receives the decor view's Context instead of the Activity itself.
        Context context = activity.getWindow().getDecorView().getContext();

        if (SDKManager.getInstance().isUserCenterSupported(context)) {
            SDKManager.getInstance().enterUserCenter(activity, getRoleInfo(roleInfoStr));
        } else {
            // When unsupported, Unity learns it only through the generic OnSdkError channel.
            callUnity("Main", "OnSdkError", "User Center is not support");
        }
    }

    void sdk_GameSwitchAccount() {
        if (!sdk_check()) return;

        Activity activity = getActivity();
        Context context = activity.getWindow().getDecorView().getContext();

        if (SDKManager.getInstance().isSwitchAccountSupported(context)) {
            // Account switching starts with a logout; any later events come back through the
            // onLogout and onSwitchAccountSuccess hooks registered in sdk_Login, not through this
            // method.
            SDKManager.getInstance().logout(activity);
        } else {
            callUnity("Main", "OnSdkError", "Game switch account is not support");
        }
    }

    void sdk_ReportGameEvent(String gameEventGuideData) {
        // Expects at least three pipe-separated parts "step|desc|is_first", for example "3|open
        // bag|1"; fewer parts throw. The pipe is escaped because split takes a regex.
        String[] dataJson = gameEventGuideData.split("\\|");
        Map<String, Object> params = new HashMap<>();
        params.put("step", dataJson[0]);
        params.put("desc", dataJson[1]);
        params.put("is_first", dataJson[2]);
        // All values stay strings; logtype is added with a fixed value, and the event name is
        // fixed to checkpoint.
        params.put("logtype", "_GAMES_");
        SDKManager.getInstance().reportBDCustomEvent(getActivity(),
                "checkpoint", params);
    }

    /**
     * Resolves UnitySendMessage by reflection each time; the Class object is passed as receiver
     * because the method is static. It returns false when the Unity classes are missing or the
     * call throws, and every caller in this class ignores the result.
     */
    boolean callUnity(String gameObject, String gameFunction, String arg) {
        try {
            Class<?> c = Class.forName("com.unity3d.player.UnityPlayer");
            Method m = c.getMethod("UnitySendMessage", String.class, String.class,
                    String.class);
            m.invoke(c, gameObject, gameFunction, arg);
            return true;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
        }
        return false;
    }

    public String GetTpUid() {
        // Returns the SDK's channel id unchanged, which may be null.
        return SDKManager.getInstance().getChannelId();
    }

    public String GetAppId() {

        String chl = SDKManager.getInstance().getAppId();

        // Maps a null app id to "" so Unity never receives null from this method.
        if (chl == null) return "";
        return chl;
    }



    public boolean showToast(String content) {
        // Always returns true, even when the toast cannot be shown.
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
        return true;
    }

    // add keyboard Listener
    public void addSoftKeyBoardListener() {
        // Each call adds one more listener to the decor view's tree observer, and none is removed
        // here.
        Log.i("UNITY3D", "addSoftKeyBoardListener: star....................>");
        final View decorView = getActivity().getWindow().getDecorView();
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        GlobalLayoutListener listener = new GlobalLayoutListener(decorView, new OnKeyboardChangedListener() {
            @Override
            public void onChange(boolean isShow, int keyboardHeight, int rootViewVisibleHeight, int rootViewHeight) {
                // The callback only logs; the heights it receives are not forwarded to Unity.
                Log.i("UNITY3D", "addSoftKeyBoardListener: isShow....................>" + isShow);
            }
        });

        observer.addOnGlobalLayoutListener(listener);
    }

    public void quitGame() {
        ActivityManager systemService = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Kills every listed process whose pid differs from this one, then kills this process.
        List<RunningAppProcessInfo> runningAppProcessInfos = systemService.getRunningAppProcesses();
        for (RunningAppProcessInfo info : runningAppProcessInfos) {
            if (info.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(info.pid);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        // Reached only if the process survives the kill of its own pid.
        System.exit(0);
    }

    /**
     * Returns the bottom edge of the visible window frame in pixels, not the difference between
     * two heights; callers must subtract it from the view height themselves.
     */
    public int getSoftKeyboardHeight() {
        View decorView = getActivity().getWindow().getDecorView();
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    public boolean isSoftKeyboardShowing() {
        // 获取当前根视图在屏幕上显示的大小
        int heightDiff = getActivity().getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return heightDiff - r.bottom - getSoftButtonBarHeight() != 0;
    }

    /**
     * The real display height minus the usable height, for example 2400 - 2280 = 120; the result
     * is 0 when they are equal.
     */
    private int getSoftButtonBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // The same DisplayMetrics object is refilled, which is why usableHeight is copied out
        // first.
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    /**
     * Function: 获得Mac
     * Input：none
     * Output：Mac地址
     */
    private String getMac() {
        // Returns "" without an Activity, unlike the fixed fallback value returned at the end.
        if (getActivity() == null) {
            Log.e("UNITY3D", "Activity is null");
            return "";
        }
        View view = getActivity().getWindow().getDecorView();
        Context context = view.getContext();

        // 如果等于Android6.0以下
        if (Build.VERSION.SDK_INT < 23) {
            Log.e("=====", "6.0以下");
            return getMacAddressFromWifi(context);
        }
        // Android 6.0及7.0以下
        if (Build.VERSION.SDK_INT < 24 && Build.VERSION.SDK_INT >= 23) {
            Log.e("=====", "6.0以上7.0以下");
            return getMacAddress(context);
        }
        // Android 7.0以上
        if (Build.VERSION.SDK_INT >= 24) {
            Log.e("=====", "7.0以上");
            // getMacAddress is called twice, so the interfaces are listed again for the returned
            // value.
            if (!TextUtils.isEmpty(getMacAddress())) {
                Log.e("=====", "7.0以上1");
                return getMacAddress();
            }
        }
        // Fallback when the interface lookup gives nothing usable.
        return "02:00:00:00:00:00";
    }

    /**
     * 通过WifiManager获取mac地址
     */
    private String getMacAddressFromWifi(Context context) {
        // Returns "" when the WifiManager call throws or gives no WifiInfo; a null or empty
        // address is returned as is, not uppercased.
        String macAddress = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        try {
            // A null WifiManager throws NullPointerException here, which the catch turns into the
            // "" result.
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo == null) {
            return macAddress;
        }
        macAddress = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * 获取MAC地址
     */
    public String getMacAddress(Context context) {
        // macAddress is only ever replaced by non-null values, so this method returns "" rather
        // than null when every source fails.
        String macAddress = "";
        if (Build.VERSION.SDK_INT < 23) {
            //wifi mac地址
            String wifiMacAddress = getMacAddress0(context);
            if (!TextUtils.isEmpty(wifiMacAddress)) {
                return wifiMacAddress;
            }
        }
        //如果上面没能拿到mac地址，则尝试通过文件读写的方式获取
        //如果是WIFI
        //地址文件为/sys/class/net/wlan0/address
        //如果是以太网
        //地址文件为/sys/class/net/eth0/address
        //尝试获取wifi
        try {
            // Reads the wlan0 address through a shell cat process and keeps only the first line,
            // trimmed.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("----->NetInfoManager", "getMacAddress:" + e.toString());
        }
        //尝试获取以太网
        if (macAddress == null || "".equals(macAddress)) {
            try {
                // Keeps the first 17 characters of the eth0 file, the length of six hex pairs and
                // five colons; a shorter or missing file throws, the exception is caught and "" is
                // returned.
                return loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("----->NetInfoManager", "getMacAddress:" + e.toString());
            }
        }
        return macAddress;
    }

    private String getMacAddress0(Context context) {
        String macAddress = "";
        // Without ACCESS_WIFI_STATE the WifiManager is not queried and "" is returned.
        if (isAccessWifiStateAuthorized(context)) {
            macAddress = getMacAddressFromWifi(context);
        }
        return macAddress;
    }

    /**
     * 通过本地IP对应的网络接口获取mac地址
     */
    public String getMacAddress() {
        // Stays null when any step throws, including when no local IPv4 address is found and
        // getByInetAddress receives null.
        String strMacAddr = null;
        try {
            // 获取本地IP对象
            InetAddress ip = getLocalInetAddress();
            byte[] b = NetworkInterface.getByInetAddress(ip)
                    .getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                // Masking with 0xFF keeps the byte unsigned: byte -77 becomes 179, which is "b3".
                String str = Integer.toHexString(b[i] & 0xFF);
                // Pads single hex digits, since int 0 plus a String concatenates to "0" + str;
                // bytes 0x0A and 0xB3 give "0a:b3", uppercased below to "0A:B3".
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            strMacAddr = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }
        return strMacAddr;
    }

    /**
     * Returns the first address that is not loopback and whose text has no colon, which excludes
     * IPv6 forms, or null when no interface has one.
     */
    private InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            // 列举所有网络接口。
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface
                    .getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {// 遍历所有接口。
                NetworkInterface ni = en_netInterface.nextElement();// 得到每个网络接口。
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();// 得到接口的所有IP。
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // The break leaves only the inner loop; the null reset lets the outer check at
                    // the end of the loop decide whether to keep searching.
                    if (!ip.isLoopbackAddress()
                            && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Unlike getLocalInetAddress it accepts IPv6 addresses, returning the first non-loopback
     * address in any form, or null.
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private boolean isAccessWifiStateAuthorized(Context context) {
        // Checks the permission for the calling process or this app, and logs only when it is
        // granted.
        if (PackageManager.PERMISSION_GRANTED == context
                .checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE")) {
            Log.e("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the whole file into memory through loadReaderAsString and closes the reader after a
     * successful read.
     */
    private String loadFileAsString(String fileName) throws Exception {
        FileReader reader = new FileReader(fileName);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    private String loadReaderAsString(Reader reader) throws Exception {
        // Reads in 4096-char chunks until read returns -1; an 18-char file takes one read of 18
        // and then one of -1.
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }

}
