/*
 * Reads typed values out of org.json objects with a fallback, and converts JSON into Java maps.
 * Each opt helper wraps one lookup and returns the default (0, false or null when none is passed)
 * when the key is missing or the value does not convert. The getString and getInt variants first
 * parse a JSON string and fall back the same way when it is not valid. fillMap, fillList and
 * putValue call each other to turn a nested JSONObject into HashMaps and ArrayLists.
 */
package com.lorneren.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String getString(String json, String key) {
        return getString(json, key, null);
    }

    public static JSONArray optJSONArray(JSONObject json, String key) {
        JSONArray result = null;
        try {
            result = json.getJSONArray(key);
        } catch (Exception ignored) {
        }
        return result;
    }

    public static float optFloat(JSONObject json, String key) {
        float result = 0;
        try {
            // The value goes through getString and Float.parseFloat, so anything that parse
            // rejects returns 0.
            result = Float.parseFloat(json.getString(key));
        } catch (Exception ignored) {
        }
        return result;
    }

    public static int getInt(String json, String key, int defaultValue) {
        try {
            JSONObject root = new JSONObject(json);
            return optInt(root, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int optInt(JSONObject json, String key) {
        int result = 0;
        try {
            // Integer.parseInt needs a whole number, so "12.5" or a value outside the int range
            // returns 0 rather than a truncated number.
            result = Integer.parseInt(json.getString(key));
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String optString(JSONObject json, String key) {
        return optString(json, key, null);
    }

    public static boolean optBoolean(JSONObject json, String key) {
        return optBoolean(json, key, false);
    }

    public static boolean optBoolean(JSONObject json, String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            result = json.getBoolean(key);
        } catch (Exception ignored) {
        }
        return result;
    }

    public static int getInt(String json, String key) {
        return getInt(json, key, 0);
    }

    public static int optInt(JSONObject json, String key, int defaultValue) {
        int result = defaultValue;
        try {
            result = Integer.parseInt(json.getString(key));
        } catch (Exception ignored) {
        }
        return result;
    }

    public static long optLong(JSONObject json, String key) {
        return optLong(json, key, 0);
    }

    public static long optLong(JSONObject json, String key, long defaultValue) {
        long result = defaultValue;
        try {
            result = Long.parseLong(json.getString(key));
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String optString(JSONObject json, String key, String defaultValue) {
        String result = defaultValue;
        try {
            result = json.getString(key);
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String getString(String json, String key, String defaultValue) {
        try {
            JSONObject root = new JSONObject(json);
            return optString(root, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * A null or empty map gives an empty string, not "{}".
     */
    public static String toJsonString(Map<String, Object> paramsMap) {
        if (paramsMap == null || paramsMap.isEmpty()) {
            return "";
        } else {
            return new JSONObject(paramsMap).toString();
        }
    }


    public static HashMap<String, String> jsonToMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // If parsing fails, the exception is printed and the map is returned as filled so far,
            // which is empty when the text cannot be parsed as a JSON object.
            Iterator<String> keys = jsonObject.keys();
            String key;
            while (keys.hasNext()) {
                key = String.valueOf(keys.next());
                // Non-string values are stored in their string form.
                String value = String.valueOf(jsonObject.get(key));
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    public static void fillMap(JSONObject json, Map<String, Object> map) {
        try {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                // The map takes the trimmed key; the value is looked up by the key as it stands.
                String rawKey = keys.next();
                String key = rawKey.trim();
                // Nested objects become HashMaps and arrays become lists of maps, both built by
                // recursion; every other value goes through putValue. Only keys of those plain
                // values are also passed through StringUtils.normalize, while keys of nested maps
                // and lists are only trimmed. When two keys trim to the same text, the entry
                // stored later replaces the earlier one.
                if (!(json.get(rawKey) instanceof JSONObject)) {
                    if (!(json.get(rawKey) instanceof JSONArray)) {
                        putValue(key, json.get(rawKey), map);
                    } else {
                        ArrayList<Map<String, Object>> aList = new ArrayList<Map<String, Object>>();
                        fillList((JSONArray) json.get(rawKey), aList);
                        map.put(key, aList);
                    }
                } else {
                    HashMap<String, Object> aMap = new HashMap<String, Object>();
                    fillMap((JSONObject) json.get(rawKey), aMap);
                    map.put(key, aMap);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the key, and the value when it is a String, through StringUtils.normalize before
     * storing; other values, including JSONObject.NULL, are stored unchanged.
     */
    public static void putValue(String key, Object value, Map<String, Object> map) {
        key = StringUtils.normalize(key);
        if (value instanceof String)
            map.put(key, StringUtils.normalize((String) value));
        else
            map.put(key, value);
    }

    public static void fillList(JSONArray json, List<Map<String, Object>> list, String... key) {
        try {
            for (int i = 0; i < json.length(); i++) {
                // Only object elements are kept: numbers, strings and nested arrays inside the
                // array are skipped, so [1, {"a":2}] yields a list with one map. If an exception
                // occurs, the maps added before it stay in the list.
                if (json.get(i) instanceof JSONObject) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    fillMap((JSONObject) json.get(i), map);
                    list.add(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
