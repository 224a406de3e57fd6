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

        // Only the texture flag is set, and only after the texture manager exists. The other flags keep their
        // defaults.
        supportOptions = new FeatureFlags()
                .setTextureEnabled(textureManager.getTextureVersion() != McVersion.TVersion.UNSUPPORT);
    }

    @Override
    public FeatureFlags getSupportOptions() {
        return supportOptions;
    }
}
