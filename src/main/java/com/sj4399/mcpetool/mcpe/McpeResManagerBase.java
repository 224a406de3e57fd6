/*
 * Holds the four managers that subclasses inject through chainable setters in their constructors,
 * and fans error cleanup out to all of them.
 */
package com.sj4399.mcpetool.mcpe;

public abstract class McpeResManagerBase implements IMcpeResManager {

    protected IMapManager mapManager;
    protected ISkinManager skinManager;
    protected IJsManager jsManager;
    protected ITextureManager textureManager;

    @Override
    public void checkAndClearError() {
        // Runs map, skin, script and texture cleanup in that order; all four must be set first,
        // because a null manager throws here and the later ones are skipped.
        mapManager.checkAndClearError();
        skinManager.checkAndClearError();
        jsManager.checkAndClearError();
        textureManager.checkAndClearError();
    }

    @Override
    public IMapManager getMapManager() {
        return mapManager;
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public McpeResManagerBase setMapManager(IMapManager manager) {
        mapManager = manager;
        return this;
    }

    @Override
    public ISkinManager getSkinManager() {
        return skinManager;
    }

    public McpeResManagerBase setSkinManager(ISkinManager manager) {
        skinManager = manager;
        return this;
    }

    @Override
    public IJsManager getJsManager() {
        return jsManager;
    }

    public McpeResManagerBase setJsManager(IJsManager manager) {
        jsManager = manager;
        return this;
    }

    @Override
    public ITextureManager getTextureManager() {
        return textureManager;
    }

    public McpeResManagerBase setTextureManager(ITextureManager manager) {
        textureManager = manager;
        return this;
    }
}
