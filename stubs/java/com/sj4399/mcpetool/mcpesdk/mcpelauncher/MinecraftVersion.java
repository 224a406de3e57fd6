package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import android.content.Context;

/**
 * Stands in for the game host's version holder (the launcher core is not rebuilt): the context of
 * the running game activity.
 */
public class MinecraftVersion {
    public static Context context;
}
