/*
 * Bundles the skin, script, texture and map managers with a combined error check and the feature
 * flags saying which features apply.
 */
package com.sj4399.mcpetool.mcpe;

import com.sj4399.mcpetool.mcpe.paths.FeatureFlags;

public interface IMcpeResManager {

    ISkinManager getSkinManager();

    IJsManager getJsManager();

    ITextureManager getTextureManager();

    IMapManager getMapManager();

    void checkAndClearError();

    FeatureFlags getSupportOptions();
}
