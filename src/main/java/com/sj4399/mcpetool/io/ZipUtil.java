/*
 * Builds one zip archive from a list of files and folders: zip opens the output stream and passes
 * each top-level item to add, which recurses into folders so every entry path starts with that
 * item's own name. Folders get an entry ending in "/", and files are copied in 8 KB chunks.
 */
package com.sj4399.mcpetool.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes files and folders (with everything under them) into a zip, each by its name at the zip's
 * top.
 */
public class ZipUtil {

    public static void zip(File[] files, File target) throws IOException {
        // Parent folders of the target are created first so that opening the output stream works
        // for a path that does not exist yet.
        target.getParentFile().mkdirs();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target));
        try {
            for (File file : files) {
                add(out, file, file.getName());
            }
        } finally {
            // Closing also finishes the archive, so it runs even when adding an item fails.
            out.close();
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            // listFiles returns null when a folder cannot be listed, and then only the folder's
            // own entry is written; for example, folder "world" holding "level.dat" gives the
            // entries "world/" and "world/level.dat".
            for (int i = 0; children != null && i < children.length; i++) {
                add(out, children[i], name + "/" + children[i].getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }
}
