/*
 * Serves when the game version has no matching texture support: every query returns null or an
 * empty array, and every save or rebuild does nothing. Callers therefore get a usable DAO object
 * in all cases.
 */
package com.sj4399.comm.library.mcpe.dao.texture;

import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.Pack;
import com.sj4399.comm.library.mcpe.model.PackKey;
import com.sj4399.comm.library.mcpe.dao.TextureDao;

import java.io.File;

/**
 * 一个空的实现. 版本没有对上的时候,使用此实现来表示不提供任何服务
 */
class NullTextureDao implements TextureDao {

    /**
     * UNSUPPORT lets callers tell this DAO apart from a working one before reading or writing
     * packs.
     */
    @Override public McVersion.TVersion getTextureVersion() {
        return McVersion.TVersion.UNSUPPORT;
    }

    @Override public void rebuildAllManifests() {
    }

    /**
     * Callers of the single-manifest methods must handle null here.
     */
    @Override public Manifest newManifest(String name, String description) {
        return null;
    }

    @Override public Manifest newManifest(File directory) {
        return null;
    }

    @Override public Manifest getManiFest(File directory) {
        return null;
    }

    @Override public Manifest getManiFest(String directory) {
        return null;
    }

    @Override public void saveManiFest(Manifest manifest) {
    }

    @Override public Manifest[] getManiFests() {
        return new Manifest[0];
    }

    @Override public void saveManiFests(Manifest[] manifests) {
    }

    @Override public PackKey[] getGlobalPacks() {
        return new PackKey[0];
    }

    @Override public void saveGlobalPacks(PackKey[] packKeys) {
    }

    @Override public Pack[] getValidPacks() {
        return new Pack[0];
    }

    @Override public void saveValidPacks(Pack[] packs) {
    }
}
