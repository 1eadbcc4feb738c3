/*
 * Callbacks CommonWebViewClient uses to report page-load progress.
 */
package com.ew.intl.ui.view.webview;

import android.view.animation.Animation;

/**
 *
 * Comment: Web加载进度回调
 *
 */
public interface WebProgressListener {
    void onProgressEnd();

    void onProgressStart();

    void onPageProgress(Animation anim);
}
