/*
 * Runs the WebView file-upload flow: a page's request is held as one pending callback until an
 * image has been picked or the request is cancelled. Before the first pick, a consent dialog is
 * shown, and agreeing stores a flag so later picks go straight to the system image picker. The
 * picker is started from the fragment if one was given, otherwise from the activity. Its result
 * comes back only when the host forwards onActivityResult here, which
 * CommonWebView.dispatchActivityResult does. deliverResult answers the callback and clears it, so
 * a new request can start.
 */
package com.ew.intl.ui.view.webview;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ew.intl.logic.SdkHelper;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.ui.view.DialogAction;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.BehaviourLogger;
import com.ew.intl.util.DeviceUtil;
import com.ew.intl.util.LogUtils;

/**
 * Common webview chrome client.
 *
 */
public class CommonWebChromeClient extends WebChromeClient {
    private static final String TAG = LogUtils.buildTag("CommonWebChromeClient");

    /**
     * Matches the picker's result in onActivityResult so other requests are ignored.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 124;

    /**
     * Raw type so one field can hold either a Uri or a Uri[] callback; null means no request is
     * pending.
     */
    private ValueCallback filePathCallback;
    private Activity activity;
    private Fragment fragment = null;

    public CommonWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public CommonWebChromeClient(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    public void fileChooser(ValueCallback filePathCallback, String acceptType) {
        // While a request is pending, a new one is dropped and its callback is never answered.
        if (this.filePathCallback != null) {
            return;
        }
        this.filePathCallback = filePathCallback;
        launchChooser();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || this.filePathCallback == null) {
            return false;
        }
        // A cancelled pick or missing data still answers the callback with null, which ends the
        // pending request.
        Uri uri = data != null && resultCode == Activity.RESULT_OK
                ? data.getData() : null;
        if (uri == null) {
            deliverResult(null);
            return true;
        }
        onFileChosen(uri);
        return true;
    }

    /**
     * Older single-Uri entry points route into the same path; the result shape is chosen by API
     * level in deliverResult.
     */
    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        fileChooser(filePathCallback, "");
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String contentType;
        // Only the first accept type is passed on, or an empty string when the page gave none.
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null &&
                fileChooserParams.getAcceptTypes().length > 0) {
            contentType = fileChooserParams.getAcceptTypes()[0];
        } else {
            contentType = "";
        }
        fileChooser(filePathCallback, contentType);
        // Returning true tells WebView this client will answer filePathCallback itself.
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
        fileChooser(filePathCallback, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        fileChooser(filePathCallback, acceptType);
    }

    private void onFileChosen(Uri uri) {
        deliverResult(uri);
    }

    private void deliverResult(Uri uri) {
        // Null means cancelled; from Lollipop on, the callback expects a Uri array, below it a
        // single Uri.
        if (uri == null) {
            filePathCallback.onReceiveValue(null);
        } else if (DeviceUtil.isAtLeastLollipop()) {
            filePathCallback.onReceiveValue(new Uri[]{uri});
        } else {
            filePathCallback.onReceiveValue(uri);
        }
        // Clearing the field lets fileChooser accept the next request.
        filePathCallback = null;
    }

    private void launchChooser() {
        // Consent gate: on cancel the request is answered with null, and on agree the flag is
        // saved and this method runs again, now reaching the picker.
        if (!BehaviourLogger.getBoolean("agree_upload_pic")) {
            SDKDialog.showButtonInfos(activity, ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_tips")
                    , ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_upload_pic_content"),
                    new DialogAction(ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_cancel"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            deliverResult(null);
                        }
                    }), new DialogAction(ResourceUtil.getString(SdkHelper.getCurrentContext(), "ew_agree_upload_pic"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            BehaviourLogger.put("agree_upload_pic", true);
                            dialogInterface.dismiss();
                            launchChooser();
                        }
                    }), null, new DialogAction("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            deliverResult(null);
                        }
                    }));
            return;
        }
        // Picks one image from external storage, wrapped in a chooser with no title.
        Intent inte = new Intent(Intent.ACTION_PICK);
        inte.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Intent chooser = Intent.createChooser(inte, null);
        if (fragment != null) {
            SdkHelper.startFragmentForResult(fragment, chooser, REQUEST_CODE_FILE_CHOOSER);
        } else {
            SdkHelper.startActivityForResult(activity, chooser, REQUEST_CODE_FILE_CHOOSER);
        }
    }
}
