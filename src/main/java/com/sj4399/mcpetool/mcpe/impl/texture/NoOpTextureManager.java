/*
 * Fallback manager for unsupported setups, and the base class of FileTextureManager. Mutating
 * operations do nothing, lookups return null, false or UNSUPPORT, and getManifests throws
 * TextureUnsupportedException. The remaining operations pass this to TextureManagerHelper or
 * McpeCleanHelper, so any calls those helpers make back on it reach the no-op answers or a
 * subclass's overrides.
 */
package com.sj4399.mcpetool.mcpe.impl.texture;

import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.PackKey;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.mcpe.ITextureManager;
import com.sj4399.mcpetool.mcpe.McpeCleanHelper;
import com.sj4399.mcpetool.mcpe.TextureManagerHelper;
import com.sj4399.mcpetool.mcpe.exception.TextureUnsupportedException;

import java.io.File;
import java.util.List;

public class NoOpTextureManager implements ITextureManager {
    @Override
    public McVersion.TVersion getTextureVersion() {
        return McVersion.TVersion.UNSUPPORT;
    }

    @Override
    public Manifest getManifest(File texture) {
        // Never finds a manifest, so anything that needs one sees no pack.
        return null;
    }

    @Override
    public Manifest[] getManifests() {
        // Throws instead of returning an empty array, so callers must catch
        // TextureUnsupportedException.
        throw new TextureUnsupportedException("未安装游戏或者不支持当前版本");
    }

    @Override
    public void saveTexture(File file, TextureEntity texture) throws RuntimeException {
    }

    @Override
    public void addTexture(File texture) {
    }

    @Override
    public void addTextureOrdered(int pos, Manifest textureManifest) {
    }

    @Override
    public void useTexture(List<File> selectedTextures) {
    }

    @Override
    public void useDefaultTexture() {
    }

    @Override
    public void removeTexture(File texture) {

    }

    @Override
    public boolean isUsingTextureById(String textureId) {
        return false;
    }

    @Override
    public boolean isUsingTextureByPath(String path) {
        return false;
    }

    @Override
    public void checkAndClearError() {
        McpeCleanHelper.checkAndClear(this);
    }

    @Override
    public void checkManifestAndFix(File texture) {
        // Delegates to the helper's addTexture rather than repairing a manifest.
        TextureManagerHelper.addTexture(this, texture);
    }

    @Override
    public void deleteTextureFile(File texturePack) {
        TextureManagerHelper.deleteTextureFile(this, texturePack);
    }

    @Override
    public PackKey[] getGlobalPacks() {
        return TextureManagerHelper.getGlobalPacks(this);
    }

    @Override
    public boolean isTextureExists(String name) {
        return TextureManagerHelper.isTextureExists(this, name);
    }

    @Override
    public boolean isValidTexture(File texturePack) {
        return TextureManagerHelper.isValidTexture(this, texturePack);
    }
}
