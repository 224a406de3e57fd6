/*
 * Manager set for channel packages at version 0.4 or above, one instance per package name. The map
 * and texture managers share an ImportPaths for the package, while the skin manager takes no
 * paths. Its flags turn off scripts, skins, premium skins and the world, skin and resource pack
 * records, leaving texture support to the texture manager's reported version.
 */
package com.sj4399.mcpetool.mcpe;

import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.mcpetool.mcpe.impl.js.ToastJsManager;
import com.sj4399.mcpetool.mcpe.impl.map.ImportMapManager;
import com.sj4399.mcpetool.mcpe.impl.skin.ManualImportSkinManager;
import com.sj4399.mcpetool.mcpe.impl.texture.FileTextureManager;
import com.sj4399.mcpetool.mcpe.paths.FeatureFlags;
import com.sj4399.mcpetool.mcpe.paths.ImportPaths;

import java.util.HashMap;
import java.util.Map;

public class McpeResManagerV04 extends McpeResManagerBase {

    private static final Map<String, McpeResManagerV04> instances = new HashMap<>();

    static McpeResManagerV04 getInstance(String pkg) {
        final McpeResManagerV04 ret;
        // Same per-package cache as the 0.2 set: creation happens under the map's lock and entries
        // stay for the life of the class.
        synchronized (instances) {
            McpeResManagerV04 instance = instances.get(pkg);
            if (instance == null) {
                instance = new McpeResManagerV04(pkg);
                instances.put(pkg, instance);
            }
            ret = instance;
        }

        return ret;
    }

    private FeatureFlags supportOptions;

    private McpeResManagerV04(String pkg) {
        ImportPaths paths = new ImportPaths(pkg);
        setMapManager(new ImportMapManager(paths));
        setSkinManager(new ManualImportSkinManager());
        setJsManager(new ToastJsManager());
        setTextureManager(new FileTextureManager(paths));

        // The texture flag reads the texture manager, so it must come after setTextureManager. Flags not set
        // here keep their FeatureFlags defaults.
        supportOptions = new FeatureFlags()
                .setJsEnabled(false)
                .setSkinEnabled(false)
                .setTextureEnabled(textureManager.getTextureVersion() != McVersion.TVersion.UNSUPPORT)
                .setPremiumSkinEnabled(false)
                .setWorldRecordEnabled(false)
                .setSkinRecordEnabled(false)
                .setResourcePackRecordEnabled(false);
    }

    /**
     * Returns the flags computed once at construction, so a later change in texture version is not
     * reflected.
     */
    @Override
    public FeatureFlags getSupportOptions() {
        return supportOptions;
    }
}
