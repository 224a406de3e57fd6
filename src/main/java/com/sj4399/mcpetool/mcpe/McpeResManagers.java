/*
 * Static entry point that picks a resource manager set for the current game package on every call
 * and forwards map, skin, script and texture requests to it. Minecraft packages get the built-in
 * set, non-channel packages the fallback, and channel packages a set chosen by version, with the
 * fallback used when that choice fails. Because selection is repeated per call, switching the
 * current package changes which managers later calls reach.
 */
package com.sj4399.mcpetool.mcpe;

import android.content.pm.PackageInfo;

import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.mcpe.exception.JsUnsupportedException;
import com.sj4399.mcpetool.mcpe.exception.MapUnsupportedException;
import com.sj4399.mcpetool.mcpe.exception.SkinUnsupportedException;
import com.sj4399.mcpetool.mcpe.exception.TextureUnsupportedException;
import com.sj4399.mcpetool.mcpe.paths.FeatureFlags;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;

import java.io.File;
import java.util.List;

public class McpeResManagers {

    public static IMcpeResManager getResManager() {
        IMcpeResManager ret;

        String pkg = McpePackageUtil.getCurrentPackage();
        // The Minecraft check runs before the channel check, so a package that passes both gets
        // the built-in set.
        if (McpePackageUtil.isMinecraftPackage(pkg)) {
            ret = McpeResManagerBuiltin.getInstance();
        } else if (!McpePackageUtil.isChannelPackage(pkg)) {
            ret = McpeResManagerFallback.getInstance();
        } else {
            try {
                ret = createResManager(pkg);
            } catch (Exception e) {
                ret = McpeResManagerFallback.getInstance();
            }
        }

        return ret;
    }

    private static IMcpeResManager createResManager(String pkg) throws RuntimeException {
        final McpeResManagerBase ret;

        PackageInfo pkgInfo = McpePackageUtil.getCurrentPackageInfo();
        // A null package info becomes an exception so getResManager falls back.
        if (pkgInfo == null) {
            throw new RuntimeException();
        }
        // Keeps only the leading major.minor digits: 0.4.2 becomes 0.4 and 1.2.13 becomes 1.2; a
        // name not matching that pattern stays whole, and parseFloat may then throw.
        String ver = pkgInfo.versionName.replaceAll("^(\\d+\\.\\d+).*$", "$1");
        float verNumber = Float.parseFloat(ver);
        // Exactly 0.2 takes the V02 set, other values below 0.4 such as 0.3 are rejected, and 0.4
        // upward, including 1.2, take the V04 set; a name of 0.10 parses as 0.1 and is rejected.
        if (Float.compare(verNumber, 0.2f) == 0) {
            ret = McpeResManagerV02.getInstance(pkg);
        } else if (Float.compare(verNumber, 0.4f) < 0) {
            throw new RuntimeException();
        } else {
            ret = McpeResManagerV04.getInstance(pkg);
        }

        return ret;
    }

    public static ISkinManager getSkinManager() {
        return getResManager().getSkinManager();
    }

    public static IJsManager getJsManager() {
        return getResManager().getJsManager();
    }

    public static ITextureManager getTextureManager() {
        return getResManager().getTextureManager();
    }

    public static void checkAndClearError() {
        getResManager().checkAndClearError();
    }

    public static FeatureFlags getSupportOptions() {
        return getResManager().getSupportOptions();
    }

    public static List<McWorldItem> getLocalMaps() throws MapUnsupportedException {
        return getResManager().getMapManager().getLocalMaps();
    }

    public static List<String> getLocalMapIds() {
        return getResManager().getMapManager().getLocalMapIds();
    }

    public static boolean isMapExists(String key) {
        return getResManager().getMapManager().isMapExists(key);
    }

    public static File saveMap(String path, String suffix, String label) throws Exception {
        return getResManager().getMapManager().saveMap(path, suffix, label);
    }

    public static void deleteMap(String uniqueId) {
        // Accepts either a world folder path or a bare id: an existing directory is reduced to its
        // folder name before the map manager deletes it, and anything else is passed through
        // unchanged.
        File checkFile = new File(uniqueId);
        IMapManager mapManager = getResManager().getMapManager();
        if (checkFile.exists() && checkFile.isDirectory()) {
            mapManager.deleteMap(checkFile.getName());
        } else {
            mapManager.deleteMap(uniqueId);
        }
    }

    public static File[] getLocalSkins() throws SkinUnsupportedException {
        return getResManager().getSkinManager().getLocalSkins();
    }

    public static File saveSkin(String path, String suffix) throws Exception {
        // The second argument reaches saveSkin as its label parameter.
        return getResManager().getSkinManager().saveSkin(path, suffix);
    }

    public static void useSkin(String key, String path) throws Exception {
        getResManager().getSkinManager().useSkin(key, path);
    }

    public static void useDefaultSkin() throws Exception {
        getResManager().getSkinManager().useDefaultSkin();
    }

    public static boolean isUsingSkin(String key) {
        return getResManager().getSkinManager().isUsingSkin(key);
    }

    public static File[] getLocalJsAddons() throws JsUnsupportedException {
        return getResManager().getJsManager().getLocalJsAddons();
    }

    /**
     * Support is read from the resource pack import flag of whichever manager is current.
     */
    public static boolean isSupported() {
        // Under the built-in set this flag follows the texture version; the V02 and V04 sets never
        // set it, so they report the FeatureFlags default.
        return getResManager().getSupportOptions().isImportResourcePackEnabled();
    }

    public static Manifest[] getManifests() throws TextureUnsupportedException {
        return getResManager().getTextureManager().getManifests();
    }

    public static void saveTexture(File texturePck, TextureEntity entity) {
        getResManager().getTextureManager().saveTexture(texturePck, entity);
    }
}
