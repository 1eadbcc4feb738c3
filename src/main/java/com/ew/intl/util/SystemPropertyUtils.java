/*
 * Reads Android system properties by calling android.os.SystemProperties.get(key, default) through
 * reflection, and caches the looked-up Class after first use.
 */
package com.ew.intl.util;

import com.ew.intl.util.reflect.ReflectUtils;

import java.lang.reflect.InvocationTargetException;

public class SystemPropertyUtils {

    private static Class<?> systemPropertiesClass;

    private static Class getSystemPropertiesClass() throws ClassNotFoundException {
        if (systemPropertiesClass == null) {
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
        }

        return systemPropertiesClass;
    }

    private static String invokeSystemGet(String key, String defaultVal) throws NoSuchMethodException, IllegalAccessException,
            InvocationTargetException, ClassNotFoundException {
        return (String) ReflectUtils.invokeStaticMethod(getSystemPropertiesClass(),
                "get", new Object[]{key, defaultVal});
    }

    /**
     * 获取系统属性
     *
     * @param key         键名
     * @param defaultVal  默认值
     * @return 属性值（出错时返回默认值）
     */
    public static String getSystemProperty(String key, String defaultVal) {
        String value = defaultVal;
        try {
            // Any Exception from the class lookup or the reflective call leaves value at
            // defaultVal and is only printed, so callers never see a checked exception.
            value = invokeSystemGet(key, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
