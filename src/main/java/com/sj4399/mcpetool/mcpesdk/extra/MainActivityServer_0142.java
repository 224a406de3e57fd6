package com.sj4399.mcpetool.mcpesdk.extra;

import com.mojang.minecraftpe.MainActivity;

/**
 * Server for game 0.14.2 and 0.14.3: it uses the hooks of MainActivityServer unchanged.
 */
public class MainActivityServer_0142 extends MainActivityServer {

    public MainActivityServer_0142(MainActivity mainActivity) {
        super(mainActivity);
    }
}
