/*
 * Main-thread step after a successful share query: calls FacebookManager.shareLink with the
 * original activity and listener, passing the account's user name as the content URL.
 */
package com.ew.intl.facebook;

import com.ew.intl.bean.AccountInfo2;

class PostLoginShareTask implements Runnable {
    final AccountInfo2 accountInfo;
    final ShareCallback shareCallback;


    PostLoginShareTask(ShareCallback shareCallback, AccountInfo2 accountInfo) {
        this.shareCallback = shareCallback;
        this.accountInfo = accountInfo;
    }

    @Override
    public void run() {
        shareCallback.facebookManager.shareLink(shareCallback.activity,
                accountInfo.getUserName(),
                shareCallback.listener);
    }
}
