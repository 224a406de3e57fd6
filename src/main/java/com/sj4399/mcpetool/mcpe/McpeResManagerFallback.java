/*
 * Lazily created single manager set used when no versioned or built-in set applies: it wires the
 * unsupported map, default skin, disabled script and no-op texture managers, with flags from
 * FeatureFlags.createCleared.
 */
package com.sj4399.mcpetool.mcpe;

import com.sj4399.mcpetool.mcpe.impl.js.DisabledJsManager;
import com.sj4399.mcpetool.mcpe.impl.map.UnsupportedMapManager;
import com.sj4399.mcpetool.mcpe.impl.skin.DefaultSkinManager;
import com.sj4399.mcpetool.mcpe.impl.texture.NoOpTextureManager;
import com.sj4399.mcpetool.mcpe.paths.FeatureFlags;

public class McpeResManagerFallback extends McpeResManagerBase {

    private static McpeResManagerFallback instance;

    static McpeResManagerFallback getInstance() {
        // Locking on the class means concurrent first calls build only one instance.
        synchronized (McpeResManagerFallback.class) {
            if (instance == null) {
                instance = new McpeResManagerFallback();
            }
        }

        return instance;
    }

    private FeatureFlags supportOptions;

    private McpeResManagerFallback() {
        setMapManager(new UnsupportedMapManager());
        setSkinManager(new DefaultSkinManager());
        setJsManager(new DisabledJsManager());
        setTextureManager(new NoOpTextureManager());

        // The flags are fixed here and the same object is returned on every getSupportOptions
        // call.
        supportOptions = FeatureFlags.createCleared();
    }

    @Override
    public FeatureFlags getSupportOptions() {
        return supportOptions;
    }
}
