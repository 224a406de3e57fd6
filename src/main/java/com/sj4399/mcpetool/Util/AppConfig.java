package com.sj4399.mcpetool.Util;

import android.os.Environment;

/**
 * Settings and folders that the old screens share: the app's folders on the SD card, the game's
 * worlds folder, the installed game version and the switches of the script and float features.
 */
public class AppConfig {
    public static final String rootPath = Environment.getExternalStorageDirectory() + "/";
    public static final String APP_DIR = rootPath + "4399MCPE/";
    public static final String JS_DIR = APP_DIR + "js/";
    public static final String COMMIT_TEMP_DIR = APP_DIR + "commit/";
    public static final String downloadPath = APP_DIR + "map/";
    public static final String mapBackupDir = APP_DIR + "backup/";
    public static final String cropIconPath = APP_DIR + "crop_icon.png";
    public static final String worldRoot = rootPath + "games/com.mojang/minecraftWorlds/";
    public static final String[] CATEGORY_TITLES = {"生存", "建筑", "跑酷", "解谜", "PVP", "其他"};

    public static String version = "";
    public static String gameVersion = "";
    public static String gameVersions = "";
    public static boolean canUseJs = true;
    public static boolean floatEnabled = true;
    public static boolean isDownloadingGame = false;
    public static long gameDownloadId = -1;
}
