/*
 * Holds the disk logic shared by local texture DAOs: listing pack directories under
 * getBaseDirectory(), resolving a directory name to a manifest, and ordering candidate manifest
 * file names with the subclass's preferred one first. Subclasses supply the base directory, the
 * preferred name and the per-manifest create, load and save, which rebuildAllManifests and
 * saveManiFests call in turn.
 */
package com.sj4399.comm.library.mcpe.dao.texture;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.dao.TextureDao;
import com.sj4399.comm.library.utils.Paths;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 和本地硬盘贴图文件操作相关的基础逻辑.
 */
abstract class LocalTextureDao implements TextureDao {

    /**
     * Candidate manifest file names in lookup order, fixed once in the constructor.
     */
    private String[] fileNames;

    protected Gson gson = new GsonBuilder().setPrettyPrinting()
                                           .excludeFieldsWithoutExposeAnnotation()
                                           .create();

    private static final String[] MANIFEST_FILE_NAMES = {
            "manifest.json", "pack_manifest.json",
            "manifest.json" + "_old", "pack_manifest.json" + "_old",
    };

    protected abstract String getBaseDirectory();

    protected abstract String getPreferredFileName();


    /**
     * getPreferredFileName() runs here, before subclass fields are initialised, so overrides must
     * not depend on instance fields.
     */
    public LocalTextureDao() {
        // 优先使用 getPreferredFileName() 指定的文件名
        this.fileNames = buildFileNames();
    }

    /**
     * Builds a manifest for each direct subdirectory and saves it. Directories where newManifest
     * returns null are skipped, and a missing base directory does nothing.
     */
    @Override public void rebuildAllManifests() {
        File[] files = new File(getBaseDirectory()).listFiles(new FileFilter() {
            @Override public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        if (files != null && files.length != 0) {
            for (File file : files) {
                Manifest man = newManifest(file);
                if (man != null) {
                    saveManiFest(man);
                }
            }
        }
    }

    @Override public Manifest getManiFest(String directory) {
        // Keeps only the part after the last slash, so "a/b/pack1" becomes "pack1" and a name with
        // no slash stays as is. The pack is then looked up under the base directory, not at the
        // given path.
        String dirName = directory.replaceAll("^.*/(.*?)$", "$1");
        String dirPath = Paths.concat(getBaseDirectory(), new String[]{dirName});
        return getManiFest(new File(dirPath));
    }

    @Override public void saveManiFests(Manifest[] manifests) {
        for (Manifest manifest : manifests) {
            saveManiFest(manifest);
        }
    }

    protected String[] getModuleFiles() {
        return fileNames;
    }

    private String[] buildFileNames() {
        // With "pack_manifest.json" preferred, the sorted copy is pack_manifest.json,
        // manifest.json, manifest.json_old, pack_manifest.json_old: the preferred name first, the
        // rest in String order.
        String[] copy = Arrays.copyOf(MANIFEST_FILE_NAMES, MANIFEST_FILE_NAMES.length);
        Arrays.sort(copy, new Comparator() {
            @Override public int compare(Object o1, Object o2) {
                return compareStrings((String) o1, (String) o2);
            }

            public int compareStrings(String s0, String s1) {
                if (getPreferredFileName().equals(s0)) {
                    return -1;
                } else if (getPreferredFileName().equals(s1)) {
                    return 1;
                } else {
                    return s0.compareTo(s1);
                }
            }
        });
        return copy;
    }
}
