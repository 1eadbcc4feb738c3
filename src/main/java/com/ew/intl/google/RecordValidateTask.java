/*
 * Runs on the thread pool for validateRecords. For each order it gets the record file path, shows
 * loading and starts server validation with its own RecordValidateCallback. The activity and
 * callback fields are package-visible because that callback reads them.
 */
package com.ew.intl.google;

import android.app.Activity;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.bean.PurchaseOrder;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;

import java.util.List;

class RecordValidateTask implements Runnable{

    private final List orders;
    private final boolean useExistingFile;
    final Activity activity;
    final Callback callback;

    RecordValidateTask(final List orderList, final boolean isFromFile, final Activity activity,
                       final Callback callback) {
        orders = orderList;
        useExistingFile = isFromFile;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        for (PurchaseOrder order : (List<PurchaseOrder>) orders) {
            // From a file, only the path is computed. Otherwise the order is written first, and
            // true is passed to validatePayOrder instead of false.
            String fileName = useExistingFile
                    ? GooglePayRecordValidator.getRecordFilePath(order)
                    : GooglePayRecordValidator.saveRecord(order);
            GooglePayRecordValidator.showLoading3(activity);

            ApiRequests.validatePayOrder(SdkHelper.getCurrentContext(), order, new RecordValidateCallback(this, fileName, order),
                    !useExistingFile);
        }
    }
}
