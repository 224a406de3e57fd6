/*
 * Builds fixed absolute paths for the data directories and pack files under the external storage
 * root. Each path is joined once with FileNameUtil.join when the class loads.
 */
package com.sj4399.comm.library.mcpe;

import android.os.Environment;

import com.sj4399.comm.library.utils.FileNameUtil;

public final class McpePaths {
    public static final String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
    // default package is com.mojang
    public static final String mojangDir = FileNameUtil.join(externalStorage, "games", "com.mojang");
    public static final String minecraftPeDir = FileNameUtil.join(mojangDir, "minecraftpe");
    public static final String worldsDir = FileNameUtil.join(mojangDir, "minecraftWorlds");
    public static final String resourcePacksDir = FileNameUtil.join(mojangDir, "resource_packs");
    public static final String behaviorPacksDir = FileNameUtil.join(mojangDir, "behavior_packs");

    /**
     * Holds the paths of individual files inside minecraftPeDir. Reading one of them loads
     * McpePaths first, so minecraftPeDir is already set.
     */
    public static final class PackFiles {
        public static final String globalResourcePacksFile = FileNameUtil.join(minecraftPeDir, "global_resource_packs.json");
        public static final String optionsFile = FileNameUtil.join(minecraftPeDir, "options.txt");
        public static final String validKnownPacksFile = FileNameUtil.join(minecraftPeDir, "valid_known_packs.json");
        public static final String customIconFile = FileNameUtil.join(minecraftPeDir, "custom.png");
    }
}
