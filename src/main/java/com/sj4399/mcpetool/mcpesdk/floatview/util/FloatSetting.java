package com.sj4399.mcpetool.mcpesdk.floatview.util;

/**
 * 浮窗的游戏状态: whether a world is entered (2) and first synced, the network mode, the world's
 * folder and name, and the last read player position.
 */
public class FloatSetting {
    public static int nOptionEnterMapFlag;
    public static int nOptionFirstSyncFlag;
    public static int nOptionNetWorldMode;
    public static String worldDir;
    public static String worldName;
    public static String playerlocx;
    public static String playerlocy;
    public static String playerlocz;
}
