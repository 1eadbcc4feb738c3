/*
 * Decides whether the screen has a notch and reports the status bar height. On API 28 and above,
 * hasNotch relies on the DisplayCutout from the decor view's root window insets; below that, it
 * treats a height-to-width ratio of 2 or more as a notch. getStatusBarHeight reads the platform's
 * status_bar_height dimension resource.
 */
package com.ew.intl.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 刘海屏工具，使部分界面布局（悬浮窗等）适配刘海屏
 *
 */
public class NotchUtils {
    private static final String TAG = LogUtils.buildTag("NotchUtil");

    private static DisplayCutout getDisplayCutout(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        if (supportsDisplayCutout()) {
            // Root insets are null until the decor view is attached to a window; in that case null
            // is returned and hasNotch reports false.
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                return windowInsets.getDisplayCutout();
            }
        }

        return null;
    }
    /**
     * 设备是否存在刘海屏
     */
    public static boolean hasNotch(Activity activity) {

        // Android Pie 以上，官方专门有获取的方式
        if (supportsDisplayCutout()) {
            DisplayCutout displayCutout = getDisplayCutout(activity);
            // On API 28 and above only the cutout counts; the ratio test is not tried even when no
            // insets are available.
            return displayCutout != null;
        }

        // 高宽比率大于等于 2 看做刘海屏，小于 2 认为是普通屏幕
        return isTallScreen(activity);
    }

    private static boolean isTallScreen(Context context) {
        // For example, 2160 by 1080 gives exactly 2.0 and counts as tall, while 1920 by 1080 gives
        // about 1.78 and does not.
        return getScreenRatio(context) >= 2;
    }

    /**
     * 是否是 Android P 以上的版本
     */
    private static boolean supportsDisplayCutout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * 通过资源 id 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the resource is not found, and getDimensionPixelSize then
        // throws.
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");

        return resources.getDimensionPixelSize(resId);
    }

    /**
     * 获取屏幕高宽比率
     */
    private static float getScreenRatio(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // The metrics follow the current orientation, so in landscape the ratio falls below 1.
        return (float) displayMetrics.heightPixels / displayMetrics.widthPixels;
    }

}
