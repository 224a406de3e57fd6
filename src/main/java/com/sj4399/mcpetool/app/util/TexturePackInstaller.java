/*
 * Installs texture packs from zip archives. Each archive is unzipped into a free temporary folder
 * under the output folder. The single top-level entry, or the whole extraction, is then moved to a
 * folder named after the pack. The result is checked with the texture manager, and invalid results
 * are deleted. Before any extraction, every entry's resolved path must stay inside the temporary
 * folder. Progress and errors go to the optional listener. The single-pack path also writes a
 * marker file carrying the given suffix.
 */
package com.sj4399.mcpetool.app.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.ZipTool;
import com.sj4399.comm.library.utils.ZipUtil;
import com.sj4399.mcpetool.mcpe.IMcpeResManager;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

public class TexturePackInstaller {
    /**
     * Resource manager obtained once per installer and used for texture validation and manifest
     * repair.
     */
    private IMcpeResManager resManager = McpeResManagers.getResManager();
    public ZipUtil.ZipUtilListener listener;

    /**
     * 安装材质包步骤:
     * 1.解压到临时文件夹
     * 2.根据返回的路径进行材质包的校验
     * 3.移动符合要求的到指定的文件名
     * 4.标识符合要求的材质包
     *
     * @param zipFile     要安装的材质包zip文件地址
     * @param unzipFolder 输出的地址
     * @param name_zipped 安装后的文件夹名字
     * @param name_md5    标识文件名的后缀
     */
    public void installTexturePack(File zipFile, String unzipFolder, String name_zipped, String name_md5)
            throws ZipException, InterruptedException, IOException {
        // Chooses a temp folder name not yet in use: "tmp", then "tmp(1)", "tmp(2)" and so on.
        File tmpDir = new File(unzipFolder, "tmp");
        String tmpName = tmpDir.getName();
        int count = 0;
        while (tmpDir.exists()) {
            count++;
            String newName = tmpName + "(" + count + ")";
            tmpDir = new File(unzipFolder, newName);
        }
        if (tmpDir.isDirectory() && !tmpDir.exists()) {
            tmpDir.mkdir();
        }
        ZipFile sourceArchive = new ZipFile(zipFile);
        // When the archive is valid, any entry that would resolve outside the temp folder throws
        // ZipException before anything is extracted.
        if (sourceArchive.isValidZipFile()) {
            checkEntryPaths(sourceArchive, tmpDir);
        }
        try {
            // With a listener, progress is reported only as 0 before and 100 after the unzip, with
            // no steps in between.
            if(listener!=null){
                listener.onUpdate(0);
                ZipTool.unzipFile(zipFile, tmpDir);
                listener.onUpdate(100);
            }
            else
                ZipTool.unzipFile(zipFile, tmpDir);
        } catch (IOException e) {
            // The listener hears the failure, and the exception is still rethrown to the caller.
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            throw e;

        }
        File dstTexturePack = resolveExtractDir(tmpDir, name_zipped);

        // The temp folder is removed after the move, so only the final pack folder remains.
        FileNameUtil.deleteFile(tmpDir.getPath());
        if (!isValidTexturePack(dstTexturePack)) {
            FileNameUtil.deleteFile(dstTexturePack.getPath());
            throw new IOException("当前版本不支持的材质包");
        }
        fixManifest(dstTexturePack);
        // Marking happens only after validation and manifest repair succeed.
        markTexturePack(dstTexturePack, name_md5);

    }

    //校验是否是存材质包
    private boolean isValidTexturePack(File textureFolder) throws IOException {
        return resManager.getTextureManager().isValidTexture(textureFolder);
    }


    //标识为4399的texture包
    private void markTexturePack(File textureFolder, String name_md5) throws IOException {
        // Removes earlier "4399texture" marker files before writing the new one, so a folder has
        // at most one marker. An empty or unreadable folder gets no marker.
        File[] files = textureFolder.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith("4399texture")) {
                    FileNameUtil.deleteFile(file.getPath());
                }
            }
            new File(textureFolder.getPath(), "4399texture" + name_md5).createNewFile();
        }

    }

    //检查并修复材质包的manifest
    private void fixManifest(File textureFolder) {
        resManager.getTextureManager().checkManifestAndFix(textureFolder);
    }

    public void installTexturePacks(List<File> zipFiles, String unzipFolder)
            throws ZipException, InterruptedException, IOException {
        // Every pack reuses the same "tmp" folder, which is prepared again at the start of each
        // pass and deleted after its move.
        int length = zipFiles.size();
        for (int i = 0; i < length; i++) {
            File tempPath = new File(unzipFolder, "tmp");
            FileNameUtil.prepareDirectory(tempPath);
            if (tempPath.isDirectory() && !tempPath.exists()) {
                tempPath.mkdir();
            }
            File zipFile = zipFiles.get(i);
            ZipFile zipArchive = new ZipFile(zipFile);
            // Entry names are decoded as GBK, so Chinese file names in the archive extract
            // correctly.
            zipArchive.setFileNameCharset("GBK");
            if (!zipArchive.isValidZipFile()) {
                throw new ZipException("file error!");
            }
            checkEntryPaths(zipArchive, tempPath);
            ProgressMonitor progressMonitor = zipArchive.getProgressMonitor();
            // Extraction runs on a worker thread; the loop below blocks this thread, sleeping 100
            // ms between checks, until the state is no longer 1.
            zipArchive.setRunInThread(true);
            zipArchive.extractAll(tempPath.getPath());
            // 解压在后台线程进行,轮询进度直到完成
            while (progressMonitor.getState() == 1) {
                // Each pack gets an equal share of 0..100 with integer division. For example, with
                // 4 packs, the third (i=2) at 50% gives 50/4 + 200/4 = 12 + 50 = 62.
                int percent = progressMonitor.getPercentDone() / length + (100 * i / length);
                if (listener != null) {
                    listener.onUpdate(percent);
                }
                Thread.sleep(100);
            }
            // The target folder is named after the zip file, so "Pack.zip" installs as "Pack".
            File toWorkFolder = resolveExtractDir(tempPath, zipFile.getName());
            FileNameUtil.deleteFile(tempPath.getPath());
            if (!isValidTexturePack(toWorkFolder)) {
                FileNameUtil.deleteFile(toWorkFolder.getPath());
                throw new IOException("当前版本不支持的材质包");
            }
            fixManifest(toWorkFolder);
        }
        // onSuccess fires once, only after every pack has installed; any throw stops the batch
        // early.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * 解析出真实的解压zip包
     *
     * @param imaginaryPath 解压的临时目录
     * @param expectedName  期望的名字
     * @return 对应的文件夹,临时目录为null时返回null
     */
    private File resolveExtractDir(File imaginaryPath, String expectedName) throws IOException {
        // A single top-level entry is moved itself, and several entries move the whole temp
        // folder. With no entries nothing is moved, but the target path is still returned.
        if (imaginaryPath != null) {
            File[] files = imaginaryPath.listFiles();
            if (files == null) {
                files = new File[0];
            }
            File contentPath = files.length > 0 ? files[0] : null;
            String basePath = imaginaryPath.getParent();
            // A ".zip" ending is stripped in any letter case, so "Pack.ZIP" gives "Pack"; other
            // names are used unchanged.
            String suffix = (expectedName.toLowerCase().endsWith(".zip")) ? expectedName.substring(0, expectedName.length() - 4) : expectedName;
            File finalFile = new File(basePath, suffix);
            // An existing target is deleted first, and the call fails if it survives, so an old
            // pack is never merged with the new one.
            if (finalFile.exists()) {
                FileNameUtil.deleteFile(finalFile.getCanonicalPath());
                if (finalFile.exists()) {
                    throw new IOException("cannot delete " + finalFile.getPath());
                }
            }
            try {

                //只有一个顶层条目时,移动该条目
                if (files.length == 1) {
                    FileNameUtil.move(contentPath, finalFile);
                    return finalFile;
                }

                //有多个顶层条目时,移动整个解压目录
                else if (files.length > 1) {
                    FileNameUtil.move(imaginaryPath, finalFile);
                }
                return finalFile;

            } catch (IOException e) {
                // A failed move is logged and rethrown.
                ThrowableExtension.printStackTrace(e);
                throw e;
            }

        }
        return null;
    }

    //确认zip中的每个条目都解压在目标文件夹内
    private void checkEntryPaths(ZipFile zipArchive, File destDir) throws ZipException, IOException {
        // Canonical paths resolve ".." and links. An entry such as "../x" resolves outside the
        // folder and is rejected. The trailing separator stops a sibling like "tmp2" from passing
        // as inside "tmp".
        String destPath = destDir.getCanonicalPath();
        String destPrefix = destPath + File.separator;
        for (Object header : zipArchive.getFileHeaders()) {
            String entryName = ((FileHeader) header).getFileName();
            String entryPath = new File(destDir, entryName).getCanonicalPath();
            if (!entryPath.equals(destPath) && !entryPath.startsWith(destPrefix)) {
                throw new ZipException("file error!");
            }
        }
    }

    /**
     * Assigning the public field directly has the same effect; the listener is read at each
     * progress, error and success point.
     */
    public void setListener(ZipUtil.ZipUtilListener listener) {
        this.listener = listener;
    }
}
