/*
 * Contract for skins: a hook run as the game launches, checking and applying a skin by key and
 * path or the default one, saving an extracted skin, and listing local skin files.
 */
package com.sj4399.mcpetool.mcpe;

import com.sj4399.mcpetool.mcpe.exception.SkinUnsupportedException;

import java.io.File;

public interface ISkinManager extends IMcpeClean {

    /**
     * game launching callback
     */
    void onGameLaunching();

    boolean isUsingSkin(String key);

    void useSkin(String key, String path) throws Exception;

    void useDefaultSkin() throws Exception;

    File saveSkin(String extractPath, String label) throws Exception;

    File[] getLocalSkins() throws SkinUnsupportedException;
}
