/*
 * Manages zipped world backups on external storage, one folder per world under BACKUP_DIR.
 * backupMap zips the game's world folder MAP_ROOT + mapName either into a new numbered file or
 * into one fixed-name file. getBackupMaps lists the zips of the world currently known to
 * ScriptManager and builds a BackupMap for each, including a decoded screenshot entry.
 * getAutoBackupMap runs the same listing with an auto-name filter and stores the result in the
 * static autoBackupMap. The first getInstance call also creates the backup root folder.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.graphics.BitmapFactory;
import android.os.Environment;

import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.ZipTool;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.BackupMap;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Desc:backup manager
 */
public final class BackupMapDao {

    private static BackupMapDao dao;

    public static final String BACKUP_DIR = Environment.getExternalStorageDirectory() + "/4399MCPE/backup/";
    public static final String GAME_ROOT = Environment.getExternalStorageDirectory() + "/games/com.mojang/";
    public static final String MAP_ROOT = GAME_ROOT + "minecraftWorlds/";
    private static final String DOT_ZIP = ".zip";
    /**
     * Matched against the lowercased file name, so any zip whose name contains "auto" counts as an
     * automatic backup.
     */
    private static final String AUTO_BACKUP_ZIP_NAME_REGX = ".*auto.*\\.zip";

    private static final String BACKUP_SCREENSHOT_IMAGE_NAME_REGX = ".*backup.*\\.(jpg|png|jpeg)";
    private final static String BACKUP_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";
    public static BackupMap autoBackupMap = new BackupMap();

    private BackupMapDao() {
    }

    /**
     * GetInstance
     */
    public static synchronized BackupMapDao getInstance() {
        if (dao == null) {
            dao = new BackupMapDao();
            File file = new File(BACKUP_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return dao;
    }

    /**
     * Get backup file's all information
     */
    public List<BackupMap> getBackupMaps() {
        return getBackupMaps(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String name = pathname.getName().toLowerCase();
                // Manual listing: zips whose names contain "auto" are left out, so the two
                // listings never overlap.
                return name.endsWith(DOT_ZIP) && !name.matches(AUTO_BACKUP_ZIP_NAME_REGX);
            }
        });
    }


    /**
     * Find backup file from the folder, file filter is different
     */
    public List<BackupMap> getBackupMaps(FileFilter filter) {
        List<BackupMap> maps = new ArrayList<>();
        // Returns an empty list when scripting is off or no world folder is known.
        if (ScriptManager.isScriptingEnabled() && ScriptManager.worldDir != null) {
            File backupDir = new File(BACKUP_DIR, ScriptManager.worldDir);
            File[] files = backupDir.listFiles(filter);
            if (files == null) {
                return maps;
            }
            for (File file : files) {
                // Each zip is closed by try-with-resources; a zip that fails with an IOException
                // is logged and skipped, and the rest are still listed.
                try (ZipFile zipFile = new ZipFile(file)) {
                    BackupMap map = new BackupMap();
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        // Entry names are lowercased before matching, and only the first matching
                        // image is decoded; if none matches, screenshot is left unset.
                        if (entry.getName().toLowerCase().matches(BACKUP_SCREENSHOT_IMAGE_NAME_REGX)) {
                            InputStream stream = zipFile.getInputStream(entry);
                            map.screenshot = BitmapFactory.decodeStream(stream);
                            break;
                        }
                    }
                    map.zipPathName = file.getAbsolutePath();
                    // Keeps the text before the first dot: "my.world1.zip" gives "my".
                    map.name = file.getName().split("\\.")[0];
                    map.time = DateUtils.format(file.lastModified(), BACKUP_TIME_FORMAT);
                    map.size = FileNameUtil.formatSize(file.length());
                    maps.add(map);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return maps;
    }


    /**
     * Find auto backup file from the folder
     */
    public BackupMap getAutoBackupMap() {
        List<BackupMap> maps = getBackupMaps(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String name = pathname.getName().toLowerCase();
                return name.matches(AUTO_BACKUP_ZIP_NAME_REGX);
            }
        });
        if (maps.size() > 0) {
            // With several auto zips the one picked depends on the listFiles order, which File
            // does not guarantee.
            autoBackupMap = maps.get(0);
        } else {
            // With no auto zip, the cached static value is replaced by an empty BackupMap rather
            // than kept.
            autoBackupMap = new BackupMap();
        }

        return autoBackupMap;
    }

    /**
     * backup
     *
     * @param mapName  world folder name
     * @param name     file name
     * @param listener zip callback function
     */
    public void backupMap(String mapName, String name, ZipTool.OnZipListener listener) {
        // Uses the numbered branch, which never overwrites an earlier backup.
        backupMap(mapName, name, listener, true);
    }

    public void backupMap(String mapName, String name, ZipTool.OnZipListener listener, boolean removeOld) {


        File file = new File(BACKUP_DIR, mapName);
        if (!file.exists()) {
            file.mkdirs();
        }

        File zipFile = null;
        //backup
        if (removeOld) {
            name = name == null ? "备份" : name;
            // Picks the first free index starting at 1: name1.zip, then name2.zip if that exists,
            // and so on.
            int num = 1;
            do {
                zipFile = new File(file, name + (num++) + DOT_ZIP);
            } while (zipFile.exists());
        } else {//auto backup
            name = name == null ? "auto" : name;
            // Always the same path, so each automatic backup of a world targets one file.
            zipFile = new File(file, name + DOT_ZIP);
        }

        // Zips the whole world folder into the chosen file; progress and completion are reported
        // through the given listener.
        new ZipTool().addSourcePath(MAP_ROOT + mapName).open(zipFile).setListener(listener).finish();
    }


}
