package com.sj4399.mcpetool.Util;

import com.sj4399.mcpetool.io.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Packs a world for upload: the world folder and the chosen screenshots, into
 * AppConfig.COMMIT_TEMP_DIR + name + ".zip".
 */
public class ZipWriter {
    private final File worldFolder;
    private final String zipName;
    private final List<String> screenshots;

    public ZipWriter(File worldFolder, String zipName, List<String> screenshots) {
        this.worldFolder = worldFolder;
        this.zipName = zipName;
        this.screenshots = screenshots;
    }

    /**
     * @return whether the zip was written
     */
    public boolean write() {
        File[] files = new File[screenshots.size() + 1];
        files[0] = worldFolder;
        for (int i = 0; i < screenshots.size(); i++) {
            files[i + 1] = new File(screenshots.get(i));
        }
        try {
            ZipUtil.zip(files, new File(AppConfig.COMMIT_TEMP_DIR, zipName + ".zip"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
