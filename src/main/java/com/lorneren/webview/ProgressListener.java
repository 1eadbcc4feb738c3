/*
 * Receives an animation to play, plus start and end notifications.
 */
package com.lorneren.webview;

import android.view.animation.Animation;

public interface ProgressListener {
    void onProgressAnimate(Animation animation);

    void onProgressEnd();

    void onProgressStart();
}
