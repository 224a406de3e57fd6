package com.sj4399.mcpetool.mcpe.impl.map;

import com.sj4399.mcpetool.mcpe.IMapManager;
import com.sj4399.mcpetool.mcpe.McpeCleanHelper;
import com.sj4399.mcpetool.mcpe.exception.MapUnsupportedException;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Used when the game is missing or unsupported. Only getLocalMaps throws; the rest return empty,
 * false or null so callers can probe without catching.
 */
public class UnsupportedMapManager implements IMapManager {

    @Override
    public String getLocalMapIcon(String mapId) {
        return null;
    }

    @Override
    public List<McWorldItem> getLocalMaps() {
        throw new MapUnsupportedException("未安装游戏或者不支持当前版本");
    }

    @Override
    public List<String> getLocalMapIds() {
        return new ArrayList<>();
    }

    @Override
    public boolean isMapExists(String mapId) {
        return false;
    }

    @Override
    public File saveMap(String worldPath, String worldName, String worldIcon) throws Exception {
        // Returns null and writes nothing.
        return null;
    }

    @Override
    public void deleteMap(String worldId) {

    }

    @Override
    public void checkAndClearError() {
        McpeCleanHelper.checkAndClear(this);
    }
}
