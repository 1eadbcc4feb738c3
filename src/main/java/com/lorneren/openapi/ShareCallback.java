package com.lorneren.openapi;

import com.lorneren.open.ErrorInfo;

/**
 * Callers of SDKManager.share must pass a non-null instance, since none of these methods are
 * null-checked there. Failures always carry code -100.
 */
public interface ShareCallback {
    /**
     * 分享取消
     */
    void onShareCanceled();

    /**
     * 分享失败
     *
     * @param errorInfo 分享失败错误信息
     */
    void onShareFailed(ErrorInfo errorInfo);

    /**
     * 分享成功
     */
    void onShareSuccess();
}
