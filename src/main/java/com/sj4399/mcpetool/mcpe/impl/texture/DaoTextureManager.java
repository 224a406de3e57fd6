/*
 * Manages installed resource packs through a TextureDao that is fetched from TextureDaoFactory on
 * every call rather than cached. Manifests are read, created and saved through that DAO. The
 * active pack list is a PackKey array that is always read whole with getGlobalPacks and written
 * whole with saveGlobalPacks, so every edit is read, modify, then save. Installing a pack first
 * unpacks it into McpePaths.resourcePacksDir and then registers its manifest. Cleanup, deletion
 * and usage checks are handed to McpeCleanHelper and TextureManagerHelper with this manager passed
 * in.
 */
package com.sj4399.mcpetool.mcpe.impl.texture;

import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.PackKey;
import com.sj4399.comm.library.mcpe.dao.TextureDao;
import com.sj4399.comm.library.mcpe.dao.texture.TextureDaoFactory;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.ListUtils;
import com.sj4399.mcpetool.app.util.TexturePackInstaller;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.mcpe.ITextureManager;
import com.sj4399.mcpetool.mcpe.McpeCleanHelper;
import com.sj4399.mcpetool.mcpe.TextureManagerHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DaoTextureManager implements ITextureManager {

    @Override
    public McVersion.TVersion getTextureVersion() {
        return getDao().getTextureVersion();
    }

    @Override
    public boolean isValidTexture(File texturePack) {
        // Reads the stored manifest, or else builds one from the pack and saves it. If neither
        // works, the pack is deleted from disk and false is returned, so a failed check removes
        // the files. A failed delete is only printed and the result is still false.
        TextureDao dao = getDao();
        Manifest manifest = dao.getManiFest(texturePack);
        if (manifest == null) {
            manifest = dao.newManifest(texturePack);
            if (manifest != null)
                dao.saveManiFest(manifest);
        }
        if (manifest == null) {
            try {
                FileNameUtil.forceDelete(texturePack);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    @Override
    public void checkManifestAndFix(File texturePack) {
        TextureDao dao = getDao();
        Manifest manifest = dao.getManiFest(texturePack);
        // The fallback manifest is built from the pack's name alone, with no second value.
        if (manifest == null)
            manifest = dao.newManifest(texturePack.getName(), null);
        if (manifest == null)
            return;
        // Points the manifest at the pack's actual location before saving, whichever way the
        // manifest was obtained.
        manifest.setDirectory(texturePack);
        dao.saveManiFest(manifest);
    }

    @Override
    public Manifest getManifest(File texturePack) {
        final TextureDao dao = getDao();
        return dao.getManiFest(texturePack);
    }

    @Override
    public Manifest[] getManifests() {
        final TextureDao dao = getDao();
        return dao.getManiFests();
    }


    private static TextureDao getDao() {
        return TextureDaoFactory.getDao();
    }

    @Override
    public PackKey[] getGlobalPacks() {
        return getDao().getGlobalPacks();
    }

    @Override
    public boolean isTextureExists(String name) {
        File pack = new File(McpePaths.resourcePacksDir, name);
        // Only a directory under resourcePacksDir counts; a plain file with that name does not.
        return pack.exists() && pack.isDirectory();
    }

    @Override
    public void saveTexture(File file, TextureEntity texture) {
        // Any installer failure is rethrown unchecked, so the pack is never registered after a
        // failed install.
        try {
            TexturePackInstaller installer = new TexturePackInstaller();
            installer.installTexturePack(file, McpePaths.resourcePacksDir, texture.getTitle(), texture.getId());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The installer was given the title as the pack name, so the same title locates the
        // installed folder here.
        addTexture(new File(McpePaths.resourcePacksDir, texture.getTitle()));
    }

    @Override
    public void addTexture(File texture) {
        Manifest manifest = getManifest(texture);
        // A pack without a readable manifest is silently left unregistered.
        if (manifest != null)
            getDao().saveManiFest(manifest);
    }

    @Override
    public void addTextureOrdered(int pos, Manifest textureManifest) {
        // Copies the list into a mutable one. Any existing key with this pack id is removed first,
        // so the pack ends up only at pos. Example: [A,B,C] with B moved to pos 0 becomes [A,C],
        // then [B,A,C]. pos must be between 0 and the size after removal, or List.add throws.
        List<PackKey> keys = ListUtils.toArrayList(getGlobalPacks());
        PackKey toRemove = null;
        for (PackKey key : keys) {
            if (key.getId().equals(textureManifest.getPackId())) {
                toRemove = key;
                break;
            }
        }
        if (toRemove != null)
            keys.remove(toRemove);
        keys.add(pos, textureManifest.toPackKey());
        getDao().saveGlobalPacks(keys.toArray(new PackKey[]{}));
    }

    @Override
    public void useTexture(List<File> selectedTextures) {
        // Replaces the whole active list with the selection, in selection order. Files without a
        // manifest are skipped, so an empty result matches useDefaultTexture.
        List<PackKey> keys = new ArrayList<>();
        for (File texture : selectedTextures) {
            Manifest manifest = getManifest(texture);
            if (manifest != null)
                keys.add(manifest.toPackKey());
        }
        getDao().saveGlobalPacks(keys.toArray(new PackKey[]{}));
    }

    @Override
    public void useDefaultTexture() {
        // An empty active list.
        getDao().saveGlobalPacks(new PackKey[0]);
    }

    @Override
    public void removeTexture(File texture) {
        // Only unlinks the pack from the active list; its files stay on disk.
        Manifest achievementManifest = getManifest(texture);
        if (achievementManifest == null)
            return;
        TextureDao dao = getDao();
        PackKey[] globalPacks = dao.getGlobalPacks();
        List<PackKey> keys = new ArrayList<>();
        // The copy is needed because Arrays.asList gives a fixed-size list that cannot remove. The
        // loop walks the original array, so removing from the list during iteration is safe. Only
        // the first matching key is removed.
        keys.addAll(Arrays.asList(globalPacks));
        for (PackKey k : globalPacks) {
            if (achievementManifest.getPackId().equals(k.getId())) {
                keys.remove(k);
                break;
            }
        }
        dao.saveGlobalPacks(keys.toArray(new PackKey[]{}));
    }

    @Override
    public void checkAndClearError() {
        McpeCleanHelper.checkAndClear(this);
    }

    @Override
    public void deleteTextureFile(File file) {
        TextureManagerHelper.deleteTextureFile(this, file);
    }

    @Override
    public boolean isUsingTextureById(String textureId) {
        return TextureManagerHelper.isUsingTextureById(this, textureId);
    }

    @Override
    public boolean isUsingTextureByPath(String path) {
        return TextureManagerHelper.isUsingTextureByPath(this, path);
    }

}
