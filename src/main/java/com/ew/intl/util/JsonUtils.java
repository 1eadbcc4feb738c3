package com.ew.intl.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 工具，提供 {@code JSONObject} 的读写以及解析为其他对象的功能
 *
 */
public class JsonUtils {
    /**
     * 添加属性，key 为空或 value 为空时忽略
     *
     * @param json 原 JSON
     * @param key {@code JSONObject.put(String)} 的 name
     * @param value {@code JSONObject.put(String)} 的 value
     * @return json
     */
    public static JSONObject putObject(JSONObject json,
                                       @NonNull String key,
                                       @Nullable Object value) {
        // Delegates with ignoreEmpty set, so a value that StringUtils.isEmpty rejects is dropped
        // rather than written.
        return putObject(json, key, value, true);
    }

    /**
     * 添加属性，key 为空或 value 为空时忽略
     *
     * @param json 原 JSON
     * @param key {@code JSONObject.put(String)} 的 name
     * @param value {@code JSONObject.put(String)} 的 value
     * @return json
     * @throws JSONException 写入失败时
     */
    public static JSONObject putString(JSONObject json,
                                       @NonNull String key,
                                       @NonNull String value) throws JSONException {
        // Empty or null values are skipped here; pass ignoreEmpty false to write them anyway.
        return putString(json, key, value, true);
    }

    /**
     * 获取键对应的整数值，转换失败则返回 0
     *
     * @param json JSON 数据
     * @param key 在 JSON 中的键
     * @return 键对应的整数值
     */
    public static int getInt(JSONObject json, @NonNull String key) {
        int ret = 0;

        try {
            // Reads through getString so numbers stored as JSON strings ("42") and as numbers (42)
            // both parse; a fractional value such as 4.5 fails parseInt and yields 0.
            String str = json.getString(key);
            ret = Integer.parseInt(str);
        } catch (Exception e) {
            //
        }

        return ret;
    }

    /**
     * 获取键对应的数组
     *
     * @param json JSON 数据
     * @param key 在 JSON 中的键
     * @return 键对应的数组
     */
    @Nullable
    public static JSONArray getJsonArray(JSONObject json, @NonNull String key) {
        JSONArray ret = null;

        try {
            // A missing key, a non-array value or a null json all end in the catch and return
            // null.
            ret = json.getJSONArray(key);
        } catch (Exception e) {
            //
        }

        return ret;
    }

    /**
     * 获取键对应的长整数值，转换失败则返回 {@code 0}
     *
     * @param json JSON 数据
     * @param key 在 JSON 中的键
     * @return 键对应的长整数值
     */
    public static long getLong(JSONObject json, @NonNull String key) {
        return getLong(json, key, 0);
    }

    /**
     * 获取键对应的字符串内容，转换失败则返回 {@code null}
     *
     * @param json JSON 数据
     * @param key 在 JSON 中的键
     * @return 键对应的字符串内容
     */
    @Nullable
    public static String getString(JSONObject json, @NonNull String key) {
        return getString(json, key, null);
    }

    /**
     * 添加属性，key 为空时忽略
     *
     * @param json 原 JSON
     * @param key {@code JSONObject.put(String)} 的 name
     * @param value {@code JSONObject.put(String)} 的 value
     * @param ignoreEmpty 是否忽略 value 为空的情况
     * @return json
     */
    public static JSONObject putObject(JSONObject json,
                                       @NonNull String key,
                                       @Nullable Object value,
                                       boolean ignoreEmpty) {
        // The caller's object is mutated and returned; a fresh one is created only when json is
        // null, so callers must use the return value.
        JSONObject ret = json;

        if (json == null) {
            ret = new JSONObject();
        }

        if (TextUtils.isEmpty(key)) {
            return ret;
        }

        // Emptiness here is judged by StringUtils.isEmpty on an Object, not TextUtils, so its rule
        // for non-string values decides what is skipped.
        if (ignoreEmpty && StringUtils.isEmptyObject(value)) {
            return ret;
        }

        try {
            // Any exception from put is swallowed, so a failed write leaves ret unchanged with no
            // signal.
            ret.put(key, value);
        } catch (Exception e) {
            //
        }

        return ret;
    }

    /**
     * 获取 JSON 内容中指定键包含的字符串内容，转换失败时返回 {@code null}
     *
     * @param json 字符串 JSON 内容
     * @param key 在 JSON 中的键
     * @return 指定键包含的字符串内容
     */
    @Nullable
    public static String putString(String json, @NonNull String key) {
        // Despite its name this reads from a JSON string; it never writes.
        return getStringFromJson(json, key, (String) null);
    }

    /**
     * 获取键对应的浮点数值，转换失败则返回 {@code 0}
     *
     * @param json JSON 数据
     * @param key 在 JSON 中的键
     * @return 键对应的浮点数值
     */
    public static float getFloat(JSONObject json, @NonNull String key) {
        float ret = 0.0f;

        try {
            // Same string-then-parse route as getInt; a missing key or unparsable text returns
            // 0.0f.
            String str = json.getString(key);
            ret = Float.parseFloat(str);
        } catch (Exception e) {
            //
        }

        return ret;
    }

    /**
     * 添加属性，key 为空时忽略
     *
     * @param json 原 JSON
     * @param key {@code JSONObject.put(String)} 的 name
     * @param value {@code JSONObject.put(String)} 的 value
     * @param ignoreEmpty 是否忽略 value 为空的情况
     * @return json
     * @throws JSONException 写入失败时
     */
    public static JSONObject putString(JSONObject json,
                                       @NonNull String key,
                                       @Nullable String value,
                                       boolean ignoreEmpty) throws JSONException {
        JSONObject ret = json;

        if (json == null) {
            ret = new JSONObject();
        }

        if (TextUtils.isEmpty(key)) {
            return ret;
        }

        // Unlike putObject, emptiness uses TextUtils, and put errors propagate as JSONException.
        if (ignoreEmpty && TextUtils.isEmpty(value)) {
            return ret;
        }

        return ret.put(key, value);
    }

    /**
     * 获取 JSON 内容中指定键包含的整型数值，转换失败时返回 {@code 0}
     *
     * @param json 字符串 JSON 内容
     * @param key 在 JSON 中的键
     * @return 指定键包含的整型数值
     */
    public static int getIntFromJson(String json, @NonNull String key) {
        return getIntFromJson(json, key, 0);
    }

    /**
     * 获取 JSON 内容中指定键包含的整型数值，转换失败时返回指定默认值
     *
     * @param json 字符串 JSON 内容
     * @param key 在 JSON 中的键
     * @param defVal 默认值
     * @return 指定键包含的整型数值
     */
    public static int getIntFromJson(String json, @NonNull String key, int defVal) {
        try {
            // Malformed or null JSON text falls to the catch and returns defVal.
            JSONObject jsonData = new JSONObject(json);
            return getInt(jsonData, key, defVal);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * 获取键对应的整数值，转换失败则返回默认值
     *
     * @param json JSON 数据
     * @param key 在 JSON 中的键
     * @param defVal 默认值
     * @return 键对应的整数值
     */
    public static int getInt(JSONObject json, @NonNull String key, int defVal) {
        int ret = defVal;

        try {
            // A value too large for int, such as 3000000000, fails parseInt and returns defVal.
            String str = json.getString(key);
            ret = Integer.parseInt(str);
        } catch (Exception e) {
            //
        }

        return ret;
    }

    /**
     * 获取键对应的长整数值，转换失败则返回指定默认值
     *
     * @param json JSON 数据
     * @param key 在 JSON 中的键
     * @param defVal 默认值
     * @return 键对应的长整数值
     */
    public static long getLong(JSONObject json, @NonNull String key, long defVal) {
        long ret = defVal;

        try {
            String str = json.getString(key);
            ret = Long.parseLong(str);
        } catch (Exception e) {
            //
        }

        return ret;
    }

    /**
     * 获取键对应的字符串内容，转换失败则返回指定默认值
     *
     * @param json JSON 数据
     * @param key 在 JSON 中的键
     * @param defVal 默认值
     * @return 键对应的字符串内容
     */
    @Nullable
    public static String getString(JSONObject json, @NonNull String key, String defVal) {
        String ret = defVal;

        try {
            // Non-string values are coerced to text by getString, so 5 comes back as "5".
            ret = json.getString(key);
        } catch (Exception e) {
            //
        }

        return ret;
    }

    /**
     * 获取 JSON 内容中指定键包含的字符串内容，转换失败时返回指定的默认值
     *
     * @param json 字符串 JSON 内容
     * @param key 在 JSON 中的键
     * @param defVal 默认值
     * @return 指定键包含的字符串内容
     */
    @Nullable
    public static String getStringFromJson(String json, @NonNull String key, String defVal) {
        String ret = defVal;

        try {
            JSONObject jsonData = new JSONObject(json);
            // Only JSONException is caught here; other runtime failures reach the caller.
            ret = getString(jsonData, key, defVal);
        } catch (JSONException e) {
            //
        }

        return ret;
    }

    /**
     * 获取键对应的布尔值，转换失败则返回 {@code false}
     *
     * @param json JSON 数据
     * @param key 在 JSON 中的键
     * @return 键对应的布尔值
     */
    public static boolean getBoolean(JSONObject json, @NonNull String key) {
        return getBoolean(json, key, false);
    }
    /**
     * 获取键对应的布尔值，转换失败则返回指定默认值
     *
     * @param json JSON 数据
     * @param key 在 JSON 中的键
     * @param defVal 默认值
     * @return 键对应的布尔值
     */
    public static boolean getBoolean(JSONObject json,@NonNull String key, boolean defVal) {
        boolean ret = defVal;

        try {
            // getBoolean also accepts the strings "true" and "false" case-insensitively; anything
            // else keeps defVal.
            ret = json.getBoolean(key);
        } catch (Exception e) {
            //
        }

        return ret;
    }

    /**
     * 将 Map 转换成 Json 字符串
     *
     * @param params Map
     * @return Json 字符串
     */
    public static String toJsonString(Map<String, Object> params) {
        // Null or empty maps give "" rather than "{}", so callers must not expect valid JSON back.
        if (params == null || params.isEmpty()) {
            return "";
        }

        return new JSONObject(params).toString();
    }

    public static HashMap<String, String> parseToMap(String jsonData) {
        HashMap<String, String> map = new HashMap<>();

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            Iterator iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                // Non-string values are coerced to text by getString, so 5 comes back as "5".
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return map;
        }

        return map;
    }

    public static void convertToMap(JSONObject jsonObject, Map<String, Object> map) {
        try {
            Iterator iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                // The key is trimmed for the output map; the value is looked up by the key as it
                // stands.
                String rawKey = (String) iterator.next();
                String key = rawKey.trim();

                // Nested objects and arrays recurse; only leaf values go through putMapEntry and
                // get their key and string value converted.
                if (jsonObject.get(rawKey) instanceof JSONObject) {
                    HashMap<String, Object> subMap = new HashMap<>();
                    convertToMap((JSONObject) jsonObject.get(rawKey), subMap);
                    map.put(key, subMap);
                } else if (jsonObject.get(rawKey) instanceof JSONArray) {
                    List<Map<String, Object>> subMap = new ArrayList<>();
                    convertToList((JSONArray) jsonObject.get(rawKey), subMap);
                    map.put(key, subMap);
                } else {
                    putMapEntry(key, jsonObject.get(rawKey), map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void convertToList(JSONArray jsonArray, List<Map<String, Object>> map, String... filters) {
        try {
            // Array elements that are not objects are silently dropped; the filters argument is
            // not used.
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.get(i) instanceof JSONObject) {
                    Map<String, Object> subMap = new HashMap<>();
                    convertToMap((JSONObject) jsonArray.get(i), subMap);
                    map.add(subMap);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putMapEntry(String key, Object value, Map<String, Object> map) {
                String encodeKey = StringUtils.nullToEmpty(key);

        if (value instanceof String) {
            String dStr = StringUtils.nullToEmpty((String) value);
            map.put(encodeKey, dStr);
        } else {
            map.put(encodeKey, value);
        }
    }
}
