/*
 * On each connectivity broadcast it reads the active network once and passes the same connected
 * flag and type to every registered listener.
 */
package com.sj4399.mcpetool.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The old screens' connectivity receiver: tells each listener whether the network is up and its type.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetworkStatusListener {
        void onNetworkStatusChanged(boolean isNetConnect, int type);
    }

    /**
     * A plain list, so a listener added twice is called twice, and each remove drops only one
     * entry.
     */
    private final List<NetworkStatusListener> listeners = new ArrayList<>();

    public void addListener(NetworkStatusListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NetworkStatusListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the result is disconnected with type -1; a network that is still
        // connecting gives its type with connected false.
        boolean connected = info != null && info.isConnected();
        int type = info == null ? -1 : info.getType();
        // Looping over a copy lets a listener add or remove listeners during its callback without
        // a ConcurrentModificationException.
        for (NetworkStatusListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkStatusChanged(connected, type);
        }
    }
}
