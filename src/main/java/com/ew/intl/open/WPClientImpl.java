/*
 * Shows a two-button dialog built from a WPData and turns the user's path through it into an
 * integer for the caller. The first button gives 0 and cancelling gives 2. The second button opens
 * a CzDialog with the data's cz and callback URLs; cancelling there also gives 2, while finishing
 * shows a message whose click gives 1. A null result callback is skipped, and each handler reports
 * at most once.
 */
package com.ew.intl.open;

import android.app.Activity;
import android.content.DialogInterface;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.wp.CzDialog;
import com.ew.intl.wp.WPDialog;

public class WPClientImpl implements WPClient {
    @Override
    public void doWP(final Activity activity, final ZFConfig config, final WPData data,
            final SimpleCallback<Integer> resultCallback) {
        WPDialog.open(activity, data, new WPListener() {
            @Override
            public void onFirstBtnClick() {
                if (null != resultCallback) {
                    resultCallback.callback(0);
                }
            }

            @Override
            public void onSecondBtnClick() {
                CzDialog.open(activity, data.getCzUrl(), data.getCallbackUrl(), config, new CzListener() {
                    @Override
                    public void onCancel() {
                        if (null != resultCallback) {
                            resultCallback.callback(2);
                        }
                    }

                    @Override
                    public void onFinished() {
                        // The 1 is reported only when the user clicks this message, not when the
                        // CzDialog finishes, so the caller hears back after the message is
                        // acknowledged.
                        SDKDialog.showMessage(activity, ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_zf_finished"),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (null != resultCallback) {
                                            resultCallback.callback(1);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
            }

            @Override
            public void onCancel() {
                if (null != resultCallback) {
                    resultCallback.callback(2);
                }
            }
        });
    }
}
