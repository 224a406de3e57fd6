/*
 * Map manager for a profile whose game imports worlds from a separate folder. Listing, icons and
 * deletion read from the profile's worlds path via the overridden directory hook, while saving
 * packs the world into the import folder and tells the user by toast to import it from inside the
 * game. Existence checks look in both places.
 */
package com.sj4399.mcpetool.mcpe.impl.map;

import android.os.Handler;
import android.os.Looper;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.mcpe.McpeFiles;
import com.sj4399.mcpetool.mcpe.paths.ImportPaths;

import java.io.File;

public class ImportMapManager extends BaseMapManager {

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImportPaths importPaths;

    public ImportMapManager(ImportPaths importPaths) {
        this.importPaths = importPaths;
    }

    @Override
    public File saveMap(String worldPath, String worldName, String worldIcon) throws Exception {
        // Writes into the import folder rather than the worlds directory, which is why the toast
        // asks the user to import it.
        File file = McpeFiles.zipMap(worldPath, importPaths.getImportWorldsPath(), worldName, worldIcon);
        // Posted to the main looper because saveMap may run off the UI thread.
        mainHandler.post(() -> ToastUtils.show(McpeApplication.getContext(), "保存成功,请打开游戏<<导入本地地图>>", true));
        return file;
    }

    @Override
    public boolean isMapExists(String mapName) {
        // A world counts as present if it is either installed or already waiting in the import
        // folder, preventing a second save of the same id.
        return super.isMapExists(mapName) || isImported(mapName);
    }

    @Override
    protected String getWorldsDirectory() {
        return importPaths.getWorldsPath();
    }

    private boolean isImported(String mapName) {
        return McpeFiles.listMapIds(importPaths.getImportWorldsPath()).contains(mapName);
    }
}
