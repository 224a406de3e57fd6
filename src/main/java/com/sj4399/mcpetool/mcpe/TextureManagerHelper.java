/*
 * Static helper versions of texture manager operations. Four of them ignore the manager and return
 * false, an empty array or nothing; the others delete a pack after removing it from the manager,
 * or combine the manager's manifests with its global packs to decide whether a pack is in use.
 */
package com.sj4399.mcpetool.mcpe;

import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.mcpe.model.PackKey;
import com.sj4399.comm.library.utils.FileNameUtil;

import java.io.File;

public abstract class TextureManagerHelper {

    public static boolean isValidTexture(ITextureManager manager, File file) {
        return false;
    }

    public static void addTexture(ITextureManager manager, File texture) {
    }

    public static PackKey[] getGlobalPacks(ITextureManager manager) {
        return new PackKey[0];
    }

    public static boolean isTextureExists(ITextureManager manager, String key) {
        return false;
    }

    public static void deleteTextureFile(ITextureManager manager, File texture) {
        // Removal from the manager comes before the file delete, so the manager is told first.
        manager.removeTexture(texture);
        FileNameUtil.deleteFile(texture);
    }

    /**
     * True when some manifest whose name equals id shares its pack id with any global pack; a null
     * id returns false without reading manifests.
     */
    public static boolean isUsingTextureById(ITextureManager textureManager, String id) {
        boolean flag = false;
        if (id != null) {
            // getManifests is not caught here, so an unchecked TextureUnsupportedException from an
            // unsupported manager passes straight to the caller.
            Manifest[] manifests = textureManager.getManifests();
            PackKey[] packs = textureManager.getGlobalPacks();
            for (Manifest item : manifests) {
                if (id.equals(item.getName())) {
                    for (PackKey pack : packs) {
                        if (McpeFiles.isSameManifest(item, pack)) {
                            flag = true;
                            // This break leaves only the inner loop, so later manifests are still
                            // scanned even after a match.
                            break;
                        }
                    }
                }
            }
        }

        return flag;
    }

    /**
     * Same test, matched by comparing each manifest's directory with a File built from path; a
     * null path makes the File constructor throw, which the catch turns into false.
     */
    public static boolean isUsingTextureByPath(ITextureManager textureManager, String path) {
        boolean flag = false;
        File target;
        try {
            target = new File(path);
        } catch (Exception ex) {
            return flag;
        }

        Manifest[] manifests = textureManager.getManifests();
        PackKey[] packs = textureManager.getGlobalPacks();
        for (Manifest item : manifests) {
            // File.equals compares abstract paths, so a relative path will not equal an absolute
            // manifest directory.
            if (target.equals(item.getDirectory())) {
                for (PackKey pack : packs) {
                    if (McpeFiles.isSameManifest(item, pack)) {
                        flag = true;
                        break;
                    }
                }
            }
        }

        return flag;
    }
}
