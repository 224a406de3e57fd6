/*
 * Three overloads each hand the id to the view, dialog or activity they are given and return its
 * findViewById result unchanged, so callers choose the lookup root by argument type.
 */
package com.sj4399.comm.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * findViewById on a view, dialog or activity.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static View findView(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    public static View findView(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
