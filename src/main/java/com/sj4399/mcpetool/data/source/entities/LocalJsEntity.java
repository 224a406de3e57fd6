/*
 * Extends LocalMapEntity with a localJs flag and a gameVersions string. Neither field has a Gson
 * annotation, and localJs is false until set.
 */
package com.sj4399.mcpetool.data.source.entities;

public class LocalJsEntity extends LocalMapEntity {
    private boolean localJs;
    /**
     * Protected, so subclasses can read and write it without the accessors.
     */
    protected String gameVersions;

    public boolean isLocalJs() {
        return localJs;
    }

    public void setLocalJs(boolean localJs) {
        this.localJs = localJs;
    }

    public String getGameVersions() {
        return gameVersions;
    }

    public void setGameVersions(String gameVersions) {
        this.gameVersions = gameVersions;
    }
}
