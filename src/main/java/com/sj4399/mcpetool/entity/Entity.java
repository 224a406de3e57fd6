/*
 * Holds an entity's numeric type id and its position, and maps that id to an EntityType.
 */
package com.sj4399.mcpetool.entity;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.EntityType;

/**
 * An entity of a world: its type id and where it stands.
 */
public class Entity {
    private int typeId;
    private PlayerPosition position;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public PlayerPosition getPosition() {
        return position;
    }

    public void setPosition(PlayerPosition position) {
        this.position = position;
    }

    /**
     * Each call scans every EntityType value and returns the first one whose id equals typeId. An
     * id with no match gives UNKNOWN, never null.
     */
    public EntityType getEntityType() {
        for (EntityType type : EntityType.values()) {
            if (type.getId() == typeId) {
                return type;
            }
        }
        return EntityType.UNKNOWN;
    }
}
