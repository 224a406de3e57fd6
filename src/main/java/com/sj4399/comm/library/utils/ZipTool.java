/*
 * Builds a zip archive from one file or directory tree with progress callbacks, and separately
 * extracts zip archives into a directory. Packing is a chain of calls on one instance: setListener
 * (optional), open, addSource or addSourcePath, includeRoot (optional), then finish. finish walks
 * the tree on the calling thread and reports start, throttled percentages, and then success or
 * error through the listener. addSource pre-scans the tree to fill the counters that finish turns
 * into percentages. The static unzip methods share no state with this and reject entries whose
 * resolved path leaves the target directory.
 */
package com.sj4399.comm.library.utils;

import android.support.annotation.Nullable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipTool {
    private File targetFile;
    private File sourceFile;
    /**
     * Number of directories seen by countFiles, including the source itself when it is a
     * directory; used for progress only when there are no file bytes to measure.
     */
    private int fileCount;
    /**
     * Sum of the lengths of all regular files found by countFiles; it is the denominator of
     * byte-based progress.
     */
    private long  totalSize;
    private long  bytesWritten;
    private int   filesDone;
    /**
     * Count of leading characters cut from absolute paths to form entry names; set in finish.
     */
    private int   basePathLength;
    private boolean includeRootDirectory;
    private ZipOutputStream zipOutput;
    /**
     * Exception caught in open, kept until finish reports it.
     */
    private Throwable error;
    /**
     * Starts with a null listener so every notify call is a no-op until setListener is used.
     */
    private ProgressNotifier progressNotifier = new ProgressNotifier(null);

    public interface OnZipListener {
        void onStart();

        void onUpdate(int percent);

        void onSuccess();

        void onError(Throwable error);
    }

    public static class OnZipListenerAdapter implements OnZipListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onUpdate(int percent) {

        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(Throwable error) {

        }
    }

    /**
     * Minimum gap in milliseconds between two onUpdate calls; a value of 100 percent is never held
     * back by it.
     */
    private long updateIntervalMs = 100;

    /**
     * Replaces the notifier, so it must be called before finish for any events to be received.
     */
    public ZipTool setListener(OnZipListener listener) {
        this.progressNotifier = new ProgressNotifier(listener);
        return this;
    }

    /** Prepare the zip. */
    public ZipTool open(File targetFile) {
        this.targetFile = targetFile;
        try {
            // Missing parent directories are created first so the FileOutputStream can be opened;
            // any failure leaves zipOutput null and only surfaces later, in finish.
            File parentFile = targetFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            zipOutput = new ZipOutputStream(new FileOutputStream(targetFile));
        } catch (Exception e) {
            error = e;
        }
        return this;
    }


    public ZipTool addSourcePath(String sourceFile) {
        return addSource(new File(sourceFile));
    }

    /**
     * Add the source file or directory to compress
     */
    public ZipTool addSource(File sourceFile) {
        // Only the most recently given source is written by finish.
        this.sourceFile = sourceFile;
        // Initialize the progress counters
        countFiles(sourceFile);
        return this;
    }

    /**
     * Store entries relative to the source directory itself instead of its parent, leaving out the entry of the directory itself.
     * E.g. zipping up C:\files\myfolder:
     * <p>
     * By default C:\files\myfolder\1.txt will be myfolder/1.txt
     * After this call:
     * <p>
     * C:\files\myfolder\1.txt will be 1.txt
     */
    public ZipTool includeRoot() {
        includeRootDirectory = true;
        return this;
    }

    /** Scan for all the files to zip and initialize the progress counter. */
    private void countFiles(File sourceFile) {
        // E.g. a folder holding 1.txt of 300 bytes and a subfolder with 2.txt of 700 bytes gives
        // fileCount 2 and totalSize 1000.
        if (sourceFile.isDirectory()) {
            fileCount++;
            File[] files = sourceFile.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                countFiles(files[i]);
            }
        } else {
            totalSize += sourceFile.length();
        }
    }

    public void finish() {
        // Start is reported and the throttle clock is reset before any check, so onStart precedes
        // onError as well as onSuccess.
        progressNotifier.notifyStart();
        // No stream means open failed or was never called; the stored error is reported and then
        // cleared.
        if (zipOutput == null) {
            progressNotifier.notifyError(error);
            error = null;
            return;
        }

        File basePath = sourceFile.getParentFile();
        // A source with no parent path, such as a filesystem root or a bare relative name, has no
        // base to cut from, so the archive is closed and an error is reported.
        if (basePath == null) {
            closeZipOutput();
            progressNotifier.notifyError(new Exception("目标文件不能存储在根目录下!"));
            return;
        }
        // With includeRootDirectory files are stored as "1.txt", without includeRootDirectory as "myfolder/1.txt"
        if (includeRootDirectory)
            basePathLength = sourceFile.getAbsolutePath().length() + 1;
        else
            basePathLength = basePath.getAbsolutePath().length() + 1;
        // E.g. for source /sdcard/files/myfolder the base /sdcard/files has 13 characters, so 14
        // are cut and /sdcard/files/myfolder/1.txt becomes myfolder/1.txt; with includeRoot 23 are
        // cut, giving 1.txt. The stream is closed only after the whole tree is written, since
        // closing completes the archive's central directory.
        try {
            writeEntry(sourceFile);
            zipOutput.close();
            progressNotifier.notifySuccess();
        } catch (IOException ex) {
            // On failure the stream is closed quietly before the error is reported; writeEntry has
            // already deleted the target when the failure came from copying a file's bytes.
            closeZipOutput();
            progressNotifier.notifyError(ex);
        }
    }

    /**
     * Closing errors are swallowed, since both callers go on to report an error anyway.
     */
    private void closeZipOutput() {
        try {
            zipOutput.close();
        } catch (IOException ignored) {
        }
    }

    private void writeEntry(File file) throws IOException {
        // Under includeRoot the source itself keeps its plain name, because cutting basePathLength
        // characters from its own path would run past its end. Backslashes become slashes because
        // zip entry names use '/'.
        String relativePath =
                (includeRootDirectory && file.equals(sourceFile)) ?
                        file.getName() :
                        file.getAbsolutePath().substring(basePathLength).replace('\\', '/');
        if (file.isDirectory()) {
            // Under includeRoot the source directory gets no entry of its own; every other
            // directory is stored with a trailing slash, which marks it as a directory entry.
            if (!includeRootDirectory || !file.equals(sourceFile))
                zipOutput.putNextEntry(new ZipEntry(relativePath + "/"));
            // Progress is counted by directories only when there is no file content to measure
            filesDone++;
            // E.g. with 4 directories and no file bytes, the first directory reports 25 percent;
            // the integer division rounds down.
            if (totalSize == 0)
                progressNotifier.notifyUpdate((int) Math.min(100, filesDone * 100 / fileCount));
            // Write every file in this directory
            File[] files = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                writeEntry(files[i]);
            }
        } else {
            // The entry is opened before the existence check, so a file that vanished after it was
            // listed is stored as an empty entry.
            zipOutput.putNextEntry(new ZipEntry(relativePath));
            if (file.exists()) {
                try {
                    FileInputStream fileInput = new FileInputStream(file);
                    try {
                        byte buffer[] = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = fileInput.read(buffer)) != -1) {
                            zipOutput.write(buffer, 0, bytesRead);
                            bytesWritten += bytesRead;
                            // The percent is computed in floating point and capped, e.g. 250 of
                            // 1000 bytes gives 25.
                            progressNotifier.notifyUpdate((int) Math.min(100, (bytesWritten * 100.0 / totalSize)));
                        }
                    } finally {
                        fileInput.close();
                    }
                } catch (IOException e) {
                    //写入文件异常需要删除中间产物目标
                    targetFile.delete();
                    throw e;
                }
            }
        }
    }

    /**
     * Inner class, so it reads the outer updateIntervalMs; lastNotifyTime is set by the start call
     * and by each sent update, and the throttle measures from it.
     */
    private class ProgressNotifier {
        OnZipListener listener;
        long lastNotifyTime;

        ProgressNotifier(OnZipListener listener) {
            this.listener = listener;
        }

        void notifyStart() {
            lastNotifyTime = System.currentTimeMillis();
            if (listener != null) listener.onStart();
        }

        void notifyUpdate(int percent) {
            // E.g. with the default 100 ms, updates 30 and 80 ms after start are dropped, and one
            // at 120 ms is sent and restarts the interval.
            if (listener != null && (percent == 100 || (System.currentTimeMillis() - lastNotifyTime) >= updateIntervalMs)) {
                listener.onUpdate(percent);
                lastNotifyTime = System.currentTimeMillis();
            }
        }

        void notifySuccess() {
            if (listener != null) listener.onSuccess();
        }

        void notifyError(Throwable error) {
            if (listener != null) listener.onError(error);
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------------------------//
    //      Unzip
    //----------------------------------------------------------------------------------------------------------------------------------------------//

    /** Unzip a zip file to the target directory. */
    public static void unzipPath(String zipPath, String destPath) throws IOException {
        unzipFile(new File(zipPath), new File(destPath));
    }

    /** Unzip a zip file to the target directory, keeping the entry paths as they are. */
    public static void unzipFile(File zipFile, File destDir) throws IOException {
        unzipFile(zipFile, destDir, true);
    }

    /** Unzip a zip file to the target directory; without includeRoot a directory prefix shared by all entries is stripped. */
    public static void unzipFile(File zipFile, File destDir, boolean includeRoot) throws IOException {
        // The archive is opened once and closed in the finally block whatever happens; entries are
        // processed in the archive's own order.
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration entries = zip.entries();
            // Computed over a separate enumeration of the same archive before any entry is
            // written.
            String commonPrefix = commonPrefix(zip, includeRoot);

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                InputStream in = zip.getInputStream(entry);

                File fileTmp;
                // A shared prefix is cut only when includeRoot is false and the prefix is a
                // directory name ending in '/'. E.g. myfolder/ turns myfolder/sub/2.txt into
                // sub/2.txt, while a prefix that is a file name leaves names unchanged.
                if (includeRoot || commonPrefix == null || !commonPrefix.endsWith("/"))
                    fileTmp = resolveEntry(destDir, name);
                else
                    fileTmp = resolveEntry(destDir, name.substring(commonPrefix.length()));

                // Directory entries only create the directory. File entries create missing parents
                // and are copied in 1 KB chunks, and the output is closed even when a write fails.
                if (entry.isDirectory()) {
                    in.close();
                    fileTmp.mkdirs();
                } else {
                    File parentFile = fileTmp.getParentFile();
                    if (!parentFile.exists()) parentFile.mkdirs();
                    FileOutputStream out = new FileOutputStream(fileTmp);
                    try {
                        byte buffer[] = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = in.read(buffer)) != -1) {
                            out.write(buffer, 0, bytesRead);
                        }
                    } finally {
                        out.close();
                    }
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    /** Resolves an entry name against the target directory, rejecting names that lead outside of it. */
    private static File resolveEntry(File destDir, String name) throws IOException {
        File file = new File(destDir, name);
        // Canonical paths resolve '..' segments and symbolic links, e.g. an entry ../x under
        // /data/out resolves to /data/x and is rejected.
        String basePath = destDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // Comparing against the base plus a separator stops a sibling such as /data/out2 from
        // passing as inside /data/out.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + name);
        }
        return file;
    }

    /** Returns the first entry name in sorted order if every entry starts with it, otherwise null. */
    @Nullable private static String commonPrefix(ZipFile zip, boolean includeRoot) {
        if (includeRoot) return null;

        // Sorting puts any entry that is a prefix of all the others first, because a string sorts
        // before every longer string that starts with it; only that first name is then tested as
        // the candidate.
        List<String> files = new ArrayList<>();
        String commonPrefix = null;
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            ZipEntry entry;
            while (entries.hasMoreElements()) {
                entry = entries.nextElement();
                files.add(entry.getName());
            }
            Collections.sort(files);

            if (!files.isEmpty()) {
                commonPrefix = files.get(0);
            } else {
                return null;
            }

            for (String file : files) {
                if (!file.startsWith(commonPrefix)) {
                    commonPrefix = null;
                    break;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            commonPrefix = null;
        }

        return commonPrefix;
    }

}
