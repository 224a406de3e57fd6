/*
 * Adds a stored health value, 0 until it is set. getMaxHealth returns 20 unless a subclass
 * overrides it, as Animal does.
 */
package com.sj4399.mcpetool.entity;

/**
 * An entity with health.
 */
public class LivingEntity extends Entity {
    private short health;

    public short getHealth() {
        return health;
    }

    public void setHealth(short health) {
        this.health = health;
    }

    public int getMaxHealth() {
        return 20;
    }
}
