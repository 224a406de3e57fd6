/*
 * Imports a downloaded map archive into the game through McpeResManagers.saveMap, then rewrites
 * the imported level's name to the entity title. importMap holds both the class monitor and a
 * private lock, so only one import runs at a time. Once saveMap returns, the downloaded file is
 * deleted, and renameLevel swallows every failure so a bad level.dat never fails the import.
 */
package com.sj4399.mcpetool.core.download.callback;

import com.sj4399.comm.library.utils.FileUtils;
import com.sj4399.mcpetool.common.AppDirectories;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MapImporter {

    private static final Object lock = new Object();
    public static Map<Integer, MapEntity> mapEntities = new HashMap<>();

    static synchronized void importMap(int taskId, String _path, MapEntity entity) throws Exception {
        synchronized (lock) {
            File folder = new File(AppDirectories.StoragePaths.baseDir, "tmp");
            FileUtils.prepareDir(folder);
            final File importedMap;
            File file = new File(_path);
            // A missing file returns quietly, so the caller treats it as success and still saves
            // the entity path.
            if (!(file.exists())) {
                return;
            }
            String title = entity.getTitle();
            importedMap = McpeResManagers.saveMap(_path, title, entity.getId());
            if (importedMap != null) {
                renameLevel(importedMap, entity.getTitle());//设置正确的名称
            } else {
                FileUtils.deleteFile(file.getPath());
            }
            FileUtils.deleteFile(_path);
        }
    }

    private static void renameLevel(File dir, String mapName) {
        File levelFile = new File(dir, "level.dat");
        // Without a regular level.dat file there is nothing to rename and the map is left as
        // imported.
        if (!levelFile.exists() || !levelFile.isFile()) {
            return;
        }


        try {
            Level level = LevelDataConverter.read(levelFile);

            if (level != null) {
                level.setLevelName(mapName);
                // The new name is written back to the same level.dat it was read from.
                LevelDataConverter.write(level, levelFile);
            }
        } catch (Exception ignore) {
        }
    }
}
