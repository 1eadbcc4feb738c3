/*
 * Counts how many times the same date value has been recorded in a row, and round-trips that pair
 * through a small JSON string with the keys date and count.
 */
package com.ew.intl.bean;

import android.text.TextUtils;

import com.ew.intl.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyCount {

    private static final String DATE_KEY = "date";
    private static final String COUNT_KEY = "count";

    private String date;
    private int count;

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The same stored date adds one; any other date restarts the count at 1 and stores the new
     * date. For example, date A with count 2 becomes 3 after recordDate(A), then 1 after
     * recordDate(B).
     */
    public void recordDate(String date) {
        if (isSameDate(date)) {
            count++;
        } else {
            count = 1;
        }
        this.date = date;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSameDate(String date) {
        // An empty or null stored date never matches, so the first record always starts the count
        // at 1.
        return !TextUtils.isEmpty(this.date) && this.date.equals(date);
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(DATE_KEY, date);
            json.put(COUNT_KEY, count);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static DailyCount fromJson(String jsonStr) {
        DailyCount dailyCount = new DailyCount();
        // Empty input gives a fresh instance with a null date and count 0 rather than null. A
        // parse error below also returns the instance, filled only as far as parsing got.
        if (TextUtils.isEmpty(jsonStr)) {
            return dailyCount;
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            String date = JsonUtils.getString(json, DATE_KEY);
            dailyCount.setDate(date);
            dailyCount.setCount(JsonUtils.getInt(json, COUNT_KEY, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dailyCount;
    }
}
