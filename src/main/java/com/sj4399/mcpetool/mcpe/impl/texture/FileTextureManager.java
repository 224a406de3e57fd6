/*
 * Handles versions where packs are imported as zip files into the ImportPaths resource-pack
 * directory. saveTexture unpacks a pack into a temp folder, rewrites its id marker file, re-zips
 * it into that directory, deletes the temp folder and posts a toast on the main thread. Validity
 * checks and manifest reading are delegated to a CnTextureManagerV02 built on the same
 * ImportPaths. Usage checks scan the imported zips for a marker entry or compare manifest
 * directories. Operations not overridden here fall back to NoOpTextureManager.
 */
package com.sj4399.mcpetool.mcpe.impl.texture;

import android.os.Handler;
import android.os.Looper;

import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.v2.ManifestV2;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.ZipTool;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.common.AppDirectories;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.mcpe.McpeFiles;
import com.sj4399.mcpetool.mcpe.exception.TextureUnsupportedException;
import com.sj4399.mcpetool.mcpe.paths.ImportPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileTextureManager extends NoOpTextureManager {
    private ImportPaths manager;
    CnTextureManagerV02 cnManager;
    /**
     * Bound to the main looper so the toast can be posted from whatever thread calls saveTexture.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileTextureManager(ImportPaths manager) {
        this.manager = manager;
        this.cnManager = new CnTextureManagerV02(manager);
    }

    @Override
    public McVersion.TVersion getTextureVersion() {
        return McVersion.TVersion.UNSUPPORT;
    }

    @Override
    public void saveTexture(File file, TextureEntity texture) throws RuntimeException {
        try {
            // Without a TextureEntity, the pack keeps its own file name and gets no id marker.
            File dest = new File(AppDirectories.StoragePaths.textureTempDir, texture == null ? file
                    .getName() : texture.getTitle());
            ZipTool.unzipFile(file, dest, false);
            // marker files named "4399texture<id>" tag a pack with its texture id
            File[] files = McpeFiles.listFiles(dest, pathname -> pathname.getName().startsWith
                    ("4399texture"));
            // Existing markers are removed, so the new id replaces any old one instead of
            // coexisting with it.
            for (File f : files) f.delete();
            if (texture != null) new File(dest,"4399texture"+texture.getId()).createNewFile();
            File resource = new File(manager.getImportResourcePacksPath(), dest.getName());
            // Removes any earlier zip of the same name before the new one is written.
            FileNameUtil.deleteFile(resource);
            new ZipTool().addSource(dest).open(resource).includeRoot().finish();

            FileNameUtil.deleteFile(dest);
        } catch(Exception e){
            // Any failure aborts before the toast, so the toast means the zip was written.
            throw new RuntimeException(e);
        }
        mainHandler.post(() -> ToastUtils.show(McpeApplication.getContext(), "保存成功,请打开游戏<<导入本地材质>>", true));
    }

    @Override
    public Manifest[] getManifests() {
        throw new TextureUnsupportedException("不支持当前版本");
    }

    @Override
    public boolean isValidTexture(File texturePack) {
        return cnManager.isValidTexture(texturePack);
    }

    @Override
    public boolean isTextureExists(String name) {
        File pack = new File(manager.getImportResourcePacksPath(), name);
        // Unlike the directory check in DaoTextureManager, an imported pack here must be a file.
        return pack.exists() && pack.isFile();
    }
    @Override
    public boolean isUsingTextureById(String textureId) {
        // A null id returns false without scanning.
        if (textureId != null) {
            File[] packs = McpeFiles.listFiles(manager.getImportResourcePacksPath());
            for (File pack : packs) {
                // Each zip is closed by try-with-resources. Packs that fail to open or read are
                // skipped. The scan stops at the first zip that holds the matching marker entry.
                try (ZipFile zipFile = CnTextureManagerV02.openZipFile(pack)) {
                    ZipEntry entry = zipFile.getEntry("4399texture" + textureId);
                    if (entry != null) return true;
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }
    @Override
    public boolean isUsingTextureByPath(String path) {
        File file;
        // new File throws NullPointerException on a null path, which is caught and yields false.
        try {
            file = new File(path);
        } catch (Exception ignored) {
            return false;
        }
        Manifest[] manifests = collectManifests();
        for (Manifest manifest : manifests) {
            // File.equals compares abstract paths, so the same folder written differently will not
            // match.
            if (file.equals(manifest.getDirectory()))
                return true;
        }
        return false;
    }

    private Manifest[] collectManifests() {
        // Packs whose manifest cannot be read are left out instead of failing the scan.
        File[] packs = McpeFiles.listFiles(manager.getImportResourcePacksPath());
        List<Manifest> manifests = new ArrayList<>();
        for (File pack : packs) {
            ManifestV2 manifest = cnManager.readManifest(pack);
            if (manifest != null) {
                manifests.add(manifest);
            }
        }
        return manifests.toArray(new Manifest[]{});
    }
}
