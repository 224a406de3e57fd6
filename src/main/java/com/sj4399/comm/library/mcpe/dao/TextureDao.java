package com.sj4399.comm.library.mcpe.dao;

import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.Pack;
import com.sj4399.comm.library.mcpe.model.PackKey;

import java.io.File;

/**
 * 贴图接口
 */
public interface TextureDao {

    /**
     * Prefix of the marker file inside a pack directory. The rest of that file's name becomes the
     * manifest name (see FileUtils2.findTextureName).
     */
    String ID_PREFIX = "4399texture";

    /**
     * NullTextureDao returns UNSUPPORT here.
     */
    McVersion.TVersion getTextureVersion();

    /**
     * 根据贴图目录下的文件重建所有的 manifest.
     */
    void rebuildAllManifests();

    /**
     * 创建一个新的贴图资源
     *
     * @param name        贴图名字
     * @param description 贴图描述
     * @return 新创建的贴图资源
     */
    Manifest newManifest(String name, String description);

    /**
     * 从一个纹理包目录里获取一份新的manifest文件,但是并不会保存到硬盘上去
     *
     * @param directory 贴图目录
     * @return 根据 贴图目录中的信息新生成的一个 manifest 实例
     */
    Manifest newManifest(File directory);

    /**
     * 读取某个纹理包目录里的manifest文件. 有多个格式的manifest存在的时候,确保读取的格式永远都是优先顺序里的格式.
     */
    Manifest getManiFest(File directory);

    /**
     * 读取某个纹理包目录里的manifest文件. 有多个格式的manifest存在的时候,确保读取的格式永远都是优先顺序里的格式.
     */
    Manifest getManiFest(String directory);

    /**
     * 保存manifest文件，会根据格式版本自动选择文件名
     */
    void saveManiFest(Manifest manifest);

    /**
     * 获取所有的纹理资源
     */
    Manifest[] getManiFests();

    /**
     * 保存所有的纹理资源.
     */
    void saveManiFests(Manifest[] manifests);

    /**
     * mc 客户端当前选择的贴图配置文件
     *
     * @return mc 客户端当前选择的贴图配置文件
     */
    PackKey[] getGlobalPacks();

    /**
     * mc 客户端 保存贴图配置文件
     */
    void saveGlobalPacks(PackKey[] packKeys);

    /**
     * 获取被游戏识别的有效的纹理包资源.
     */
    Pack[] getValidPacks();

    /**
     * 保存被游戏识别的有效的纹理包资源.
     */
    void saveValidPacks(Pack[] packs);

}
