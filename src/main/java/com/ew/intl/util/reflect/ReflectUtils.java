/*
 * Calls methods by name through reflection, picking the first public method, own or inherited,
 * whose name and parameter count match, without checking parameter types. Static calls go through
 * invokeStaticMethod and instance calls through invoke with a target. Both count a null args array
 * as zero arguments, and every lookup or call failure is thrown to the caller.
 */
package com.ew.intl.util.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls methods found by name, matching on the number of arguments.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * Hands off to ReflectUtil, which gives null rather than throwing when the class can't be
     * loaded or made.
     */
    public static <T> T newInstance(String className, Class<T> type) {
        return ReflectUtil.newInstance(className, type);
    }

    /**
     * getMethods gives no fixed order, so when two overloads have the same parameter count, which
     * one is picked is not set.
     */
    private static Method findMethod(Class<?> cls, String name, int argCount) throws NoSuchMethodException {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == argCount) {
                return method;
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    public static Object invokeStaticMethod(Class<?> cls, String name, Object[] args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Method.invoke with a null target works only for a static method; a matched instance
        // method throws NullPointerException here.
        return findMethod(cls, name, args == null ? 0 : args.length).invoke(null, args);
    }

    /**
     * Calls the named class's static method.
     */
    public static Object invoke(String className, String name, Object... args) throws Exception {
        return invokeStaticMethod(Class.forName(className), name, args);
    }

    /**
     * Calls the target's method.
     */
    public static Object invoke(Object target, String name, Object... args) throws Exception {
        // A String target resolves to the className overload at compile time, so a String's own
        // methods can't be reached through this one with a static String type.
        return findMethod(target.getClass(), name, args == null ? 0 : args.length).invoke(target, args);
    }
}
