/*
 * Parses the game's version code into major, minor and patch parts held in static fields, and
 * checks them against a fixed table of supported versions, each mapped to the suffix of a launcher
 * library. genVersionInfo must be called before supportScript or getLibName, which throw
 * otherwise, and only its first call has effect. The supportVersion overloads and compatAndroidN
 * work only on the values passed in and need no setup. Versions are packed as major*10000 +
 * minor*100 + patch, the same form the V constants use, so 0.15.4 is 1504.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import java.util.HashMap;
import java.util.Set;

/**
 * 游戏版本相关
 */
public class McVersion {

    public static final String PREFIX_HALF = "~~~~";

    public static final int PRIMARY_13 = 13;
    public static final int PRIMARY_14 = 14;
    public static final int PRIMARY_15 = 15;
    public static final int PRIMARY_16 = 16;
    public static final int PRIMARY_100 = 100;

    private static final String format = "%d.%d";

    /**
     * PREFIX_13 through PREFIX_16 come out as "0.13" through "0.16".
     */
    public static final String PREFIX_13 = String.format(format, 0, PRIMARY_13);
    public static final String PREFIX_14 = String.format(format, 0, PRIMARY_14);
    public static final String PREFIX_15 = String.format(format, 0, PRIMARY_15);
    public static final String PREFIX_16 = String.format(format, 0, PRIMARY_16);
    public static final String PREFIX_100 = String.format(format, 1, PRIMARY_100);

    public static int fourthly;
    public static String mainVersionName;
    public static int versionCode;
    public static int mainVersion;
    public static int primary, second, thirdly;
    public static String mainVersionNameCompact;
    private static boolean hasInit = false;
    /**
     * Keys are exact three-part version names, and several versions share one library suffix; for
     * example, both 0.14.0 and 0.14.1 map to "141".
     */
    private static final HashMap<String, String> SUPPORT_VERSION_LIB_PAIRS = new HashMap<>();

    public static final int V130 = 1300;
    public static final int V131 = 1301;

    public static final int V140 = 1400;
    public static final int V141 = 1401;
    public static final int V142 = 1402;
    public static final int V143 = 1403;

    public static final int V150 = 1500;
    public static final int V154 = 1504;
    public static final int V159 = 1509;

    public static final int V160 = 1600;
    public static final int V161 = 1601;

    public static final int V1000 = 10000;
    public static final int V1002 = 10002;
    public static final int V1004 = 10004;
    public static final int V1005 = 10005;

    static {
        SUPPORT_VERSION_LIB_PAIRS.put("0.13.0", "131");
        SUPPORT_VERSION_LIB_PAIRS.put("0.13.1", "131");

        SUPPORT_VERSION_LIB_PAIRS.put("0.14.0", "141");
        SUPPORT_VERSION_LIB_PAIRS.put("0.14.1", "141");
        SUPPORT_VERSION_LIB_PAIRS.put("0.14.2", "142");
        SUPPORT_VERSION_LIB_PAIRS.put("0.14.3", "142");

        SUPPORT_VERSION_LIB_PAIRS.put("0.15.4", "154");
        SUPPORT_VERSION_LIB_PAIRS.put("0.15.6", "154");
        SUPPORT_VERSION_LIB_PAIRS.put("0.15.9", "159");

        SUPPORT_VERSION_LIB_PAIRS.put("0.16.0", "160");
        SUPPORT_VERSION_LIB_PAIRS.put("0.16.1", "160");

        SUPPORT_VERSION_LIB_PAIRS.put("1.0.0", "1000");
        SUPPORT_VERSION_LIB_PAIRS.put("1.0.2", "1000");
        SUPPORT_VERSION_LIB_PAIRS.put("1.0.3", "1000");
        SUPPORT_VERSION_LIB_PAIRS.put("1.0.4", "1004");
        SUPPORT_VERSION_LIB_PAIRS.put("1.0.5", "1004");
    }

    public static void genVersionInfo(int versionCode) {
        // Once set, the static fields stay fixed, and a later call with another code is ignored.
        if (hasInit) {
            return;
        }
        McVersion.versionCode = versionCode;
        System.err.println(versionCode);
        // Drops every digit above the seventh and the last two, then splits the rest. For
        // 740150912 the remainder is 150912, and 150912 / 100 = 1509. That gives primary 0, second
        // 15 and thirdly 9, so mainVersionName is "0.15.9", the compact form is "0159" and
        // fourthly is 12.
        mainVersion = versionCode % 10000000 / 100;
        primary = mainVersion / 10000;
        second = mainVersion / 100 % 100;
        thirdly = mainVersion % 100;

        fourthly = versionCode % 100;
        mainVersionName = String.format(format + ".%d", primary, second, thirdly);
        mainVersionNameCompact = mainVersionName.replace(".", "");
        hasInit = true;
    }

    public static boolean supportVersion(int versionCode) {
        // Takes the already packed form, not a raw version code. 1509 formats as "0.15.9" and is
        // supported, while 1505 formats as "0.15.5" and is not.
        int primary = versionCode / 10000;
        int second = versionCode / 100 % 100;
        int thirdly = versionCode % 100;
        String formatVer = String.format(format + ".%d", primary, second, thirdly);
        return SUPPORT_VERSION_LIB_PAIRS.containsKey(formatVer);
    }

    public static boolean supportVersion(String version) {
        for (String key : SUPPORT_VERSION_LIB_PAIRS.keySet()) {
            if (version.startsWith(key)) {
                return true;
            }
        }

        return false;
    }


    public static boolean supportScript() throws UnsupportedOperationException {
        if (!hasInit) {
            throw new UnsupportedOperationException("must invoke genVersionInfo(int) to complete initialize first!");
        }
        // Needs an exact match on mainVersionName. Unlike getLibName, it returns false instead of
        // throwing for an unsupported version.
        return SUPPORT_VERSION_LIB_PAIRS.containsKey(mainVersionName);
    }

    public static String getLibName() {
        if (!hasInit) {
            throw new RuntimeException("must invoke genVersionInfo(int) to complete initialize first!");
        }
        // A null lookup means the current version has no library, so the call throws. A supported
        // name such as "1.0.2" gives "mcpelauncher_1000".
        String id = SUPPORT_VERSION_LIB_PAIRS.get(mainVersionName);
        if (id == null) {
            throw new UnsupportedOperationException("启动器不支持当前版本[" + mainVersionName + "]的 Minecraft PE ");
        }
        return "mcpelauncher_" + id;
    }

    public static Set<String> getSupportVersions() {
        // This is the map's live key set, not a copy.
        return SUPPORT_VERSION_LIB_PAIRS.keySet();
    }

    public static boolean compatAndroidN(int versionCode) {
        // Uses the same reduction as genVersionInfo and is true for anything below 0.15.0; for
        // example, 0.14.3 packs to 1403.
        return ((versionCode % 10000000) / 100) < 1500;
    }
}
