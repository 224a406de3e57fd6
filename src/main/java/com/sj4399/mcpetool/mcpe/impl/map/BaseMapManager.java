/*
 * Manages worlds stored as folders under one worlds directory: lists them, resolves their icons,
 * checks, saves and deletes them. Every operation resolves the directory through
 * getWorldsDirectory, so subclasses can retarget the whole manager by overriding that one hook.
 * Saving and listing are delegated to McpeFiles.
 */
package com.sj4399.mcpetool.mcpe.impl.map;

import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.mcpetool.mcpe.IMapManager;
import com.sj4399.mcpetool.mcpe.McpeCleanHelper;
import com.sj4399.mcpetool.mcpe.McpeFiles;
import com.sj4399.mcpetool.mcpe.paths.MojangPaths;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;

import java.io.File;
import java.util.List;

public class BaseMapManager implements IMapManager {

    private MojangPaths mojangPaths = new MojangPaths();

    @Override
    public String getLocalMapIcon(String mapId) {
        File mapFolder = new File(getWorldsDirectory(), mapId);
        // Case-insensitive prefix match, so "World_Icon.jpeg" qualifies; when several match, the
        // first entry McpeFiles returns wins.
        File[] icons = McpeFiles.listFiles(mapFolder, file -> file.getName().toLowerCase().startsWith("world_icon"));
        // With no matching file it still returns the conventional world_icon.png path, which may
        // not exist, so callers get a non-null path either way.
        return icons.length > 0 ? icons[0].getAbsolutePath() : new File(mapFolder, "world_icon.png").getAbsolutePath();
    }

    @Override
    public List<McWorldItem> getLocalMaps() {
        return McpeFiles.listMaps(getWorldsDirectory());
    }

    @Override
    public List<String> getLocalMapIds() {
        return McpeFiles.listMapIds(getWorldsDirectory());
    }

    @Override
    public boolean isMapExists(String mapId) {
        // Rebuilds the full id list on each call, so the cost grows with the number of worlds.
        return getLocalMapIds().contains(mapId);
    }

    @Override
    public File saveMap(String worldPath, String worldName, String worldIcon) throws Exception {
        return McpeFiles.zipMap(worldPath, getWorldsDirectory(), worldName, worldIcon);
    }

    @Override
    public void deleteMap(String worldId) {
        // Deletes the world folder named by the id directly under the worlds directory.
        FileNameUtil.deleteFile(getWorldsDirectory() + File.separator + worldId);
    }

    /**
     * Extension point; the default is the shared worlds folder from MojangPaths.
     */
    protected String getWorldsDirectory() {
        return mojangPaths.getWorldsPath();
    }

    @Override
    public void checkAndClearError() {
        McpeCleanHelper.checkAndClear(this);
    }
}
