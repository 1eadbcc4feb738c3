/*
 * Counts how many times something was recorded on one date string, restarting the count whenever a
 * different date arrives, and stores that pair as a JSON string with keys date and count. fromJson
 * rebuilds a counter from stored text, recordDate updates it, and toJson gives the text to store
 * again.
 */
package com.lorneren.bean;

import com.lorneren.util.JsonUtils;
import com.lorneren.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 次数记录
 */
public class DateCounter {
    private static final String KEY_DATE               = "date";
    private static final String KEY_COUNT               = "count";
    /* 日期*/
    private String date;
    /** 次数 */
    private int count;

    public static DateCounter fromJson(String json) {
        DateCounter dateCounter = new DateCounter();
        // Empty input gives a counter with a null date and count 0; unparseable JSON is printed
        // and the counter keeps whatever was set before the exception.
        if (StringUtils.isEmpty(json)) {
            return dateCounter;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            dateCounter.setDate(JsonUtils.optString(jsonObject, KEY_DATE));
            dateCounter.setCount(JsonUtils.optInt(jsonObject, KEY_COUNT, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateCounter;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Same date as stored adds one, any other date restarts at 1: stored date A with count 2, then
     * recordDate(A) gives 3 and recordDate(B) gives 1 with date B.
     */
    public void recordDate(String date) {
        if (isSameDate(date)) {
            count += 1;
        } else {
            count = 1;
        }
        this.date = date;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public boolean isSameDate(String compareDate) {
        // A null or empty stored date never matches, so the first recordDate on a fresh counter
        // always sets the count to 1.
        return !StringUtils.isEmpty(date) && date.equals(compareDate);

    }

    public String toJson() {
        try {
            JSONObject json  = new JSONObject();
            json.put(KEY_DATE, date);
            json.put(KEY_COUNT, count);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when JSONObject.put throws, so callers must handle a null string.
        return null;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
