/*
 * Builds an IPushSdk bound to one activity, which reports each app start to the Umeng push agent.
 */
package com.sj4399.mcpetool.extsdk.push;

import android.app.Activity;

import com.umeng.message.PushAgent;

public class PushSdkFactory {

    public static IPushSdk create(final Activity activity) {
        return new IPushSdk() {
            @Override
            public void onAppStart() {
                // The agent is fetched for the captured activity on every call.
                PushAgent.getInstance(activity).onAppStart();
            }
        };
    }
}
