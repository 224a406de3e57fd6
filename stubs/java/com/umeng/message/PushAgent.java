package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the umeng push SDK, which is not rebuilt: no push service is started and no message
 * ever arrives.
 */
public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void enable() {
    }

    public void onAppStart() {
    }
}
