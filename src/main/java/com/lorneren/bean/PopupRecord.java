/*
 * Remembers which popup messages were already shown by keeping a map from keys of the form
 * package|yyyyMMdd|openId|popupId to a count, saved as one JSON string under the preference key
 * PopMsgRecord. saveTodayRecord reads that string, adds today's key and writes it back; hasRecord
 * and filterPopMsgList read it to test or drop popups already recorded today; clearOutDateRecords
 * rewrites it keeping only today's keys for this package. Each static method reads and parses the
 * stored string afresh, so the preference value is the only state shared between calls.
 */
package com.lorneren.bean;

import com.lorneren.data.DataManager;
import com.lorneren.util.CollectionUtils;
import com.lorneren.util.LogUtils;
import com.lorneren.util.PackageUtils;
import com.lorneren.util.PreferenceUtils;
import com.lorneren.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 弹窗记录
 */
public class PopupRecord {
    private static final String TAG = LogUtils.makeTag(PopupRecord.class.getName());
    /** 弹窗记录：key: 包名|日期|openId|消息ID，value：次数 */
    private final Map<String, Integer> popCounts = new HashMap<>();

    /**
     * 构造key: 包名|日期|openId|消息ID
     */
    private static String buildRecordKey(String pkgName, String openId, Long popupId) {
        LogUtils.logVerbose(TAG, "getRecordKey: " + pkgName + "|" + openId + "|" + popupId);
        // Building from buildTodayPrefix keeps saved keys and the prefix checked by
        // clearOutDateRecords identical, e.g. package a.b, openId u1, popup 7 gives
        // a.b|yyyyMMdd|u1|7 with today's digits.
        return buildTodayPrefix(pkgName) + openId + "|" + popupId;
    }

    /**
     * 包名|当天日期 yyyyMMdd|, the start of every key saved today for the package
     */
    private static String buildTodayPrefix(String pkgName) {
        // The date comes from the current time in the default time zone, so keys written before
        // midnight stop matching after it.
        return pkgName + "|" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) + "|";
    }

    public void put2(String key, int value) {
        // Null or empty keys are ignored, and an existing key is overwritten rather than
        // incremented.
        if (StringUtils.isNotEmpty(key)) {
            popCounts.put(key, value);
        }
    }

    public Map<String, Integer> getRecords() {
        return popCounts;
    }

    public String toJson() {
        // An empty map gives the empty string, which parse turns into null, so callers treat it as
        // no record.
        if (CollectionUtils.isEmpty(popCounts)) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, Integer> entry : popCounts.entrySet()) {
                // Entries with a null value are left out of the output.
                if (StringUtils.isNotEmpty(entry.getKey()) && entry.getValue() != null) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * 判断是否包含
     */
    public boolean contains(String key) {
        if (StringUtils.isEmpty(key)) {
            return false;
        }

        return popCounts.containsKey(key);
    }

    public static PopupRecord parse(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            PopupRecord popupRecord = new PopupRecord();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            String key;
            while (keys.hasNext()) {
                key = keys.next();
                // Values that are not numbers read as 1, and any parse failure discards the whole
                // stored record by returning null.
                int value = jsonObject.optInt(key, 1); // 默认为1
                popupRecord.getRecords().put(key, value);
            }
            return popupRecord;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 保存记录
     */
    public static void saveTodayRecord(String openId, Long popupId) {
        LogUtils.logVerbose(TAG, "saveTodayRecord: openId: " + openId + ", popId: " + popupId);
        if (StringUtils.isEmpty(openId) || popupId == null) {
            return;
        }
        String json = PreferenceUtils.getString("PopMsgRecord");
        // 解析旧的json
        PopupRecord popupRecord = parse(json);
        // A missing or unparseable stored value starts a fresh record, so it is replaced by one
        // holding only the new key.
        if (popupRecord == null) {
            popupRecord = new PopupRecord();
        }
        // 保存新记录
        popupRecord.put2(buildRecordKey(PackageUtils.getPackageName(), openId, popupId), 1);
        // 写入偏好设置文件
        PreferenceUtils.putString("PopMsgRecord", popupRecord.toJson());
        LogUtils.logVerbose(TAG, "saveTodayRecord: " + popupRecord.toJson());
    }

    /**
     * 清除过期的记录
     */
    public static void clearOutDateRecords() {
        String json = PreferenceUtils.getString("PopMsgRecord");
        if (StringUtils.isEmpty(json)) {
            return;
        }
        PopupRecord popupRecord = parse(json);
        if (popupRecord == null) {
            return;
        }

        // Keys from other packages and from earlier days both lack this prefix, so only entries
        // saved today for this package survive.
        String todayPrefix = buildTodayPrefix(PackageUtils.getPackageName());
        // 筛出当前包名当天的记录
        Map<String, Integer> map = new HashMap<>();
        for (Map.Entry<String, Integer> entry : popupRecord.getRecords().entrySet()) {
            if (entry.getKey().startsWith(todayPrefix)) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        popupRecord.getRecords().clear();
        popupRecord.getRecords().putAll(map);

        // If nothing survives, the empty string from toJson replaces the old value.
        PreferenceUtils.putString("PopMsgRecord", popupRecord.toJson());
        LogUtils.logVerbose(TAG, "clearOutDateRecords: remain: " + popupRecord.toJson());
    }

    /**
     * 检查当前用户是否有指定的记录
     */
    public static boolean hasRecord(String openId, Long popupId) {
        if (StringUtils.isEmpty(openId) || popupId == null) {
            return false;
        }

        String json = PreferenceUtils.getString("PopMsgRecord");
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        PopupRecord popupRecord = parse(json);
        if (popupRecord == null) {
            return false;
        }

        // Only today's key for the current package matches, so a popup recorded on an earlier day
        // counts as not shown.
        return popupRecord.getRecords().containsKey(buildRecordKey(PackageUtils.getPackageName(), openId, popupId));
    }

    /**
     * 根据记录过滤获取到的消息
     */
    public static List<PopupInfo> filterPopMsgList(List<PopupInfo> popupList) {
        // A null or empty input list yields a new empty list.
        List<PopupInfo> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(popupList)) {
            PopupRecord popupRecord = PopupRecord.parse(PreferenceUtils.getString("PopMsgRecord"));
            LogUtils.logVerbose(TAG, "filterPopMsgList: record: " + popupRecord);
            if (popupRecord == null) {
                // With no stored or an unparseable record nothing is filtered and the caller's own
                // list object is returned, not a copy.
                return popupList;
            }

            String pkgName = PackageUtils.getPackageName();
            /* 获取openId */
            String openId = DataManager.getInstance().getInnerUserData().getOpenId();

            for (PopupInfo popupMsg : popupList) {
                // A popup is kept only when its key for today is absent, and kept popups stay in
                // input order.
                if (!popupRecord.contains(buildRecordKey(pkgName, openId, popupMsg.getId()))) {
                    list.add(popupMsg);
                }
            }
        }

        LogUtils.logVerbose(TAG, "filterPopMsgList: " + list);
        return list;
    }
}
