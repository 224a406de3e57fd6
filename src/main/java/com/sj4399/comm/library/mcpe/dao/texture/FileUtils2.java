/*
 * Reads and writes whole text files for the texture DAO, turns a class into a Gson Type, and finds
 * a pack's texture name from a marker file inside its directory. Every method is a static helper,
 * and no state is shared between calls.
 */
package com.sj4399.comm.library.mcpe.dao.texture;

import com.google.gson.reflect.TypeToken;
import com.sj4399.comm.library.mcpe.dao.TextureDao;
import com.sj4399.comm.library.utils.CloseUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 这个类用来做底层的文件读写.
 */
public class FileUtils2 {

    /**
     * Replaces the file's contents, since FileWriter opens without append. The writer is closed
     * even when write fails, and the IOException still reaches the caller.
     */
    static void writeText(File file, String text) throws IOException {
        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
            writer.write(text);
        } finally {
            CloseUtils.closeQuietly(writer);
        }

    }

    static String readText(File file) throws IOException {
        return readTextFromPath(file.getCanonicalPath());
    }

    static String readTextFromPath(String path) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            final StringBuilder sb = new StringBuilder();
            // Lines are joined with no separator, so a file holding the two lines "{" and "}"
            // comes back as "{}". JSON still parses, but line breaks are lost.
            while (true) {
                String line = reader.readLine();
                if (line == null) {break;}
                sb.append(line);
            }

            return sb.toString();
        } finally {
            CloseUtils.closeQuietly(reader);
        }
    }

    @SuppressWarnings("deprecation") public static Type toType(Class<?> clazz) {
        return TypeToken.get(clazz).getType();
    }

    /**
     * Returns the rest of the name of the first regular file whose name starts with
     * TextureDao.ID_PREFIX, so ID_PREFIX + "abc" gives "abc". Returns an empty string when the
     * path is not a listable directory or no file matches. listFiles gives no fixed order, so with
     * several matches any one of them may be used.
     */
    public static String findTextureName(File directoryFile) {
        File[] files = directoryFile.listFiles();
        if (files != null) {
            if (files.length > 0) {
                for (File file : files) {
                    if (file.isFile() && file.getName().startsWith(TextureDao.ID_PREFIX)) {
                        return file.getName().substring(TextureDao.ID_PREFIX.length());
                    }
                }
            }
        }
        return "";
    }

    static boolean isReadableFile(File file) {
        return file != null && file.isFile() && file.exists();
    }
}
