/*
 * Stores pending purchase orders as encrypted JSON files, one per Google order id, in a per-user
 * directory named after the last login time. It reloads those files and sends orders to server
 * validation. validateRecords hands the list to a RecordValidateTask on the thread pool, which
 * saves or locates each file and attaches a RecordValidateCallback that later deletes or rewrites
 * it. The key is the app key from the current init data, so records can be read back only while
 * that key stays the same.
 */
package com.ew.intl.google;

import android.app.Activity;
import android.text.TextUtils;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.bean.PaymentParams;
import com.ew.intl.bean.PurchaseOrder;
import com.ew.intl.bean.UserData;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.data.DataConfig;
import com.ew.intl.data.DataManager;
import com.ew.intl.logic.AnalyticsManager;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.ui.view.LoadingManager;
import com.ew.intl.util.CryptoUtil;
import com.ew.intl.util.FileUtil;
import com.ew.commonlogsdk.util.AesCipher;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.Md5Utils;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GooglePayRecordValidator {

    private static final String logTag = LogUtils.buildTag("GooglePayRecordValidate");
    private static final int MAX_RETRY_COUNT = 5;

    /**
     * The same key encrypts in saveRecord and decrypts in loadRecords and decryptRecord, and it is
     * looked up again on every call.
     */
    private static String getEncryptionKey(){
        return DataManager.getInstance().getInitData(SdkHelper.getCurrentContext()).getAppKey();
    }

    /**
     * 获取记录在本地的订单
     */
    public static List<PurchaseOrder> loadRecords(){
        // Each file that fails to decrypt or parse, or that parses to null, is deleted, so
        // unreadable records are dropped for good. The result is never null, only empty.
        List<PurchaseOrder> result = new ArrayList<>();

        String recordFileDirPath = getRecordDirectory();
        List<File> files = FileUtil.listFiles(recordFileDirPath, new ArrayList<File>());
        PurchaseOrder order;
        if(files!=null){
            for(File file : files){
                if(file.isFile()){
                    StringBuilder sb = FileUtil.readFile(file, "utf-8");
                    String recordInfo = sb.toString();
                    try{
                        order = PurchaseOrder.fromJson(CryptoUtil.decrypt(recordInfo, getEncryptionKey()));
                        if(order!=null){
                            result.add(order);
                        }else{
                            file.delete();
                        }
                    }catch(Exception e){
                        file.delete();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds the path from the Google Pay cache directory, then the last login time, then a
     * separator. For example, login time 123 gives "<googlePayDir>123/". It returns null when
     * there is no user data or any exception occurs.
     */
    private static String getRecordDirectory(){
        String dir = null;
        try{
            UserData userData = DataManager.getInstance().getUserData(SdkHelper.getCurrentContext());
            if(userData==null){
                return null;
            }
            dir = DataConfig.CacheDirs.getGooglePayDir(SdkHelper.getCurrentContext()) + userData.getLastLoginTime() +
                    File.separator;
        }catch(Exception e){
        }
        return dir;
    }

    /**
     * 校验一个订单
     */
    public static void validateRecord(PurchaseOrder order,
                               final Callback<PaymentParams> callback){
        // The receipt-start report goes out before the request, so it is logged even if the
        // request fails. This method neither reads nor writes a record file.
        BigDataBehaviourManager.getInstance()
                .reportReceiptStart(order.getGoogleOrder(), order.getPrice(),
                        order.getCpProductId(), order.getOrder());
        ApiRequests.validatePayOrder(SdkHelper.getCurrentContext(), order, new Callback<PaymentParams>() {
            @Override
            public void onSuccess(PaymentParams paymentParams) {
                // Analytics fire only when the server reports success, but the callback receives
                // the params in both cases, so callers must check isSuccess themselves.
                if(paymentParams.isSuccess()){
                    AnalyticsManager.logEventWithTime(SdkHelper.getCurrentContext(),
                            paymentParams.getOrderNo(),
                            paymentParams.getProductCode(),
                            paymentParams.getReceipt(),
                            paymentParams.getSignature(),
                            paymentParams.getExtra(),
                            paymentParams.getCallbackUrl());
                }
                if(callback!=null){
                    callback.onSuccess(paymentParams);
                }
            }

            @Override
            public void onError(ExError error) {
                BigDataBehaviourManager.getInstance()
                        .reportPayFailed(error.getCode(), error.getMsg());
                if(callback!=null){
                    callback.onError(error);
                }
            }
        }, true);
    }

    /**
     * 校验一些订单，一次性处理完
     */
    public static void validateRecords(final Activity activity,
                                List<PurchaseOrder> orderList,
                                final boolean isFromFile,
                                final Callback<PurchaseOrder> callback){
        // For a null or empty list no task is queued and the callback is never called.
        if(orderList==null || orderList.isEmpty()){
            return;
        }
        ThreadPool.getInstance().execute(new RecordValidateTask(orderList, isFromFile, activity, callback));
    }

    /**
     * Does nothing for a dead activity. A BaseActivity shows its own loading view, and any other
     * activity uses the shared LoadingManager.
     */
    static void showLoading3(Activity activity){
        if(!SdkHelper.isActivityAlive(activity)){
            return;
        }
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).showLoading();
        }else{
            LoadingManager.getInstance().show(activity);
        }
    }

    static void hideLoading3(Activity activity){
        if(!SdkHelper.isActivityAlive(activity)){
            return;
        }
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).hideLoading();
        }else{
            LoadingManager.getInstance().hide();
        }
    }

    /**
     * The file name comes from md5Short of the Google order id plus ".rec", so one Google order
     * always maps to one file and a later save overwrites it. It returns an empty string when
     * there is no directory or an exception occurs.
     */
    static String getRecordFilePath(PurchaseOrder purchaseOrder){
        try{
            String dirPath = getRecordDirectory();
            if(dirPath==null){
                return "";
            }
            return dirPath + Md5Utils.md5Short(purchaseOrder.getGoogleOrder()) + ".rec";
        }catch(Exception e){
            return "";
        }
    }

    /**
     * Tries AesCipher.decrypt first and falls back to CryptoUtil.decryptLegacy only when that
     * gives an empty result, logging which path was taken.
     */
    private static String decryptRecord(String encryptedData){
        String strFinal = AesCipher.decrypt(encryptedData, getEncryptionKey());
        if(StringUtils.isEmpty(strFinal)){
            LogUtils.logFatal(logTag, "gcm dec failed, try old dec");
            strFinal = CryptoUtil.decryptLegacy(encryptedData, getEncryptionKey());
        }else{
            LogUtils.logFatal(logTag, "gcm dec success");
        }
        return strFinal;
    }

    /**
     * Loads and decrypts every record, which also deletes unreadable ones along the way. It
     * returns the first record whose Google order id matches, or null.
     */
    static PurchaseOrder findRecordByOrderId(String orderId){
        if(TextUtils.isEmpty(orderId)){
            return null;
        }
        List<PurchaseOrder> poList = loadRecords();
        if(poList.isEmpty()){
            return null;
        }
        PurchaseOrder result = null;
        for(PurchaseOrder po : poList){
            if(po!=null && TextUtils.equals(po.getGoogleOrder(), orderId)){
                LogUtils.logFatal(logTag, "getRecordFromFileByGoogleOrder: found: " + po);
                result = po;
                break;
            }
        }
        return result;
    }

    /**
     * 将订单记录到本地。发生在订单验证前
     */
    static String saveRecord(PurchaseOrder po) {
        // Write failures are swallowed, so the returned path may not exist on disk. With no user
        // data it is an empty string, and RecordValidateCallback still uses it as the file to
        // check.
        String fileName = getRecordFilePath(po);
        try {
            FileUtil.writeFile(fileName, CryptoUtil.encrypt(po.toJson(), getEncryptionKey()));
        } catch (Exception e) {
        }
        return fileName;
    }

}
