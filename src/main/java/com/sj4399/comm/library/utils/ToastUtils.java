package com.sj4399.comm.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts from any thread: off the main thread the toast is posted to the main looper. The
 * boolean of the three-argument forms asks for the long duration. The other names are the forms
 * the callers use and all end in show.
 */
public final class ToastUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, false);
    }

    public static void show(Context context, int resId) {
        show(context, resId, false);
    }

    public static void show(Context context, int resId, boolean longDuration) {
        show(context, context.getString(resId), longDuration);
    }

    public static void show(final Context context, final CharSequence text, final boolean longDuration) {
        // A null or empty text shows nothing.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        final int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, CharSequence text, boolean longDuration) {
        show(context, text, longDuration);
    }

    public static void showToast(Context context, int resId, boolean longDuration) {
        show(context, resId, longDuration);
    }

    public static void showError(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showError(Context context, CharSequence text, boolean longDuration) {
        show(context, text, longDuration);
    }

    public static void showError(Context context, int resId, boolean longDuration) {
        show(context, resId, longDuration);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text, boolean longDuration) {
        show(context, text, longDuration);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showText(Context context, CharSequence text, boolean longDuration) {
        show(context, text, longDuration);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, false);
    }

    public static void showLongToast(Context context, CharSequence text, boolean longDuration) {
        show(context, text, longDuration);
    }

    public static void showNotice(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showNoticeToast(Context context, CharSequence text, boolean longDuration) {
        show(context, text, longDuration);
    }

    public static void showSticky(Context context, CharSequence text, boolean longDuration) {
        show(context, text, longDuration);
    }

    public static void showToastInfo(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastWithFlag(Context context, CharSequence text, boolean longDuration) {
        show(context, text, longDuration);
    }
}
