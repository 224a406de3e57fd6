/*
 * Decodes an integer version code into major, minor, patch and build parts and keeps the last
 * decoded values in public static fields. It also maps version names to launcher ids and base
 * codes to texture ranges. genVersionInfo must run before isSupportedVersion or
 * getLauncherPackageName, which throw otherwise; the split, range and legacy helpers need no
 * setup. Every decoder drops the digits above the seventh, divides by 100 to get the base version,
 * then reads that base as two-digit fields.
 */
package com.sj4399.comm.library.mcpe;

import java.util.HashMap;
import java.util.Set;

public class McVersion {
    public static int fullVersionCode;
    public static int baseVersion;
    public static int major;
    public static int minor;
    public static int patch;
    public static int build;

    public static String versionName;
    public static String compactVersionName;
    public static String versionSuffix;

    /**
     * Holds the last code passed to genVersionInfo, where 0 means not initialized.
     * genVersionInfo(0) therefore does nothing and leaves every field at its default.
     */
    private static int initCode = 0;
    /**
     * These are major.minor prefixes; for example, VERSION_0_13 is "0.13".
     */
    public static final String VERSION_0_13 = String.format("%d.%d", 0, 13);
    public static final String VERSION_0_14 = String.format("%d.%d", 0, 14);
    public static final String VERSION_0_15 = String.format("%d.%d", 0, 15);
    public static final String VERSION_0_16 = String.format("%d.%d", 0, 16);
    public static final String VERSION_1_100 = String.format("%d.%d", 1, 100);

    private static boolean initialized = false;

    /**
     * 将版本号拆分为 [主版本, 次版本, 修订号, 构建号]
     *
     * @param versionCode 完整版本号
     * @return 拆分后的各段版本号
     */
    public static int[] splitVersion(int versionCode) {
        // Example: 871010503 % 10000000 = 1010503, and 1010503 / 100 = 10105, giving [1, 1, 5, 3].
        // The build is the last two digits of the full code.
        int ver = (versionCode % 10000000) / 100;
        return new int[]{
                (ver / 10000),
                (ver / 100) % 100,
                ver % 100,
                (versionCode) % 100
        };
    }


    public static int getBaseVersion(int versionCode) {
        return (versionCode % 10000000) / 100;
    }

    /**
     * 返回 主版本.次版本.修订号 格式的版本名
     *
     * @param versionCode 完整版本号
     * @return 版本名称
     */
    public static String toVersionString(int versionCode) {
        int[] splits = splitVersion(versionCode);
        // Joins only the first three parts, so 1010503 yields "1.1.5" and the build number is
        // dropped.
        StringBuilder sb = new StringBuilder(String.valueOf(splits[0]));
        for (int i = 1; i < 3; i++) {
            sb.append(".").append(String.valueOf(splits[i]));
        }

        return sb.toString();
    }


    public static void genVersionInfo(int versionCode) {
        // Calling again with the same code skips the recomputation.
        if (initCode != versionCode) {
            initCode = versionCode;

            fullVersionCode = versionCode;

            System.err.println(versionCode);
            baseVersion = (versionCode % 10000000) / 100;
            major = baseVersion / 10000;
            minor = (baseVersion / 100) % 100;
            patch = (baseVersion) % 100;
            build = (versionCode) % 100;

            versionName = String.format("%d.%d.%d", major, minor, patch);
            // For example, "1.1.5" becomes "115".
            compactVersionName = versionName.replace(".", "");
            initialized = true;
        }
    }

    public static boolean isSupportedVersionPrefix(String versionName) {
        for (String supportedVersionName : launcherIdByVersionName.keySet()) {
            if (versionName.startsWith(supportedVersionName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Guards on initCode, while getLauncherPackageName guards on initialized. Both are set
     * together in genVersionInfo.
     */
    public static boolean isSupportedVersion() throws UnsupportedOperationException {
        if (0 == initCode) {
            throw new UnsupportedOperationException("must invoke genVersionInfo(int) to complete initialize first!");
        }
        // Accepts exact name matches only, unlike isSupportedVersionPrefix.
        return launcherIdByVersionName.containsKey(versionName);
    }

    /**
     * Keys are base versions (major*10000 + minor*100 + patch); for example, 10004 is 1.0.4.
     */
    private static final HashMap<Integer, McVersion.TVersion> textureVersionByCode = new HashMap<Integer, McVersion.TVersion>() {{
        put(10000, TVersion.V1000);
        put(10002, TVersion.V1000);
        put(10003, TVersion.V1000);
        put(10004, TVersion.V1004);
        put(10005, TVersion.V1004);
        put(10100, TVersion.V1010);
        put(10105, TVersion.V1015);
    }};

    /**
     * Keys are major.minor.patch names as built by genVersionInfo. Several patches share one
     * launcher id.
     */
    private static final HashMap<String, String> launcherIdByVersionName = new HashMap<String, String>() {{
        put("0.13.0", "131");
        put("0.13.1", "131");
        put("0.14.0", "141");
        put("0.14.1", "141");
        put("0.14.2", "142");
        put("0.14.3", "142");

        put("0.15.4", "154");
        put("0.15.6", "154");
        put("0.15.9", "159");

        put("0.16.0", "160");
        put("0.16.1", "160");

        put("1.0.0", "1000");
        put("1.0.2", "1000");
        put("1.0.3", "1000");
        put("1.0.4", "1004");
        put("1.0.5", "1004");

        put("1.1.0", "1010");
        put("1.1.5", "1015");
    }};

    public static String getLauncherPackageName() {
        if (!initialized)
            throw new RuntimeException("must invoke genVersionInfo(int) to complete initialize first!");
        String value = launcherIdByVersionName.get(versionName);
        if (null == value) {
            throw new UnsupportedOperationException("启动器不支持当前版本["+versionName+"]的 Minecraft PE ");
        }
        // Example: versionName "1.1.5" maps to "1015", giving "mcpelauncher_1015".
        return "mcpelauncher_" + value;
    }

    public static Set<String> getSupportedVersionNames() {
        return launcherIdByVersionName.keySet();
    }

    public static boolean isLegacyVersion(int versionCode) {
        // A base below 1500 means earlier than 0.15.0. For example, base 1404 (0.14.4) is legacy
        // and base 10000 is not.
        return (versionCode % 10000000) / 100 < 1500;
    }


    public enum TVersion {
        V1000(10000, 10003),
        V1004(10004, 10005),
        V1010(10100, 10100),
        V1015(10105, 10105),
        /**
         * Both bounds are Integer.MAX_VALUE, which a base version (at most 99999) cannot reach.
         * This constant is therefore returned only as getTextureVersion's fallback.
         */
        UNSUPPORT(Integer.MAX_VALUE);

        private final int beginVersion;
        private final int endVersion;

        /**
         * Initializes a single Mc version.
         */
        private TVersion(int version) {
            this(version, version);
        }

        /**
         * Initializes a range of Mc versions from begin to end, inclusive.
         */
        private TVersion(int beginVersion, int endVersion) {
            this.beginVersion = beginVersion;
            this.endVersion = endVersion;
        }

        public int[] getRange() {
            return new int[]{beginVersion, endVersion};
        }

        public static TVersion getTextureVersion(int versionCode) {
            int baseVersionCode = McVersion.getBaseVersion(versionCode);
            // Checks the constants in declaration order against inclusive ranges. For example,
            // code 1000403 has base 10004, which is outside V1000's 10000..10003 and inside V1004.
            for (TVersion tVersion : TVersion.values()) {
                if (tVersion.beginVersion <= baseVersionCode && tVersion.endVersion >= baseVersionCode) {
                    return tVersion;
                }
            }
            return TVersion.UNSUPPORT;
        }

    }
}
