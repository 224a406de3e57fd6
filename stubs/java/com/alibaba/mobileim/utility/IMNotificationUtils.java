package com.alibaba.mobileim.utility;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls; nobody is ever connected. */
public final class IMNotificationUtils {
    private static final IMNotificationUtils INSTANCE = new IMNotificationUtils();

    public static IMNotificationUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
