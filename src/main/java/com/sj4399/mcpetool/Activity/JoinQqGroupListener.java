/*
 * Shows the outcome of a QQ group request as a short toast. QqGroupClickListener calls both
 * methods directly, onSuccess with null, so no network reply passes through here.
 */
package com.sj4399.mcpetool.Activity;

import android.widget.Toast;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;

/**
 * Whether QQ opened the group: says so.
 */
class JoinQqGroupListener extends Listener<Void> {
    private final AboutActivity activity;

    JoinQqGroupListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void response) {
        Toast.makeText(activity, "正在打开QQ群", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(NetroidError error) {
        // The text is whatever message the NetroidError carries, such as the not-installed text
        // the click listener builds.
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
