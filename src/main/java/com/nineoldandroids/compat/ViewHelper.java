/*
 * Sets alpha and X/Y translation on a view, choosing on each call between the AnimatorProxy
 * wrapper and the view's own setters according to AnimatorProxy.NEEDS_PROXY. Each public setter
 * checks that flag itself, so callers never test it, and the nested class only forwards to the
 * View methods.
 */
package com.nineoldandroids.compat;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * 兼容设置view属性方法：需要代理时通过AnimatorProxy设置，否则直接设置到view上
 */
public final class ViewHelper {

    public static void setAlpha(View view, float alpha) {
        // When the flag is set, the value goes to the proxy that wrap returns for this view, not
        // to the view itself.
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setAlpha(alpha);
        } else {
            LegacyViewSetters.setAlpha(view, alpha);
        }
    }

    public static void setTranslationX(View view, float translationX) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setTranslationX(translationX);
        } else {
            LegacyViewSetters.setTranslationX(view, translationX);
        }
    }

    public static void setTranslationY(View view, float translationY) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setTranslationY(translationY);
        } else {
            LegacyViewSetters.setTranslationY(view, translationY);
        }
    }

    /**
     * Holds the direct View setter calls, reached only from the else branches when no proxy is
     * needed.
     */
    private static final class LegacyViewSetters {
        static void setAlpha(View view, float alpha) {
            view.setAlpha(alpha);
        }

        static void setTranslationX(View view, float translationX) {
            view.setTranslationX(translationX);
        }

        static void setTranslationY(View view, float translationY) {
            view.setTranslationY(translationY);
        }
    }
}
