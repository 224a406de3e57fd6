package com.sj4399.mcpetool.mcpe;

public abstract class SkinManagerHelper {

    /**
     * Has no effect on the given manager.
     */
    public static void onGameLaunching(ISkinManager skinManager) {}
}
