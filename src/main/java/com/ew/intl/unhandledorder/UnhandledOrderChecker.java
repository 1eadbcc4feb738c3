package com.ew.intl.unhandledorder;

import android.app.Activity;

import com.ew.intl.open.Callback;

/**
 * Checker about whether has unhandled orders.
 */
abstract class UnhandledOrderChecker {
    /**
     * 检查是否有未处理的订单
     *
     * @param activity 当前Activity实例
     * @param callback 检查结果回调
     */
    abstract void check(Activity activity, Callback<Boolean> callback);
}
