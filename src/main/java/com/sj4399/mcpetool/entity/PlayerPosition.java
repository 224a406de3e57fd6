package com.sj4399.mcpetool.entity;

import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;

/**
 * A position in the world where an entity or the player stands.
 */
public class PlayerPosition extends Vector3f {
    public PlayerPosition(float x, float y, float z) {
        super(x, y, z);
    }
}
