/*
 * Monster subtype whose maximum health is fixed at 8.
 */
package com.sj4399.mcpetool.entity;

public class Silverfish extends Monster {
    public int getMaxHealth() {
        return 8;
    }
}
