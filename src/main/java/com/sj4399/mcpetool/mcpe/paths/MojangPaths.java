/*
 * Builds the shared world storage location under external storage's games folder; BaseMapManager
 * uses getWorldsPath as its default worlds directory, computing it from the root each call.
 */
package com.sj4399.mcpetool.mcpe.paths;

import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.comm.library.utils.FileNameUtil;

public class MojangPaths {

    private String mojangPath;

    public MojangPaths() {
        mojangPath = FileNameUtil.joinDirPath(McpePaths.externalStorage, "games", "com.mojang");
    }

    public String getMojangPath() {
        return mojangPath;
    }

    public String getWorldsPath() {
        return FileNameUtil.joinDirPath(getMojangPath(), "minecraftWorlds");
    }
}
