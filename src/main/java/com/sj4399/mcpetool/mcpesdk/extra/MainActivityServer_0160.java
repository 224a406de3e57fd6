package com.sj4399.mcpetool.mcpesdk.extra;

import com.mojang.minecraftpe.MainActivity;

/**
 * Server for game 0.16 and later (the 1.0 family builds on it): it uses the hooks of MainActivityServer_0154 unchanged.
 */
public class MainActivityServer_0160 extends MainActivityServer_0154 {

    public MainActivityServer_0160(MainActivity mainActivity) {
        super(mainActivity);
    }
}
