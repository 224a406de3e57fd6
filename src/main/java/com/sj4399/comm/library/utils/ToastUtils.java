package com.sj4399.comm.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts from any thread: off the main thread the toast is posted to the main looper. The
 * boolean of the three-argument forms asks for the long duration.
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
}
