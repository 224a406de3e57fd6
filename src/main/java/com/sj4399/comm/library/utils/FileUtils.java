package com.sj4399.comm.library.utils;

import java.io.File;
import java.io.IOException;

/**
 * File operations that report failure by IOException, where FileNameUtil reports by result.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes a file, or a directory with its contents. A missing file is not an error.
     */
    public static void deleteFile(File file) throws IOException {
        if (file.exists() && !FileNameUtil.deleteFile(file)) {
            throw new IOException("cannot delete " + file);
        }
    }

    /**
     * Deletes quietly: failure is only returned.
     */
    public static boolean deleteFile(String path) {
        return FileNameUtil.deleteFile(path);
    }

    public static void forceMkdir(File dir) throws IOException {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IOException(dir + " exists and is not a directory");
            }
        } else if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create directory " + dir);
        }
    }

    /**
     * Leaves an empty directory at dir.
     */
    public static void prepareDir(File dir) throws IOException {
        FileNameUtil.prepareDirectory(dir);
    }

    public static void copyFile(File src, File dst) throws IOException {
        FileNameUtil.copyFile(src, dst);
    }

    /**
     * The canonical form of the path: "." and ".." and symbolic links resolved.
     */
    public static String resolvePath(String path) throws IOException {
        return new File(path).getCanonicalPath();
    }
}
