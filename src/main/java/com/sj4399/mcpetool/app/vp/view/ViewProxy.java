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
     * Only interfaces declared directly on the view's class are proxied, not inherited ones.
     */
    public static <T> T createProxy(T view) {
        return newProxy(view, view.getClass().getInterfaces(), ViewProxy::isViewFinishing);
    }

    public static <T> T newProxy(T view, Class<?>[] interfaceClasses, Block<T> block) {
        return (T) Proxy.newProxyInstance(view.getClass().getClassLoader(), interfaceClasses,
                (proxy, method, args) -> {
                    // Skipped calls return null; methods returning a primitive then throw
                    // NullPointerException.
                    if (block != null && block.predict(view)) {
                        return null;
                    }

                    return method.invoke(view, args);
                });
    }

    /**
     * Null views, and views that are neither an Activity nor a Fragment, count as not finishing.
     */
    public static boolean isViewFinishing(Object view) {
        boolean isFinishing = false;

        if (view != null) {
            if (view instanceof Activity) {
                isFinishing = ((Activity)view).isFinishing();
            } else if (view instanceof Fragment) {
                isFinishing = ((Fragment)view).getActivity().isFinishing();
            }
        }

        return isFinishing;
    }

    public interface Block<T> {

        boolean predict(T target);
    }
}
