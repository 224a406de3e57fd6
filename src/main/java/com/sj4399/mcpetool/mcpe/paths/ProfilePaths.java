/*
 * Computes the folder and file layout for one game profile under external storage, each path
 * derived from the one above it: root, files, games folder, then worlds, packs and a stream area
 * holding users and resource-management records. Every getter goes through getRootPath and
 * getWorldsPath, so a subclass that changes rootPath or overrides getWorldsPath moves every path
 * built on them. Nothing is created on disk.
 */
package com.sj4399.mcpetool.mcpe.paths;

import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.comm.library.utils.FileNameUtil;

public class ProfilePaths {

    /**
     * Package-style profile name used as the last segment of the root path.
     */
    protected String profileName;
    /**
     * Protected so a subclass constructor can replace it after super().
     */
    protected String rootPath;

    public ProfilePaths(String profileName) {
        this.profileName = profileName;
        // For profile "p" the root is <external>/Android/data/p.
        rootPath = FileNameUtil.joinDirPath(McpePaths.externalStorage, "Android/data", profileName);
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getFilesPath() {
        return FileNameUtil.joinDirPath(getRootPath(), "files");
    }

    public String getGamesPath() {
        // Derives the games folder; every world, pack and record path below hangs from it.
        return FileNameUtil.joinDirPath(getFilesPath(), "games/com.netease");
    }

    public String getWorldsPath() {
        // Worlds folder; getWorldPath and getWorldResourcePacksFile build on it, and
        // LocalMapManager lists worlds here.
        return FileNameUtil.joinDirPath(getGamesPath(), "minecraftWorlds");
    }

    public String getWorldPath(String worldId) {
        return FileNameUtil.join(getWorldsPath(), worldId);
    }

    public String getResourcePacksPath() {
        return FileNameUtil.joinDirPath(getGamesPath(), "resource_packs");
    }

    public String getSkinPacksPath() {
        return FileNameUtil.joinDirPath(getGamesPath(), "skin_packs");
    }

    public String getStreamPath() {
        return FileNameUtil.joinDirPath(getGamesPath(), "storge/stream");
    }

    public String getResourceManagementPath() {
        return FileNameUtil.joinDirPath(getStreamPath(), "resource_management");
    }

    public String getUsersPath() {
        return FileNameUtil.joinDirPath(getStreamPath(), "users");
    }

    public String getLastUserIdFile() {
        // File from which LocalMapManager reads the last user id before writing world records.
        return FileNameUtil.join(getUsersPath(), "last_user_id");
    }

    public String getSkinRecordsPath() {
        return FileNameUtil.joinDirPath(getResourceManagementPath(), "skin_records");
    }

    public String getPremiumSkinListFile() {
        return FileNameUtil.join(getSkinPacksPath(), "NetEasePremiumSkinList.json");
    }

    public String getWorldRecordsPath() {
        return FileNameUtil.joinDirPath(getResourceManagementPath(), "world_records");
    }

    public String getResourcePackRecordsPath() {
        return FileNameUtil.joinDirPath(getResourceManagementPath(), "resource_pack_records");
    }

    /**
     * Per-user path: for user id "42" it ends in users/42/skin.txt.
     */
    public String getUserSkinFile(String userId) {
        return FileNameUtil.join(getUsersPath(), userId, "skin.txt");
    }

    public String getWorldResourcePacksFile(String worldId) {
        return FileNameUtil.join(getWorldsPath(), worldId, "world_resource_packs.json");
    }

    public String getWorldRecordFile(String worldId) {
        // One record per world: world id "abc" maps to world_records/abc.json, the file
        // LocalMapManager writes, deletes and sweeps.
        return FileNameUtil.join(getWorldRecordsPath(), worldId + ".json");
    }
}
