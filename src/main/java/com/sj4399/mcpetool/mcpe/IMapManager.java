/*
 * Contract for local worlds: list their ids or parsed world items, save an extracted world, delete
 * one, test whether one exists and fetch its icon as a string, plus inherited error cleanup.
 */
package com.sj4399.mcpetool.mcpe;

import com.sj4399.mcpetool.mcpe.exception.MapUnsupportedException;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;

import java.io.File;
import java.util.List;

public interface IMapManager extends IMcpeClean {

    List<String> getLocalMapIds();

    List<McWorldItem> getLocalMaps() throws MapUnsupportedException;

    File saveMap(String extractPath, String suffix, String label) throws Exception;

    void deleteMap(String id);

    boolean isMapExists(String id);

    String getLocalMapIcon(String id);
}
