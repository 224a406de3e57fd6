package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stands in for the game host's zip texture pack (the launcher core is not rebuilt): assets are
 * read from the zip entry of the same path.
 */
public class ZipTexturePack implements TexturePack {
    private final ZipFile zipFile;

    public ZipTexturePack(File file) throws IOException {
        zipFile = new ZipFile(file);
    }

    @Override
    public InputStream getInputStream(String path) throws IOException {
        ZipEntry entry = zipFile.getEntry(path);
        return entry == null ? null : zipFile.getInputStream(entry);
    }

    @Override
    public long getSize(String path) throws IOException {
        ZipEntry entry = zipFile.getEntry(path);
        return entry == null ? 0 : entry.getSize();
    }
}
