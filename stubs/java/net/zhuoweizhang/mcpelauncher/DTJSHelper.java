// Stand-in for the game host's script bridge (the launcher core is not rebuilt): the flag the old
// float panel raises when the bag must be written back into the game.
package net.zhuoweizhang.mcpelauncher;

public class DTJSHelper {
    public static int nNeedSyncBagListToGame;
}
