/*
 * Path layout for a profile that imports worlds and resource packs from its external files folder.
 * The constructor replaces the inherited root with the internal data folder, while the files,
 * worlds and import paths are fixed to external storage. getWorldsPath is overridden, so inherited
 * helpers built on it follow the external worlds folder, while helpers built on getRootPath follow
 * the internal root.
 */
package com.sj4399.mcpetool.mcpe.paths;

import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.comm.library.utils.FileNameUtil;

public class ImportPaths extends ProfilePaths {

    private String filesPath;
    private String worldsPath;

    public ImportPaths(String profileName) {
        super(profileName);
        // Assigned after super() so it overwrites the external root set by ProfilePaths.
        rootPath = FileNameUtil.join("/data/data", profileName);
        filesPath = FileNameUtil.join(McpePaths.externalStorage, "Android/data", profileName, "files");
        // Computed once here; with profile "p" it is
        // <external>/Android/data/p/files/minecraftWorlds.
        worldsPath = FileNameUtil.join(filesPath, "minecraftWorlds");
    }

    public String getImportResourcePacksPath() {
        return FileNameUtil.join(filesPath, "importResourcePacks");
    }

    public String getImportWorldsPath() {
        // Folder that ImportMapManager saves packed worlds into and checks for pending imports.
        return FileNameUtil.join(filesPath, "importWorlds");
    }

    /**
     * Overrides the parent's nested games path, so getWorldPath and getWorldResourcePacksFile
     * resolve under this folder instead.
     */
    @Override
    public String getWorldsPath() {
        return worldsPath;
    }
}
