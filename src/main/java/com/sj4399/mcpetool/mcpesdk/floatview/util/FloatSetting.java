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
    /**
     * The old panel's options as last read from the game: mode 0 survival, time 0 night, and the
     * option patches that are on; and the four positions saved in this world.
     */
    public static int nOptionGameMode;
    public static int nOptionGameTime;
    public static boolean bOptionCanFly;
    public static boolean nOptionSprintRun;
    public static boolean nOptionDeadWithNoDrop;
    public static boolean nOptionShowBlood;
    public static boolean nOptionSmallMap;
    public static String playerloc1;
    public static String playerloc2;
    public static String playerloc3;
    public static String playerloc4;
}
