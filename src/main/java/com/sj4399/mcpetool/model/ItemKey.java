package com.sj4399.mcpetool.model;

/**
 * An item of the inventory catalogue by id and damage; durable 1 marks an id whose damage is
 * wear, not a kind.
 */
public class ItemKey {
    private final int id;
    private int damage;
    private int durable;

    public ItemKey(int id, int damage) {
        this.id = id;
        this.damage = damage;
    }

    public int getId() {
        return id;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getDurable() {
        return durable;
    }

    public void setDurable(int durable) {
        this.durable = durable;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemKey && ((ItemKey) o).id == id && ((ItemKey) o).damage == damage;
    }

    @Override
    public int hashCode() {
        return 31 * id + damage;
    }
}
