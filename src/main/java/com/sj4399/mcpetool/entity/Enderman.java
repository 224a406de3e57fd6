/*
 * Monster subtype with maximum health 40 that also holds two short values, carried and
 * carriedData, each starting at zero and set through plain setters.
 */
package com.sj4399.mcpetool.entity;

public class Enderman extends Monster {
    private short carried = 0;
    private short carriedData = 0;

    public short getCarried() {
        return carried;
    }

    public short getCarriedData() {
        return carriedData;
    }

    public int getMaxHealth() {
        return 40;
    }

    public void setCarried(short carried) {
        this.carried = carried;
    }

    public void setCarriedData(short carriedData) {
        this.carriedData = carriedData;
    }
}
