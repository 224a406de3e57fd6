/*
 * Fallback skin manager with no game behind it: listing throws, saving returns null, using or
 * resetting a skin does nothing and no skin is ever reported as in use. Error cleanup and launch
 * handling still pass through the shared helpers.
 */
package com.sj4399.mcpetool.mcpe.impl.skin;

import com.sj4399.mcpetool.mcpe.ISkinManager;
import com.sj4399.mcpetool.mcpe.McpeCleanHelper;
import com.sj4399.mcpetool.mcpe.SkinManagerHelper;
import com.sj4399.mcpetool.mcpe.exception.SkinUnsupportedException;

import java.io.File;

public class DefaultSkinManager implements ISkinManager {
    @Override
    public File[] getLocalSkins() {
        // SkinUnsupportedException is unchecked, since no throws clause names it; callers must
        // catch it to learn that local skins cannot be listed.
        throw new SkinUnsupportedException("未安装游戏或者不支持当前版本");
    }

    @Override
    public File saveSkin(String path, String name) throws Exception {
        return null;
    }

    @Override
    public void useSkin(String path, String name) throws Exception {

    }

    @Override
    public void useDefaultSkin() throws Exception {

    }

    @Override
    public boolean isUsingSkin(String path) {
        return false;
    }

    @Override
    public void checkAndClearError() {
        McpeCleanHelper.checkAndClear(this);
    }

    @Override
    public void onGameLaunching() {
        SkinManagerHelper.onGameLaunching(this);
    }
}
