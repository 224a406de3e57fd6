package com.sj4399.mcpetool.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sj4399.mcpetool.McpeApplication;

/**
 * The network's state, and whether the feedback conversation got a developer's reply not yet read.
 */
public class NetworkUtils {
    private static boolean newReply;

    public static boolean hasNewReply() {
        return newReply;
    }

    public static void setNewReply(boolean hasNewReply) {
        newReply = hasNewReply;
    }

    /**
     * The active network's type (ConnectivityManager.TYPE_*), or -1 with no network.
     */
    public static int getState() {
        ConnectivityManager manager = (ConnectivityManager) McpeApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
