/*
 * Map manager for a profile-based game install that keeps a JSON record file per world alongside
 * the world folders. Records are written when a world is saved or first seen while listing, are
 * removed with their world, and stale ones are swept in the background whenever checkAndClearError
 * runs. Record writing only happens when a channel package is installed, and it uses the last
 * signed-in user id read from the profile.
 */
package com.sj4399.mcpetool.mcpe.impl.map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.sj4399.comm.library.mcpe.LevelDatReader;
import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.mcpene.exception.NeGameException;
import com.sj4399.comm.library.mcpene.pack.WorldPack;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.mcpe.McpeFiles;
import com.sj4399.mcpetool.mcpe.paths.ProfilePaths;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalMapManager extends BaseMapManager {

    private static Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setPrettyPrinting()
            .create();

    private ProfilePaths paths;

    public LocalMapManager(ProfilePaths paths) {
        this.paths = paths;
    }

    @Override
    public void checkAndClearError() {
        // Runs the shared cleanup first, then starts the asynchronous record sweep, so this method
        // returns before stale records are gone.
        super.checkAndClearError();

        cleanStaleRecords();
    }

    @Override
    public List<McWorldItem> getLocalMaps() {
        List<McWorldItem> localMaps = super.getLocalMaps();

        // Backfills a record for any world that lacks one; each world is wrapped separately so a
        // failure on one, such as an unreadable level file, does not stop the others or the
        // listing.
        for (McWorldItem item : localMaps) {
            try {
                String worldId = item.getFolder().getName();
                if (!new File(getWorldRecordFile(worldId)).exists()) {
                    exportRecord(worldId);
                }
            } catch (Exception ignored) {
            }
        }
        return localMaps;
    }

    @Override
    public File saveMap(String worldPath, String worldName, String worldIcon) throws Exception {
        File worldZipFile = McpeFiles.zipMap(worldPath, getWorldsDirectory(), worldName, worldIcon);
        if (worldZipFile != null && worldZipFile.exists()) {
            // Uses the returned file's name as the world id, so the record is named after the
            // folder McpeFiles.zipMap created, not after worldName.
            exportRecord(worldZipFile.getName());
        }
        return worldZipFile;
    }

    @Override
    public void deleteMap(String worldId) {
        // The record is removed before the world folder, so a failing folder delete can still
        // leave the world without a record; getLocalMaps would later recreate it.
        FileNameUtil.deleteFile(getWorldRecordFile(worldId));
        super.deleteMap(worldId);
    }

    @Override
    protected String getWorldsDirectory() {
        return paths.getWorldsPath();
    }

    /**
     * Does nothing without an installed channel package; otherwise it may throw if the user id
     * check fails or the level file cannot be read, and callers either propagate or swallow that.
     */
    private void exportRecord(String worldId) throws NeGameException, IOException {
        if (McpePackageUtil.hasChannelPackageInstalled()) {
            String lastUserId = McpeFiles.readLastUserId(paths.getLastUserIdFile());

            // Checked before reading the level name, so an invalid user aborts before any file is
            // written.
            McpeFiles.checkNeGame(lastUserId);
            // Reads the display name from the world folder's level data; the record holds name,
            // folder id and user id.
            String levelName = LevelDatReader.getLevelName(FileNameUtil.join(getWorldsDirectory(), worldId));
            WorldPack pack = new WorldPack(levelName, worldId, lastUserId);
            String json = gson.toJson(pack);
            FileNameUtil.writeText(json, getWorldRecordFile(worldId));
        }
    }

    private String getWorldRecordFile(String worldId) {
        return paths.getWorldRecordFile(worldId);
    }

    /**
     * Deletes record files that cannot be parsed or whose world folder no longer exists.
     */
    private void cleanStaleRecords() {
        // Runs on a plain background thread, so callers must not expect the records to be gone
        // when this returns.
        new Thread(() -> {
            ArrayList<File> cleanList = new ArrayList<>();
            for (File item : McpeFiles.listFiles(paths.getWorldRecordsPath(),
                    file -> file.getName().toLowerCase().endsWith("json"))) {
                try {
                    WorldPack pack = gson.fromJson(FileNameUtil.readText(item.getAbsolutePath()), WorldPack.class);
                    // gson yields null for empty input, so an empty record file is treated as
                    // stale.
                    if (pack == null) {
                        cleanList.add(item);
                    } else if (StringUtils.isEmpty(pack.getLevelId())) {
                        cleanList.add(item);
                    } else {
                        File worldFile = new File(getWorldsDirectory(), pack.getLevelId());
                        // A record is stale when its folder is missing or has become a plain file.
                        if (!worldFile.exists() || !worldFile.isDirectory()) {
                            cleanList.add(item);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON marks the record stale; any other error, such as a read
                    // failure, leaves the file in place.
                    cleanList.add(item);
                } catch (Exception ignored) {
                }
            }

            // Deletion happens after the scan so files are not removed while the listing is being
            // walked, and one failed delete does not stop the rest.
            for (File item : cleanList) {
                try {
                    FileNameUtil.deleteFile(item.getAbsolutePath());
                } catch (Exception ignored) {
                }
            }
        }).start();
    }
}
