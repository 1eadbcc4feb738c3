package com.lorneren.ui.view.webview;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorneren.logic.SdkUtils;
import com.lorneren.util.DeviceCompat;
import com.lorneren.util.LogUtils;

/**
 * Chrome client that opens an image picker for file inputs and denies web permission requests.
 *
 */
public class CommonWebChromeClient extends WebChromeClient {

    /**
     * Request code of the image picker.
     *
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 124;

    /**
     * Log output tag.
     *
     */
    private static final String TAG = LogUtils.makeTag("CommonWebChromeClient");

    /**
     * The activity and optional fragment used for API callbacks.
     *
     */
    private Activity activity;
    /**
     * When set, the picker is started through the fragment, so the result comes back to the
     * fragment's onActivityResult.
     */
    private Fragment fragment = null;

    /**
     * Callback for the file chooser activity (in case the webview is opening the native file picker).
     *
     */
    private ValueCallback filePathCallback;

    /**
     * Constructor for using activity for the callbacks.
     *
     * @param activity Required for calling the file picker activity.
     */
    public CommonWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Constructor for using fragment for the callbacks.
     *
     * @param fragment Required for calling the file picker activity.
     */
    public CommonWebChromeClient(Fragment fragment) {
        this.fragment = fragment;
        // The activity is read once, at construction.
        this.activity = fragment.getActivity();
    }

    /**
     * Opens an activity to select a file.
     */
    private void launchFilePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // The chooser has no title. Whatever the page asks for, the picker only ever shows images.
        Intent chooser = Intent.createChooser(intent, null);
        // The picker must be started from the same component whose onActivityResult forwards to
        // this client, or the pending callback is never answered.
        if (fragment != null) {
            SdkUtils.startFragmentForResult(fragment, chooser, FILE_CHOOSER_REQUEST_CODE);
        } else {
            SdkUtils.startActivityForResult(activity, chooser, FILE_CHOOSER_REQUEST_CODE);
        }
    }

    /**
     * Open a file picker activity to get a target file.
     *
     * @param callback   Will be notified via onActivityResult when a result is available for elaboration.
     * @param acceptType (unused here)
     */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
        fileChooser(callback, acceptType);
    }

    /**
     * Open a file picker activity to get a target file.
     *
     * @param callback      Will be notified via onActivityResult when a result is available for elaboration.
     * @param acceptType    (unused here)
     * @param capture       (unused here)
     */
    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        fileChooser(callback, acceptType);
    }

    /**
     * Open a file picker activity to get a target file.
     *
     * @param webview The webview that requireds the file.
     * @param callback Will be notified via onActivityResult when a result is available for elaboration.
     * @param fileChooserParams Used for reading the "accept" attribute of the HTML input file element.
     * @return True always.
     */
    @Override
    public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
        // Only the first accept type is passed on. It falls back to an empty string when the
        // params or their accept types are null or empty.
        String acceptType = fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 ? fileChooserParams.getAcceptTypes()[0] : "";
        fileChooser(callback, acceptType);
        // Returning true tells the WebView this client will answer the callback.
        return true;
    }

    /**
     * Open a file picker activity to get a target file.
     *
     * @param callback Will be notified via onActivityResult when a result is available for elaboration.
     */
    public void openFileChooser(ValueCallback<Uri> callback) {
        fileChooser(callback, "");
    }

    /**
     * Open a file picker activity to get a target file, unless one is already pending.
     * Return the file with the onActivityResult call of the fragment or activity.
     *
     * @param callback          Will be notified via onActivityResult when a result is available for elaboration.
     * @param acceptType        Used for reading the "accept" attribute of the HTML input file element.
     */
    public void fileChooser(ValueCallback callback, String acceptType) {
        // Only one picker can be pending at a time. A request arriving while another is pending is
        // dropped, and its callback is not stored.
        if (filePathCallback != null) {
            return;
        }
        filePathCallback = callback;

        launchFilePicker();
    }

    /**
     * Delivers the file picked by the user to the pending callback.
     *
     * @param requestCode Used to recognise which activity started when multiple activities are called for a result.
     * @param resultCode  Result from the called activity.
     * @param intent      Target file.
     * @return Whether the filePathCallback has been used for a file trasfer operations.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returns false for other request codes, or when nothing is pending, so the host can route
        // the result elsewhere.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            Uri file = null;

            // Get the file's uri.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                file = intent.getData();
            }

            // Transfer uri to the filePathCallback.
            if (file == null) {
                deliverResult(null);
            } else {
                onFileSelected(file);
            }

            return true;
        }

        return false;
    }
    /**
     * Brings the file selected by the user in the file picker to the filePathCallback.
     *
     * @param file File selected in the file picker by the user.
     */
    private void onFileSelected(Uri file) {
        deliverResult(file);
    }

    /**
     * Transfers the uri to the filePathCallback.
     * In case of error pass in null.
     *
     * @param result The uri of the file transfered.
     */
    private void deliverResult(Uri result) {
        // The callback is raw because it may come from either the single-uri or the array-based
        // entry point.
        if(result == null) {
            filePathCallback.onReceiveValue(null);
        }else {
            if (DeviceCompat.isAtLeastLollipop()) {
                // Newer callbacks expect an array.
                filePathCallback.onReceiveValue(new Uri[]{result});
            } else {
                // Older callbacks expect a single uri.
                filePathCallback.onReceiveValue(result);
            }
        }

        // This must be cleared after delivery, otherwise fileChooser rejects every later request.
        filePathCallback = null;
    }
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Every web permission request is denied, whatever resources it asks for.
        request.deny();
    }

}
