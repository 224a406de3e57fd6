package com.sj4399.comm.library.utils;

import java.lang.reflect.Method;

/**
 * Optional classes reached by name. Nothing here throws: a missing class or method, or a failing
 * call, is logged and gives null.
 */
public final class ReflectUtils {

    private static final String TAG = "ReflectUtils";

    private ReflectUtils() {
    }

    public static Class forName(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            Logger.warn(TAG, "class not found: " + className);
            return null;
        }
    }

    public static Object invokeStatic(Class clazz, String methodName, Class[] parameterTypes, Object[] args) {
        if (clazz == null) {
            return null;
        }
        try {
            Method method = clazz.getMethod(methodName, parameterTypes);
            return method.invoke(null, args);
        } catch (Throwable e) {
            Logger.warn(TAG, clazz.getName() + "." + methodName + " failed: " + e);
            return null;
        }
    }

    public static Object invokeStaticNoArgs(Class clazz, String methodName) {
        return invokeStatic(clazz, methodName, new Class[0], new Object[0]);
    }
}
