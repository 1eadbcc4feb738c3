package com.lorneren.util.reflect;

import java.lang.reflect.Method;

public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * Calls the public static method of that name and arity; null when the class or method is not
     * there or the call throws.
     */
    public static Object invokeStatic(String className, String methodName, Object[] args) {
        // Null args means a method with no parameters.
        int count = args == null ? 0 : args.length;
        try {
            for (Method method : Class.forName(className).getMethods()) {
                // Only the name and argument count are compared, so the first public overload with
                // that count wins, inherited methods included.
                if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                    return method.invoke(null, args);
                }
            }
        } catch (Exception e) {
            // not there: null
        }
        return null;
    }
}
