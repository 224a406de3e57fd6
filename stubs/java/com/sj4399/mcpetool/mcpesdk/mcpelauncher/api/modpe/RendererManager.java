package com.sj4399.mcpetool.mcpesdk.mcpelauncher.api.modpe;

import org.mozilla.javascript.Scriptable;

/**
 * Stands in for the game host's renderer API (the game is not rebuilt): the stand-in game has no
 * renderers, so it adds no classes to a script's scope.
 */
public class RendererManager {

    public static void defineClasses(Scriptable scope) {
    }
}
