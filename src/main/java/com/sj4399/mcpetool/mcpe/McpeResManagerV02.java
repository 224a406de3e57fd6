/*
 * Manager set for channel packages whose version parses as 0.2, one instance per package name,
 * cached in a static map. One ProfilePaths built for the package is shared by the map, skin and
 * texture managers, so they resolve files for the same package. Its flags switch off user skins
 * and scripts and enable textures only when the texture manager reports a supported version.
 */
package com.sj4399.mcpetool.mcpe;

import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.mcpetool.mcpe.impl.map.LocalMapManager;
import com.sj4399.mcpetool.mcpe.impl.skin.CachedSkinManager;
import com.sj4399.mcpetool.mcpe.impl.js.ToastJsManager;
import com.sj4399.mcpetool.mcpe.impl.texture.CnTextureManagerV02;
import com.sj4399.mcpetool.mcpe.paths.FeatureFlags;
import com.sj4399.mcpetool.mcpe.paths.ProfilePaths;

import java.util.HashMap;
import java.util.Map;

public class McpeResManagerV02 extends McpeResManagerBase {

    private static final Map<String, McpeResManagerV02> instances = new HashMap<>();

    static McpeResManagerV02 getInstance(String pkg) {
        final McpeResManagerV02 ret;
        // Lookup and insert both run under the map's lock, so two threads asking for the same
        // package get one instance; entries are never removed.
        synchronized (instances) {
            McpeResManagerV02 instance = instances.get(pkg);
            if (instance == null) {
                instance = new McpeResManagerV02(pkg);
                instances.put(pkg, instance);
            }
            ret = instance;
        }

        return ret;
    }

    private FeatureFlags supportOptions;

    private McpeResManagerV02(String pkg) {
        ProfilePaths paths = new ProfilePaths(pkg);
        setMapManager(new LocalMapManager(paths));
        setSkinManager(new CachedSkinManager(paths));
        setJsManager(new ToastJsManager());
        setTextureManager(new CnTextureManagerV02(paths));

        // The texture flag reads the texture manager, so it must be computed after setTextureManager.
        supportOptions = new FeatureFlags()
                .setUserSkinEnabled(false)
                .setJsEnabled(false)
                .setTextureEnabled(textureManager.getTextureVersion() != McVersion.TVersion.UNSUPPORT);
    }

    /**
     * Unlike the built-in set, the texture flag here is computed once in the constructor and not
     * refreshed on later calls.
     */
    @Override
    public FeatureFlags getSupportOptions() {
        return supportOptions;
    }
}
