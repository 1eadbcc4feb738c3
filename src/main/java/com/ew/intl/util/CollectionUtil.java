/*
 * Null-safe emptiness checks for collections, maps, JSON arrays and arrays, plus helpers that
 * write entries into a map the caller supplies and return that same map, so calls can chain.
 */
package com.ew.intl.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * <b>功能描述：</b>集合工具类<br>
 */

public class CollectionUtil {

    private CollectionUtil() {}

    /**
     * Null and a zero-size collection count alike; the other overloads keep this rule for maps,
     * JSON arrays and arrays.
     */
    public static boolean isEmpty (Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty (Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    public static boolean isNotEmpty(JSONArray jsonArray) {
        return !isEmpty(jsonArray);
    }

    public static <T> boolean isEmpty(T[] tArray) {
        return tArray == null || tArray.length == 0;
    }

    /**
     * 数组是否非空
     * @param tArray 待检查的数组
     * */
    public static <T> boolean isNotEmpty(T[] tArray) {
        return !isEmpty(tArray);
    }

    /**
     * A null list or an out-of-range index yields defaultValue instead of throwing: with size 3,
     * indexes -1 and 3 give the default, and 2 gives the last element.
     */
    public static <T> T getOrDefault(List<T> list, int index, T defaultValue) {
        if (list == null || index < 0 || index >= list.size()) {
            return defaultValue;
        } else {
            return list.get(index);
        }
    }

    /**
     * Copies every entry, null and empty values included, because hasValue is false.
     */
    public static Map<String, Object> putAllEntries (Map<String, Object> sampleMap, Map<String, Object> targetMap) {
        return putAllValid(sampleMap, targetMap, false);
    }

    /**
     * 按有效条件，将entry键值对存放到targetMap
     *
     * @param sampleMap 示例数据
     * @param targetMap 存放目标
     * @param hasValue 是否验证value值
     * @return 将sampleMap的数据存放到targetMap，并返回targetMap
     * */
    public static Map<String, Object> putAllValid (Map<String, Object> sampleMap, Map<String, Object> targetMap,
                                                   boolean hasValue) {
        if(sampleMap != null && !sampleMap.isEmpty()) {
                for(Map.Entry<String,Object> entry : sampleMap.entrySet()) {
                     // With hasValue set, values that StringUtils.isEmptyObject judges empty
                     // (null, empty text, empty JSON) are skipped, so they never overwrite a key
                     // already in targetMap.
                     if(hasValue && StringUtils.isEmptyObject(entry.getValue())) {
                         continue;
                     }
                     targetMap.put(entry.getKey(), entry.getValue());
                }
        }
        return targetMap;
    }

    /**
     * Passes replaceExist as false, so only the key is checked: null and empty values are still
     * stored.
     */
    public static Map<String, Object> putIfNotEmpty (Map<String, Object> dataMap, String key, Object value) {
        return putValue(dataMap, key, value, false);
    }

    /**
     * 存入键值对，key为空时不存入
     *
     * @param targetMap 存入数据的Map
     * @param key Key值
     * @param value Value值
     * @param replaceExist true:value为null或空字符串时不存入，false：直接存入
     * */
    public static Map<String, Object> putValue (Map<String, Object> targetMap, String key, Object value, boolean replaceExist) {
        // A null or empty key returns targetMap unchanged, whatever the flag.
        if (TextUtils.isEmpty(key)) {
            return targetMap;
        }
        if (replaceExist && value == null) {
            return targetMap;
        }
        if(replaceExist) {
            // Only String values are tested for emptiness; an empty JSONArray or other empty
            // object is still stored.
            if (value instanceof String && TextUtils.isEmpty((String) value)) {
                return targetMap;
            }
        }
        targetMap.put(key, value);
        return targetMap;
    }
}
