/*
 * Wraps a view in a JDK dynamic proxy so that each interface call first runs a check and is
 * dropped when the check says the view is going away. createProxy plugs isViewFinishing into
 * newProxy, and defaultValue supplies the result of a dropped call.
 */
package com.sj4399.mcpetool.app.vp.view;

import android.app.Activity;
import android.app.Fragment;

import java.lang.reflect.Proxy;

/**
 * @desc 使用动态代理,接管所有view方法,
 * 调用前检查view是否finishing,是则不执行并返回null.
 */

public class ViewProxy {

    /**
     * Only interfaces declared directly on the view's own class are proxied; interfaces inherited
     * through a superclass are left out.
     */
    public static <T> T createProxy(T view) {
        return newProxy(view, view.getClass().getInterfaces(), ViewProxy::isViewFinishing);
    }

    public static <T> T newProxy(T view, Class<?>[] interfaceClasses, Block<T> block) {
        // The result implements only interfaceClasses, not the view's class, so callers must hold
        // it through one of those interfaces. A null block forwards every call.
        return (T) Proxy.newProxyInstance(view.getClass().getClassLoader(), interfaceClasses,
                (proxy, method, args) -> {
                    // Skipped calls return null, or the default value for a primitive return type.
                    if (block != null && block.predict(view)) {
                        return defaultValue(method.getReturnType());
                    }

                    return method.invoke(view, args);
                });
    }

    /**
     * A handler returning null for a primitive return type makes the proxy throw
     * NullPointerException, so primitives get zero or false instead.
     */
    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }

    public static boolean isViewFinishing(Object view) {
        boolean isFinishing = false;

        if (view != null) {
            if (view instanceof Activity) {
                isFinishing = ((Activity)view).isFinishing();
            } else if (view instanceof Fragment) {
                Activity activity = ((Fragment)view).getActivity();
                // A Fragment with no Activity, such as a detached one, counts as finishing; null
                // or any other type is never treated as finishing.
                isFinishing = activity == null || activity.isFinishing();
            }
        }

        return isFinishing;
    }

    public interface Block<T> {

        boolean predict(T target);
    }
}
