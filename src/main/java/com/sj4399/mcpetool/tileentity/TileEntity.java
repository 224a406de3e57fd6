package com.sj4399.mcpetool.tileentity;

/**
 * A block entity of a world (a chest, a furnace ...): its id and block position.
 */
public class TileEntity {
    private String id;
    private int x;
    private int y;
    private int z;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }
}
