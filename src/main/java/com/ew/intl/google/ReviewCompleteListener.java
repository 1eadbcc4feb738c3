/*
 * Completion listener for the launched in-app review flow; it logs under GoogleSignInManager's tag
 * that the flow ended, whatever the task's outcome.
 */
package com.ew.intl.google;

import com.ew.intl.util.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ReviewCompleteListener implements OnCompleteListener<Void> {
    final GoogleSignInManager manager;
    ReviewCompleteListener(GoogleSignInManager manager) {
        this.manager = manager;
    }
    @Override
    public void onComplete(Task<Void> task) {
        // The review flow has finished; the result is only logged.
        LogUtils.logInfo(GoogleSignInManager.TAG,"showReview() was complete");
    }
}
