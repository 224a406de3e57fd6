package com.sj4399.mcpetool.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.events.CountEvent;

/**
 * Registered by BaseActivity for CONNECTIVITY_ACTION: posts CountEvent 0 when the network is gone
 * and 1 when it is back.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RxBus.getInstance().post(new CountEvent(NetworkUtils.isConnected(context) ? 1 : 0));
    }
}
