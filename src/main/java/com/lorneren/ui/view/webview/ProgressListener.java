/*
 * Callbacks that run and report the page-load progress animations.
 */
package com.lorneren.ui.view.webview;

import android.view.animation.Animation;

public interface ProgressListener {

    void startProgress(Animation anim);
    void onProgressStart();
    void onProgressEnd();

}
