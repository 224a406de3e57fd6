/*
 * Checks for the QQ package and starts a chat through the client's URI scheme.
 */
package com.sj4399.mcpetool.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a chat with a QQ number in the QQ client.
 */
public class QQUtils {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static boolean isQQClientInstalled(Context context) {
        return PackageUtils.isAppInstalled(context, QQ_PACKAGE);
    }

    public static void startQQChat(Context context, String qq) {
        // The number is appended as given; if no installed app handles the scheme, startActivity
        // throws ActivityNotFoundException, which checking isQQClientInstalled first avoids.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
