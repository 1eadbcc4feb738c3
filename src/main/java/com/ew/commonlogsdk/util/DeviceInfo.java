/*
 * Gathers device attributes for log payloads and derives a persistent device identifier. Most
 * Build-based getters return "", 0 or false unless LogPayloadBuilder.adIdEnabled is set, while the
 * IMEI, MAC and serial getters always return "". getDid2 takes a raw identifier from a chain of
 * sources: a file on external storage, the value held in SdkConfig, then Android ID, OAID,
 * advertising ID or build fields chosen by SDK level. It records which source won under the
 * DID_STATUS preference, writes the raw value back to SdkConfig and the file, and caches a
 * versioned hash. PrefsStore keeps the Android ID, OAID and generated UUID across runs.
 */
package com.ew.commonlogsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ew.commonlogsdk.core.SdkConfig;
import com.ew.commonlogsdk.core.SdkContext;
import com.ew.commonlogsdk.util.permission.PermissionUtils;

import java.io.File;
import java.util.TimeZone;

public final class DeviceInfo {

    private static final String TAG = LogUtils.makeTag("device");
    private static String cachedDeviceId = null;
    /**
     * Zero means the SDK level has not been read yet.
     */
    private static int cachedSdkVersion = 0;

    private static String androidId = null;
    private static String cachedImei = null;
    /**
     * An empty value means it is not loaded yet. It is filled from the "OAID" preference.
     */
    private static String oaid = "";
    private static String cachedSerial = null;

    /**
     * A fixed salt, appended to the first hash before hashing again in getDid2.
     */
    private static String didSalt = "OjdjsoeNSKSdsw";
    /**
     * The first character of every DID returned by getDid2.
     */
    private static String didVersion = "1";
    /**
     * The preference key that holds the one-character code of the DID source.
     */
    private static String didSourceKey = "DID_STATUS";
    /**
     * Empty until getDid2 succeeds once, and reused on every later call.
     */
    private static String cachedDid = "";

    private DeviceInfo() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Memoized in three steps: the in-memory value, then the "ANDROID_ID" preference, then
     * Settings.Secure. A value read from Settings.Secure is saved so later runs skip the system
     * query.
     */
    public static String getAndroidId(Context context) {
        if (androidId == null){
            String androidIdTmp = PrefsStore.getString("ANDROID_ID","");
            if ( androidIdTmp.equals("")){
                androidId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
                PrefsStore.putString("ANDROID_ID",androidId);
            }else {
                androidId = PrefsStore.getString("ANDROID_ID");
            }
        }
        return androidId;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getModel() {
        // This gate, repeated in the other Build getters, hides hardware details when ad IDs are
        // disabled.
        if (!LogPayloadBuilder.adIdEnabled) {
            return "";
        }
        return Build.MODEL;
    }

    /**
     * 获取设备名
     *
     * @return 设备名
     */
    public static String getDevice() {
        if (!LogPayloadBuilder.adIdEnabled) {
            return "";
        }
        return Build.DEVICE;
    }

    /**
     * 获取手机产品名
     *
     * @return 产品名
     */
    public static String getProduct() {
        if (!LogPayloadBuilder.adIdEnabled) {
            return "";
        }
        return Build.PRODUCT;
    }

    /**
     * 获取主板型号
     *
     * @return 主板型号
     */
    public static String getBoard() {
        if (!LogPayloadBuilder.adIdEnabled) {
            return "";
        }
        return Build.BOARD;
    }

    /**
     * 获取手机Android 系统SDK版本号
     *
     * @return SDK版本号
     */
    public static int getSdkVersion() {
        if (!LogPayloadBuilder.adIdEnabled) {
            return 0;
        }
        // Build.VERSION.SDK_INT never changes at runtime, so it is read once.
        if (cachedSdkVersion == 0) {
            cachedSdkVersion = Build.VERSION.SDK_INT;
        }
        return cachedSdkVersion;
    }

    /**
     * 判断是否能读到SIM卡运营商
     *
     * @return 是否有运营商信息
     */
    private static boolean hasSimOperator(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // True when the SIM reports a non-empty operator code.
        return !TextUtils.isEmpty(telMgr.getSimOperator());
    }

    /**
     * IMEI 不再采集，始终返回空串
     *
     * @return 空串
     */
    public static String getImei(Context context) {
        return "";
    }

    /**
     * 获取系统语言
     *
     * @return 语言代码
     */
    public static String getLanguage(Context context) {
        if (!LogPayloadBuilder.adIdEnabled) {
            return "";
        }
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * 获取时区与标准时区GMT的偏差
     *
     * @return 偏差
     */
    public static String getTimeZoneOffset() {
        if (!LogPayloadBuilder.adIdEnabled) {
            return "";
        }
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset is in milliseconds, so dividing by 3,600,000 gives whole hours truncated
        // toward zero. UTC+8 gives 28,800,000 ms, which yields "+8". UTC-5 yields "-5", UTC+5:30
        // yields "+5" and UTC yields "0". Daylight saving is not included.
        int offset = tz.getRawOffset() / 3600 / 1000;
        if (offset > 0) {
            return "+" + offset;
        }
        return offset + "";
    }

    /**
     * 判断WiFi或以太网是否已连接
     *
     * @return 是否已连接
     */
    public static synchronized boolean isNetworkConnected(Context context) {
        if (!LogPayloadBuilder.adIdEnabled) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        int networkType = networkInfo.getType();
        // Only Wi-Fi and Ethernet count. A connected mobile-data network returns false.
        if (networkType != ConnectivityManager.TYPE_WIFI && networkType != ConnectivityManager.TYPE_ETHERNET) {
            return false;
        }
        return networkInfo.isConnected();
    }

    public static synchronized String getDid2(Context context){
        // The method is synchronized, so concurrent first calls compute and store the DID only
        // once.
        if (!cachedDid.equals("")){
            return  cachedDid;
        }

        String tmpDid = "";
        // Reading the file also copies its leading source code into DID_STATUS, which the final
        // prefix then uses.
        if (!getSdCardDid().equals("")){
            tmpDid = getSdCardDid();
        }else if (!SdkConfig.getInstance().getDid().equals("")){
            tmpDid = SdkConfig.getInstance().getDid();
        } else if (getSdkVersion() < 23) {//6.0以前Build
            //4. 6.0以前Build IMEI+AndroidId
            tmpDid = getDidFromImei(context);
        }else if (getSdkVersion() < 26) {//6.0以后Build
        //5. 6.0以后Build AndroidId
            tmpDid = getDidFromAndroidId(context);
        } else {//8.0以后Build
            //6. 8.0以后Build Oaid
            tmpDid =getDidFromOaid(context);
        }

        //7. 获取失败 厂商+序列号+型号+设备名+产品名+主板+SDK UUID
        if (tmpDid.equals("")){
            // With serial and the Build getters returning "", the base can be only the factory
            // string, so the generated UUID is what keeps the value distinct.
            String baseTmp = DeviceUtils.getFactory()+getSerialNumber()+getModel()+getDevice()+getProduct()+getBoard();
            tmpDid = baseTmp + getSdkUuid();
            PrefsStore.putString(didSourceKey,"7");
        }
        // The raw value goes to SdkConfig and the file. Only the hashed form is returned.
        SdkConfig.getInstance().setDid(tmpDid);
        saveDidToSdCard(tmpDid);
        // The result is "1" + source code + hash(hash(raw) + salt). For example, an Android ID
        // source gives "12" followed by the hash. When the value came from SdkConfig, DID_STATUS
        // is not rewritten here, so the prefix keeps the code stored earlier.
        return cachedDid=didVersion+PrefsStore.getString(didSourceKey)+HashUtils.hash(HashUtils.hash(tmpDid) + didSalt);
    }
    //4. 6.0以前Build IMEI+AndroidId
    private static  String getDidFromImei(Context context){
        String tmpDid = "";
        // getImei always returns "", so this always falls through to the Android ID chain.
        tmpDid = getImei(context);
        if (!tmpDid.equals(""))
        {
            PrefsStore.putString(didSourceKey,"1");
            return tmpDid;
        }
        tmpDid=getDidFromAndroidId(context);
        return tmpDid;
    }

    //5. 6.0以后Build AndroidId
    private static String getDidFromAndroidId(Context context)
    {
        String tmpDid = "";
        tmpDid = getAndroidId(context);
        if (!tmpDid.equals(""))
        {
            PrefsStore.putString(didSourceKey,"2");
            return tmpDid;
        }
        // An empty Android ID falls through to the OAID chain.
        tmpDid = getDidFromOaid(context);
        return tmpDid;
    }

    //6. 8.0以后Build Oaid
    private static String getDidFromOaid(Context context)
    {
        String tmpDid = "";
        tmpDid = getOaid();
        // An empty OAID, or one starting with eight zeros, counts as unavailable and moves on to
        // the advertising ID.
        if (!tmpDid.equals("") && !tmpDid.startsWith("00000000"))
        {
            PrefsStore.putString(didSourceKey,"3");
            return tmpDid;
        }

        //9. 获取失败 广告id
        else
        {
            tmpDid=DeviceUtils.getAdvertisingId(context);
        }
        if (!tmpDid.equals(""))
        {
            // Code "4" marks the advertising ID as the source.
            PrefsStore.putString(didSourceKey,"4");
            return tmpDid;
        }

        String baseTmp = "";
        if (tmpDid.equals(""))
        {
            //设备厂商
            baseTmp = DeviceUtils.getFactory();
            //序列号
            baseTmp += getSerialNumber();
            //设备型号
            baseTmp += getModel();
            //设备名
            baseTmp += getDevice();
            baseTmp +=getProduct();
            //主板型号
            baseTmp += getBoard();
        }
            //10. 获取失败 BUILD+SERIAL+PRODUCT+display
            if (!getBuildDisplay().equals(""))
            {
                PrefsStore.putString(didSourceKey,"5");
                return baseTmp + getBuildDisplay();
            }
                    //11. 获取失败 BUILD+SERIAL+PRODUCT+Radio
                    if (!getRadioVersion().equals(""))
                    {
                        PrefsStore.putString(didSourceKey,"6");
                        return baseTmp + getRadioVersion();
                    }

        // Nothing usable was found; the caller handles the empty result.
        return "";
    }


    /**
     * Resolves a UUID in order: the "E_UUID" preference, then the .spuuid file when storage
     * permission is granted, then a fresh value. The result is saved back to the preference, and
     * to the file when permitted, on every call. Any exception yields "".
     */
    private static String getSdkUuid(){
        try {
            String storagePath = Environment.getExternalStorageDirectory().getPath()+"/EEventSdk/";

            String keyBuffer = PrefsStore.getString("E_UUID");
            boolean hasPermission = PermissionUtils.hasStoragePermission(SdkContext.getContext());
            if (hasPermission)
            {
                if (TextUtils.isEmpty(keyBuffer))
                {
                    StringBuilder sb = FileUtils.readFile(new File(storagePath + ".spuuid").getAbsolutePath(),"UTF-8");

                    if (null != sb)
                    {
                        keyBuffer =StrUtils.clean( sb.toString());
                    }
                }
            }
            if (TextUtils.isEmpty(keyBuffer))
            {
                String androidId = getAndroidId(SdkContext.getContext());
                StringBuffer sb = new StringBuffer();
                sb.append(androidId);
                sb.append(System.currentTimeMillis());
                sb.append(StrUtils.randomString(4));
                String keyTemp = sb.toString();
                // A new value hashes the Android ID, the current milliseconds and 4 random
                // characters, so two generations differ even on one device.
                String tempUUid = HashUtils.hashForKey(keyTemp);
                keyBuffer=StrUtils.clean(tempUUid);
            }
            PrefsStore.putString("E_UUID",keyBuffer);
            if(hasPermission) {
                // Overwrites the file. writeFile skips blank content.
                FileUtils.writeFile(new File(storagePath + ".spuuid").getAbsolutePath(), keyBuffer, false);
            }
            return keyBuffer;
        }
        catch (Exception e) {
            Log.d("adjust_DeviceUtils","getSdkUUID "+e.toString());
            return "";
        }
    }


    //2.读取sd卡文件中的did，首字符为did来源
    private static String getSdCardDid()
    {
        // The .spdid file stores a one-character source code followed by the raw DID. Besides
        // returning the DID, it copies the code into DID_STATUS and the DID into "sdk_did".
        String sdCardDid = "";
        try {
            boolean hasPermission = PermissionUtils.hasStoragePermission(SdkContext.getContext());
            if (!hasPermission) {
                return "";
            }
            String storagePath = Environment.getExternalStorageDirectory().getPath()+"/EEventSdk/";
            if (TextUtils.isEmpty(sdCardDid)){
                StringBuilder sb = FileUtils.readFile(new File(storagePath + ".spdid").getAbsolutePath(),"UTF-8");
                if (null != sb) {
                    String did= StrUtils.clean(sb.toString());
                    // For content "2abcd", the source is "2" and the DID is "abcd". An empty file
                    // makes substring throw, and the catch returns "".
                    sdCardDid = did.substring(1,did.length());
                    PrefsStore.putString(didSourceKey, did.substring(0, 1));
                    PrefsStore.putString("sdk_did", sdCardDid);
                }
            }
            return sdCardDid;
        }
        catch (Exception e) {
            Log.d("adjust_DeviceUtils","getSDCardDID "+e.toString());
            return "";
        }
    }
    /**
     * Writes the file only when none holds a DID yet and storage permission is granted. The check
     * re-reads the file, which also refreshes the preferences.
     */
    private static void saveDidToSdCard(String did){
        try {
            if (!getSdCardDid().equals("")) {

                return;
            }

            boolean hasPermission = PermissionUtils.hasStoragePermission(SdkContext.getContext());
            if(!hasPermission) {
                return;
            }


            //获取sd卡路径
            String storagePath = Environment.getExternalStorageDirectory().getPath()+"/EEventSdk/";
            // Source "3" and DID "xyz" give "3xyz", the form getSdCardDid splits apart.
            String rawDid = PrefsStore.getString(didSourceKey) +did;
            FileUtils.writeFile(new File(storagePath+".spdid").getAbsolutePath(),rawDid,false);

        }
        catch (Exception e) {
            Log.d("adjust_DeviceUtils","saveDid2SDCard "+e.toString());
        }
    }

    /**
     * While the value is empty, the "OAID" preference is re-read on each call, so a value stored
     * later is picked up.
     */
    public static String getOaid(){
        if(oaid.equals("")){
            oaid = PrefsStore.getString("OAID");
        }
        return oaid;
    }

    /**
     * Clears both the preference and the cache, then calls finish synchronously on the caller's
     * thread.
     */
    public static void clearOaid(Context context ,Finishable finish){
        PrefsStore.putString("OAID","");
        oaid = "";
        finish.finish();
    }

    public static boolean isEmulator(){
        return false;
    }


    /**
     * 10、获取失败  BUILD+SERIAL+PRODUCT+display（手机内部版本号）
     * Build.DISPLAY
     */
    public static String getBuildDisplay() {
        if (!LogPayloadBuilder.adIdEnabled) {
            return "";
        }
        return Build.DISPLAY;
    }

    /**
     * 11.获取失败  BUILD+SERIAL+PRODUCT+Radio
     */
    public static String getRadioVersion() {
        if (!LogPayloadBuilder.adIdEnabled) {
            return "";
        }
        return Build.RADIO;
    }

    /**
     * mac地址不再采集，始终返回空串
     *
     * @return 空串
     */
    public static String getMacAddress(Context context) {
        return "";
    }

    /**
     * 序列号不再采集，始终返回空串
     *
     * @return 空串
     */
    public static String getSerialNumber() {
        return "";
    }

    /**
     * Callback that clearOaid runs after the OAID is cleared.
     */
    public interface Finishable{
        void finish();
    }

}
