/*
 * Defines the common shape of a texture pack manifest. Format-specific subclasses map pack id,
 * display name, version value and modules onto their own JSON, while this base keeps the texture
 * name and directory, which are not part of the file. Setters return this so calls can be chained.
 */
package com.sj4399.comm.library.mcpe.model;

import java.io.File;

/**
 * 存放了贴图资料的 manifest.json
 */
public abstract class Manifest {

    public abstract String getManifestFileName();

    public abstract PackKey toPackKey();

    public abstract Manifest setModules(ManifestModule[] modules);

    @SuppressWarnings("UnusedReturnValue") public abstract Manifest setPackId(String uuid);

    public abstract Manifest setDescription(String description);

    /**
     * 获取管理的包ID
     *
     * @return packId
     */
    public abstract String getPackId();

    /**
     * The type depends on the format: a String in ManifestV1, an int[] in ManifestV2.
     */
    public abstract Object getValue();

    /**
     * @return manifest的名字, 是一个显示用的名字
     */
    public abstract String getVersion();

    public abstract Manifest setValue(Object value);

    public String getName() {
        return name;
    }

    public Manifest setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * @return manifest 所在的目录文件对象
     */
    @Deprecated
    public File getDirectoryFile() {
        return directoryFile;
    }

    /**
     * @return manifest 所在的目录文件对象
     */
    public File getDirectory() {
        return getDirectoryFile();
    }

    /**
     * @return manifest 所在的目录完整路径
     */
    public final String getDirectoryPath() {
        // Null until setDirectory has been called.
        return directoryFile == null ? null : directoryFile.getAbsolutePath();
    }

    /**
     * 设置 manifest.json 的所在目录, 这个值和 minecraft 游戏内部无关.
     *
     * @param directory manifest.json 所在目录路径
     */
    @Deprecated
    public Manifest setDirectory(File directory) {
        this.directoryFile = directory;
        return this;
    }

    private File directoryFile;
    private String name;

    /**
     * 代表 Manifest中的一个 module模块
     */
    public abstract static class ManifestModule {
    }
}
