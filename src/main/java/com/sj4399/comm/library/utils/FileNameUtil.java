package com.sj4399.comm.library.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.DecimalFormat;

/**
 * File names, paths and whole-file reads and writes. Text is read and written as UTF-8. The
 * delete methods report success and throw nothing; a directory is deleted with its contents.
 */
public final class FileNameUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private FileNameUtil() {
    }

    // <editor-fold desc="paths">

    /**
     * Joins the parts with the file separator, so join("/sdcard", "games", "com.mojang") gives
     * "/sdcard/games/com.mojang".
     */
    public static String join(String first, String... more) {
        File file = new File(first);
        for (String part : more) {
            file = new File(file, part);
        }
        return file.getPath();
    }

    /**
     * As join, with a trailing separator: the result names a directory.
     */
    public static String joinDirPath(String first, String... more) {
        String path = join(first, more);
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /**
     * The name without its directory and without its last extension: "a/b/skin.png" gives "skin".
     */
    public static String getBaseName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Sizes in B, KB, MB or GB with up to two decimals, e.g. 1536 gives "1.5KB".
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    // </editor-fold>

    // <editor-fold desc="delete">

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            clearDirectory(file);
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * Deletes the file or directory; throws when it is missing or cannot be deleted.
     */
    public static void forceDelete(File file) throws IOException {
        if (!file.exists()) {
            throw new IOException("File does not exist: " + file);
        }
        if (!deleteFile(file)) {
            throw new IOException("Unable to delete " + file);
        }
    }

    /**
     * Deletes what the directory holds and keeps the directory.
     */
    public static void deleteFiles(String dir) {
        clearDirectory(new File(dir));
    }

    public static void clearDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    /**
     * Leaves an empty directory at dir, creating it or emptying it.
     */
    public static void prepareDirectory(File dir) throws IOException {
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }
        if (dir.isDirectory()) {
            clearDirectory(dir);
        } else if (!dir.mkdirs()) {
            throw new IOException("cannot create directory " + dir);
        }
    }

    // </editor-fold>

    // <editor-fold desc="copy and move">

    /**
     * Copies a file, or a directory with its contents; the target's parent directories are
     * created.
     */
    public static void copyFile(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            if (!dst.isDirectory() && !dst.mkdirs()) {
                throw new IOException("cannot create directory " + dst);
            }
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyFile(child, new File(dst, child.getName()));
                }
            }
            return;
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                copyStream(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public static void copyFile(String src, String dst) throws IOException {
        copyFile(new File(src), new File(dst));
    }

    /**
     * Renames src to dst, replacing dst; where rename fails (another volume) it copies and
     * deletes.
     */
    public static void move(File src, File dst) throws IOException {
        if (dst.exists()) {
            deleteFile(dst);
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        if (!src.renameTo(dst)) {
            copyFile(src, dst);
            deleteFile(src);
        }
    }

    // </editor-fold>

    // <editor-fold desc="read and write">

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(in, out);
        return new String(out.toByteArray(), UTF_8);
    }

    public static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readStream(in);
        } finally {
            in.close();
        }
    }

    public static String readText(String path) throws IOException {
        return readText(new File(path));
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String readString(String path) {
        try {
            return readText(path);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the file's content with text, creating its parent directories.
     */
    public static void writeText(String text, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes(UTF_8));
        } finally {
            out.close();
        }
    }

    public static void writeText(String text, String path) throws IOException {
        writeText(text, new File(path));
    }

    // </editor-fold>

    static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
