package com.sj4399.mcpetool.mcsdk.editor;

import com.sj4399.comm.library.mcpe.LevelDatReader;

import java.io.File;
import java.io.FileFilter;

/**
 * A world folder under minecraftWorlds. Its true name is the LevelName of its level.dat (empty when
 * it cannot be read); its id is N of the "mapN" mark file that an imported map carries, or null.
 */
public class McWorldItem {
    private final File folder;
    private String trueName;

    public McWorldItem(File folder) {
        this.folder = folder;
    }

    public File getFolder() {
        return folder;
    }

    public String getTrueName() {
        if (trueName == null) {
            try {
                trueName = LevelDatReader.getLevelName(folder.getPath());
            } catch (Exception e) {
                trueName = "";
            }
        }
        return trueName;
    }

    public String getId() {
        File[] marks = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isFile() && pathname.getName().matches("^map(\\d+)$");
            }
        });
        return marks == null || marks.length == 0 ? null : marks[0].getName().substring(3);
    }
}
