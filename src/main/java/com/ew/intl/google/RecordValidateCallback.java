/*
 * Handles the server answer for one order started by RecordValidateTask. It deletes, keeps or
 * rewrites that order's record file, hides the loading indicator, and posts the matching Notify
 * runnable to the main thread when the task has a callback. Those runnables reach task and order
 * through this object.
 */
package com.ew.intl.google;

import com.ew.intl.bean.PaymentParams;
import com.ew.intl.bean.PurchaseOrder;
import com.ew.intl.logic.AnalyticsManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;

import java.io.File;

class RecordValidateCallback implements Callback<PaymentParams> {

    final RecordValidateTask task;
    private final String filePath;
    final PurchaseOrder order;

    RecordValidateCallback(RecordValidateTask task, String fileName, PurchaseOrder order) {
        this.task = task;
        this.filePath = fileName;
        this.order = order;
    }

    @Override
    public void onSuccess(PaymentParams paymentParams) {
        File file= new File(filePath);
        // A successful validation deletes the record, so later loads do not validate it again.
        if(paymentParams.isSuccess()){
            if(file.exists()) {
                file.delete();
            }

            AnalyticsManager.logEventWithTime(SdkHelper.getCurrentContext(),
                    paymentParams.getOrderNo(),
                    paymentParams.getProductCode(),
                    paymentParams.getReceipt(),
                    paymentParams.getSignature(),
                    paymentParams.getExtra(),
                    paymentParams.getCallbackUrl());

            GooglePayRecordValidator.hideLoading3(task.activity);
            if (task.callback != null) {
                SdkHelper.runOnMainThread(new NotifySuccessRunnable(this));
            }
        }else{
            // Only a file that already exists is touched. For example, with 4 tries it is
            // rewritten through saveRecord from the order's current state, and with 5 or more it
            // is deleted.
            if(file.exists()) {
                // 达到最大重试次数后删除本地记录
                if(order.getTryTimes() >= 5){
                    file.delete();
                }else{
                    GooglePayRecordValidator.saveRecord(order);
                }
            }
            GooglePayRecordValidator.hideLoading3(task.activity);
            if(task.callback != null){
                SdkHelper.runOnMainThread(new NotifyFailureRunnable(this));
            }
        }
    }

    @Override
    public void onError(ExError error) {
        // A request error leaves the record file untouched, so loadRecords can pick it up again
        // later.
        GooglePayRecordValidator.hideLoading3(task.activity);
        if (task.callback != null) {
            SdkHelper.runOnMainThread(new NotifyErrorRunnable(this, error));
        }
    }
}
