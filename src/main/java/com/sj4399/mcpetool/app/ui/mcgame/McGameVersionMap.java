/*
 * Process-wide singleton holding the current game id, with synchronized setters and a check that
 * reports whether a given id differs from it.
 */
package com.sj4399.mcpetool.app.ui.mcgame;

import com.sj4399.comm.library.utils.Logger;

public class McGameVersionMap {
    private int currentGameId = 0;

    public static McGameVersionMap getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final McGameVersionMap INSTANCE = new McGameVersionMap();
    }


    public synchronized void setCurrentGameId(int id) {
        this.currentGameId = id;
    }

    public synchronized void clearCurrentGame() {
        this.currentGameId = 0;
    }

    public synchronized boolean isDifferentGame(int gameId) {
        Logger.info("McVersionMap", "curent game="+currentGameId+"--"+gameId);
        // Zero means no game is set, so nothing counts as different; e.g. current 0 and id 5 gives
        // false, current 3 and id 5 gives true.
        if (currentGameId == 0) {
            return false;
        }
        return currentGameId != gameId;
    }
}
