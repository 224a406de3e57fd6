/*
 * Writes the "msg" string extra of each received broadcast to the log under the "receiverlog" tag.
 */
package com.sj4399.mcpetool.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DownloadFileReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("receiverlog", intent.getStringExtra("msg"));
    }
}
