/*
 * Process-wide paths under external storage and mutable flags shared by the app: the worlds
 * directory, the temp directory holding the downloaded apk, and the map directory. The static
 * flags are plain unsynchronized fields that reset when the process restarts.
 */
package com.sj4399.mcpetool.Util;

import android.os.Environment;

public class Setting {
    public static final String rootdir = Environment.getExternalStorageDirectory() + "/",
            MCPEDir = rootdir + "games/com.mojang/minecraftWorlds/",
            MCPEToolTmp = rootdir + "ExampleMCPE/tmp",
            MCPEToolMap = rootdir + "ExampleMCPE/map";
    public static boolean gameDownloading = false;
    public static long gameDownloadingid = -2;
    public static String startgame_dialog = "0";
    public static boolean gameInstalled = false;
}
