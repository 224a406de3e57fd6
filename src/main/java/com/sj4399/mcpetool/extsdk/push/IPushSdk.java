package com.sj4399.mcpetool.extsdk.push;

public interface IPushSdk {

    /**
     * Called when a screen starts, so the push service can count the app start.
     */
    void onAppStart();
}
