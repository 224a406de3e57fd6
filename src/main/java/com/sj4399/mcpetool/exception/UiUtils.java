/*
 * UI helpers that accept any host object and resolve it to a Context or Activity. They show a
 * toast or finish the activity only when that resolution succeeds; unsupported hosts are silently
 * ignored.
 */
package com.sj4399.mcpetool.exception;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

public final class UiUtils {

    /**
     * Returns its argument unchanged, failing fast with a message-less NullPointerException on
     * null.
     */
    public static <T> T requireNonNull(T t) {
        if (t == null) throw new NullPointerException();
        return t;
    }

    public static void finishActivity(Object context) {
        Activity activity = getActivity(context);
        // The isFinishing check keeps a second call from finishing an activity already on its way
        // out; a View or Dialog host resolves to no activity, so nothing happens.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void showToast(Object context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Object context, String message, int length) {
        Context ctx = getContext(context);
        if (ctx != null) {
            Toast.makeText(ctx, message, length).show();
        }
    }

    public static void showToast(Object context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Object context, int resId, int length) {
        Context ctx = getContext(context);
        if (ctx != null) {
            Toast.makeText(ctx, resId, length).show();
        }
    }

    private static Activity getActivity(Object context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof Fragment) {
            activity = ((Fragment) context).getActivity();
        }
        return activity;
    }

    /**
     * An Activity is a Context, so the first branch catches it. A Fragment that is not attached
     * returns a null context, which then suppresses the toast.
     */
    private static Context getContext(Object context) {
        Context ctx = null;
        if (context instanceof Context) {
            ctx = (Context) context;
        } else if (context instanceof Fragment) {
            ctx = ((Fragment) context).getContext();
        } else if (context instanceof View) {
            ctx = ((View) context).getContext();
        } else if (context instanceof Dialog) {
            ctx = ((Dialog) context).getContext();
        }
        return ctx;
    }

}
