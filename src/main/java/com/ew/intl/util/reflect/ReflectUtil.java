package com.ew.intl.util.reflect;

/**
 * Loads optional modules by class name.
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /**
     * A new instance of the named class through its no-arg constructor, or null when the class is
     * not in the app, is not a {@code type}, or can't be made.
     */
    public static <T> T newInstance(String className, Class<T> type) {
        // Throwable, not just Exception, is caught, so a class that fails to link or initialize
        // also yields null instead of crashing the caller.
        try {
            Class<?> cls = Class.forName(className);
            if (!type.isAssignableFrom(cls)) {
                return null;
            }
            return type.cast(cls.getDeclaredConstructor().newInstance());
        } catch (Throwable e) {
            return null;
        }
    }

    public static <T> T createInstance(String className, Class<T> type) {
        return newInstance(className, type);
    }
}
