/*
 * Carries one long value, lastModifest, which stays 0 until set. The field is protected, so
 * subclasses can use it directly.
 */
package com.sj4399.mcpetool.data.source.entities;

public class LocalResourceEntity implements DisplayItem {
    protected long lastModifest;

    public long getLastModifest() {
        return lastModifest;
    }

    public void setLastModifest(long lastModifest) {
        this.lastModifest = lastModifest;
    }
}
