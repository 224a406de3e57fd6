package com.sj4399.mcpetool.mcpesdk.floatview.entity;

/**
 * The key of a material: its data value (dec) and item id.
 */
public class MaterialKey {
    private final short dec;
    private final short id;

    public MaterialKey(short dec, short id) {
        this.dec = dec;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaterialKey && ((MaterialKey) o).dec == dec && ((MaterialKey) o).id == id;
    }

    @Override
    public int hashCode() {
        return 31 * id + dec;
    }
}
