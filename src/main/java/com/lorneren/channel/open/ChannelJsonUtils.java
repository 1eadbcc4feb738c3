/*
 * Static facade that exposes JSON helpers to channel code by forwarding each call unchanged to
 * JsonUtils, apart from filling in defaults for the shorter overloads.
 */
package com.lorneren.channel.open;

import com.lorneren.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelJsonUtils {
    /**
     * The three JsonToHashMap overloads return nothing; they write into the list or map the caller
     * supplies, and arrayKeys is passed through untouched.
     */
    public static void JsonToHashMap(JSONArray array, List<Map<String, Object>> list, String... arrayKeys) {
        JsonUtils.fillList(array, list, arrayKeys);
    }

    public static void JsonToHashMap(JSONObject jsonObject, Map<String, Object> map) {
        JsonUtils.fillMap(jsonObject, map);
    }

    public static void JsonToHashMap(String key, Object value, Map<String, Object> map) {
        JsonUtils.putValue(key, value, map);
    }

    public static float getFloat(JSONObject jsonObject, String key) {
        return JsonUtils.optFloat(jsonObject, key);
    }

    public static int getInt(JSONObject jsonObject, String key) {
        // A missing key falls back to 0, the same as calling the three-argument form with
        // defaultValue 0.
        return getInt(jsonObject, key, 0);
    }

    public static int getInt(JSONObject jsonObject, String key, int defaultValue) {
        return JsonUtils.optInt(jsonObject, key, defaultValue);
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        return JsonUtils.optJSONArray(jsonObject, key);
    }

    public static long getLong(JSONObject jsonObject, String key) {
        return JsonUtils.optLong(jsonObject, key);
    }

    public static String getString(JSONObject jsonObject, String key) {
        // Falls back to null, not an empty string, so callers must check the result.
        return getString(jsonObject, key, null);
    }

    public static String getString(JSONObject jsonObject, String key, String defaultValue) {
        return JsonUtils.optString(jsonObject, key, defaultValue);
    }

    /**
     * Argument order here is key first, then the raw JSON text, the reverse of the JSONObject
     * overloads, where the object comes first.
     */
    public static String getString(String key, String jsonStr) {
        return JsonUtils.getString(key, jsonStr);
    }

    public static String getString(String key, String jsonStr, String defaultValue) {
        return JsonUtils.getString(key, jsonStr, defaultValue);
    }

    public static String mapToJsonStr(Map<String, Object> map) {
        return JsonUtils.toJsonString(map);
    }

    public static HashMap<String, String> toHashMap(String jsonStr) {
       return JsonUtils.jsonToMap(jsonStr);
    }
}
