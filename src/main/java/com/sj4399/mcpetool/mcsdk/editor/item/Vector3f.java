/*
 * Holds three float coordinates set once by the constructor. With no setters, a position is
 * changed by replacing the object.
 */
package com.sj4399.mcpetool.mcsdk.editor.item;

import java.io.Serializable;

/**
 * A position in the world.
 */
public class Vector3f implements Serializable {
    private float x;
    private float y;
    private float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
