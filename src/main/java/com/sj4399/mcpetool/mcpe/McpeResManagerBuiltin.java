package com.sj4399.mcpetool.mcpe;

import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.mcpetool.mcpe.impl.js.PrefsJsManager;
import com.sj4399.mcpetool.mcpe.impl.map.BaseMapManager;
import com.sj4399.mcpetool.mcpe.impl.skin.StandardSkinManager;
import com.sj4399.mcpetool.mcpe.impl.texture.DaoTextureManager;
import com.sj4399.mcpetool.mcpe.paths.FeatureFlags;

/**
 * One shared instance, used when the current package is the game package itself.
 */
public class McpeResManagerBuiltin extends McpeResManagerBase {

    private static McpeResManagerBuiltin instance;

    static McpeResManagerBuiltin getInstance() {
        synchronized (McpeResManagerBuiltin.class) {
            if (instance == null) {
                instance = new McpeResManagerBuiltin();
            }
        }

        return instance;
    }

    private FeatureFlags supportOptions;

    private McpeResManagerBuiltin() {
        setMapManager(new BaseMapManager());
        setSkinManager(new StandardSkinManager());
        setJsManager(new PrefsJsManager());
        setTextureManager(new DaoTextureManager());

        // Only the texture and resource pack flags are set, by getSupportOptions. The other flags keep
        // their defaults.
        supportOptions = new FeatureFlags();
    }

    /**
     * The game's version may change while the app runs, so both flags follow it on every call.
     */
    @Override
    public FeatureFlags getSupportOptions() {
        boolean supported = textureManager.getTextureVersion() != McVersion.TVersion.UNSUPPORT;
        return supportOptions.setTextureEnabled(supported).setImportResourcePackEnabled(supported);
    }
}
