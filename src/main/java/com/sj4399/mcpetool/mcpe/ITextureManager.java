/*
 * Contract for texture packs: checks on whether a pack is active, by id or by directory,
 * validation, reading manifests, adding, removing and deleting pack files, applying a list or the
 * default, ordered insertion, and the texture format version. The resource manager sets read that
 * version, and UNSUPPORT turns the texture feature flag off.
 */
package com.sj4399.mcpetool.mcpe;

import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.PackKey;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.mcpe.exception.TextureUnsupportedException;

import java.io.File;
import java.util.List;

public interface ITextureManager extends IMcpeClean {

    boolean isUsingTextureById(String id);

    boolean isUsingTextureByPath(String dir);

    boolean isValidTexture(File texturePck);

    PackKey[] getGlobalPacks();

    boolean isTextureExists(String key);

    void addTexture(File texture);

    /**
     * TextureManagerHelper's version first calls removeTexture and then deletes the file on disk.
     */
    void deleteTextureFile(File texture);

    void removeTexture(File texture);

    Manifest[] getManifests() throws TextureUnsupportedException;

    Manifest getManifest(File texture);

    void saveTexture(File texturePck, TextureEntity entity) throws RuntimeException;

    void checkManifestAndFix(File texturePck);

    McVersion.TVersion getTextureVersion();

    void useDefaultTexture();

    void useTexture(List<File> textures);

    void addTextureOrdered(int order, Manifest manifest);
}
