/*
 * Extracts and packs folders it treats as maps, using the zip4j library. Each method blocks the
 * calling thread while polling the library's ProgressMonitor every 100 ms and passes percentages
 * to the optional ZipUtilListener. Extraction goes into a tmp folder under the given path.
 * isMapDirectory then looks for a single top folder holding level files and a db directory; the
 * marker file inside it is removed, and moveUnzippedMap moves the folder next to tmp under a free
 * name. unzipMap handles one archive and returns the moved folder, unzipAll handles a list, and
 * zipAll writes each folder to a timestamped archive.
 */
package com.sj4399.comm.library.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.progress.ProgressMonitor;

public class ZipUtil {

    /**
     * Public and also set through setListener; every use checks it for null first, so it may stay
     * unset.
     */
    public ZipUtilListener listener;

    /**
     * Processes the archives in order and stops with an exception at the first invalid archive or
     * failed extraction, which skips onSuccess. An archive that is not a map only triggers
     * onError; the loop continues, and onSuccess is still called at the end.
     */
    public void unzipAll(List<File> zipFiles, String zipFilePath) throws ZipException, InterruptedException, IOException {
        for (int i = 0, size = zipFiles.size(); i < size; i++) {
            File tempDir = new File(zipFilePath, "tmp");
            FileNameUtil.clearDirectory(tempDir);// clear temp file
            if (tempDir.isDirectory() && !tempDir.exists()) {
                tempDir.mkdir();
            }

            ZipFile zipFile = new ZipFile(zipFiles.get(i));
            // Entry names in the archive are decoded as GBK.
            zipFile.setFileNameCharset("GBK");
            if (!zipFile.isValidZipFile()) {
                throw new ZipException("file error!");
            }

            ProgressMonitor progressMonitor = zipFile.getProgressMonitor();
            // In thread mode extractAll returns at once and the work runs in the background, so
            // the loop below waits by polling the monitor's state.
            zipFile.setRunInThread(true);
            zipFile.extractAll(tempDir.getPath());
            // poll while the monitor reports the task as running
            while (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {
                int percentDone = progressMonitor.getPercentDone();
                // Scales this archive's percent into its share of the whole list, e.g. the second
                // of 3 archives at 60 percent gives 60/3 + 1*100/3 = 20 + 33 = 53.
                percentDone = percentDone / size + i * 100 / size;
                if (listener != null) listener.onUpdate(percentDone);

                // you should sleep the current thread

                Thread.sleep(100);
            }
            // The result is checked only after the monitor stops being busy, so a failed
            // extraction surfaces here as an exception.
            if (progressMonitor.getResult() == ProgressMonitor.RESULT_ERROR) {
                throw new ZipException("unzip error!");
            }

            // A map folder has its marker deleted, is moved out under its own name, and tmp is
            // then removed; in the other branch tmp is not deleted here.
            if (isMapDirectory(tempDir)) {
                //delete the map marker file
                deleteMapMarker(tempDir);

                //mv file to real dir
                File file = moveUnzippedMap(tempDir, null);
                if (file != null) {

                }
                FileNameUtil.deleteFile(tempDir.getPath());
            } else {
                if (listener != null) listener.onError("不是地图文件");
            }
        }

        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Returns the moved folder, or null when the extraction is not a map or the move fails;
     * progress here is the raw percent of the single archive.
     */
    public File unzipMap(File zipFile, String zipFilePath, String unzippedDirName, String createMarkName) throws ZipException, InterruptedException, IOException {
        File tempDir = new File(zipFilePath, "tmp");
        FileNameUtil.clearDirectory(tempDir);// clear temp file
        if (tempDir.isDirectory() && !tempDir.exists()) {
            tempDir.mkdir();
        }

        ZipFile temp = new ZipFile(zipFile);
        temp.setFileNameCharset("GBK");
        if (!temp.isValidZipFile()) {
            throw new ZipException("file error!");
        }

        ProgressMonitor progressMonitor = temp.getProgressMonitor();
        temp.setRunInThread(true);
        temp.extractAll(tempDir.getPath());
        // poll while the monitor reports the task as running
        while (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {
            int percentDone = progressMonitor.getPercentDone();
            if (listener != null) listener.onUpdate(percentDone);

            // you should sleep the current thread
            Thread.sleep(100);
        }
        if (progressMonitor.getResult() == ProgressMonitor.RESULT_ERROR) {
            throw new ZipException("unzip error!");
        }

        // Stays null when the extraction is not a map, in which case tmp is left in place.
        File mapDirectory = null;

        if (isMapDirectory(tempDir)) {
            //delete the map marker file
            deleteMapMarker(tempDir);
            //mv file to real dir
            mapDirectory = moveUnzippedMap(tempDir, unzippedDirName);
            if (mapDirectory != null) {
                String[] levelLists = mapDirectory.list(
                        (File dir, String name) -> name.equals("level.dat")
                );

                String[] levelOldLists = mapDirectory.list(
                        (File dir, String name) -> name.equals("level.dat_old")
                );

                //删除level.dat（如果存在level.dat_old）
                if (!StringUtils.isEmpty(levelLists) && !StringUtils.isEmpty(levelOldLists)) {
                    File level = new File(mapDirectory, "level.dat");
                    level.delete();
                }

                // The new marker is written into the final folder, after the move.
                createMapMarker(mapDirectory, createMarkName);
            }
            FileNameUtil.deleteFile(tempDir.getPath());
        }
        return mapDirectory;
    }

    /**
     * Each folder is packed into its own archive in zipFileDir. A failure deletes that partial
     * archive and throws, which leaves earlier archives in place and skips onSuccess.
     */
    public void zipAll(List<File> files, String zipFileDir) throws ZipException, InterruptedException {
        int size = files.size();

        for (int i = 0; i < size; i++) {
            String archiveName = buildArchiveName(files.get(i), zipFileDir);
            ZipFile zipFile = new ZipFile(archiveName);
            zipFile.setFileNameCharset("GBK");
            ProgressMonitor progressMonitor = zipFile.getProgressMonitor();
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(8);
            parameters.setCompressionLevel(5);
            zipFile.setRunInThread(true);
            // Runs in zip4j's own thread like extraction, so progress is polled again and scaled
            // the same way as in unzipAll.
            zipFile.createZipFileFromFolder(files.get(i), parameters, false, 0L);

            // poll while the monitor reports the task as running
            while (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {
                int percentDone = progressMonitor.getPercentDone();

                percentDone = percentDone / size + i * 100 / size;
                if (listener != null) listener.onUpdate(percentDone);

                // you should sleep the current thread
                Thread.sleep(100);
            }
            if (progressMonitor.getResult() == ProgressMonitor.RESULT_ERROR) {
                new File(archiveName).delete();
                throw new ZipException("zip error!");
            }
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** 解压后的文件: 检查是否是map文件夹 */
    private boolean isMapDirectory(File parentFile) {
        // Counts down from 2: each level.dat or level.dat_old name and a db directory take one
        // off. So level.dat plus a db folder passes, and so do both level files without db.
        if (parentFile == null) return false;
        File[] files = parentFile.listFiles();
        if (files != null && files.length == 1) {
            File[] levels = files[0].listFiles();
            int levelCount = 2;
            // If the single child is a plain file, listFiles gives null and the loop throws; the
            // exception is logged and the result is false.
            try {
                for (File file : levels) {
                    String name = file.getName();
                    if ("level.dat".equals(name) || "level.dat_old".equals(name)) {
                        levelCount--;

                } else if ("db".equals(name)) {
                        if (file.isDirectory()) {
                            levelCount--;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.warn("ziputil", e.getMessage());
            }
            if (levelCount <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the first listed entry of the single top folder whose name contains map, matching
     * the layout that isMapDirectory accepted.
     */
    private void deleteMapMarker(File parentFile) {
        if (parentFile != null) {
            File[] files = parentFile.listFiles();
            if (files != null && files.length == 1) {
                File[] levels = files[0].listFiles();
                for (File file : levels) {
                    if (file.getName().contains("map")) {
                        FileNameUtil.deleteFile(file.getPath());
                        break;
                    }
                }
            }
        }

    }

    /**
     * 创建map-mode文件
     *
     * @param parentFile
     * @param createMarkName
     */
    private void createMapMarker(File parentFile, String createMarkName) throws IOException {
        // An empty name leaves the folder untouched. Otherwise the first listed regular file
        // starting with map is deleted and an empty file named map plus the given name is created,
        // e.g. name 3 gives map3.
        if (!StringUtils.isEmpty(createMarkName)) {
            //删除map%d文件
            File[] mapFiles = parentFile.listFiles((File file) -> file.isFile());
            for (File file : mapFiles) {
                if (file.getName().startsWith("map")) {
                    FileNameUtil.deleteFile(file.getPath());
                    break;
                }
            }
            //创建新的map%d文件
            File file = new File(parentFile.getPath(), "map" + createMarkName);
            file.createNewFile();
        }
    }

    /**
     * Moves the single child of tmp into tmp's parent folder; anything other than exactly one
     * child gives null, as does a failed move, which is logged.
     */
    private File moveUnzippedMap(File tempDir, String destFileName) {
        if (tempDir != null) {
            File[] files = tempDir.listFiles();
            if (files.length == 1) {
                File mapFile = files[0];
                // Without a requested name the extracted folder keeps its own name.
                if (destFileName == null) {
                    destFileName = mapFile.getName();
                }

                String parentPath = tempDir.getParent();


                File destFile = new File(parentPath, destFileName);

                String prefix = destFile.getName();
                int count = 0;
                // A taken name gets a counter suffix, e.g. with World and World(1) present the
                // folder becomes World(2).
                while (destFile.exists()) {
                    count++;
                    destFile = new File(parentPath, prefix + "(" + count + ")");
                }

                try {
                    FileNameUtil.move(mapFile, destFile);
                    return destFile;
                } catch (IOException e) {
                    Logger.error("MapDownloadFinishManager", "  unzip:   " + e.getMessage());
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return null;
    }

    /**
     * 设置地图下载或解压或压缩回调
     *
     * @param listener
     */
    public void setListener(ZipUtilListener listener) {
        this.listener = listener;
    }

    private String buildArchiveName(File file, String zipFileDir) {
        // The archive name is the folder name followed by the month, a two-digit day and
        // hour_minute_second; Locale.US keeps the digits ASCII.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMdd-HH_mm_ss", Locale.US);
        String date = df.format(new Date());

        return zipFileDir + File.separator + file.getName() + date + ".zip";
    }

    /**
     * onError is called only by unzipAll, with a message, for an archive that is not a map.
     */
    public interface ZipUtilListener {
        /**
         * 当地图压缩解压等文件处理时完成
         */
        void onSuccess();

        /**
         * 进度百分比更新
         *
         * @param percentDone
         */
        void onUpdate(int percentDone);

        void onError(String msg);
    }
}
