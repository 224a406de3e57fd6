/*
 * An animal's maximum health is 10, half the LivingEntity default of 20.
 */
package com.sj4399.mcpetool.entity;

public class Animal extends LivingEntity {
    @Override
    public int getMaxHealth() {
        return 10;
    }
}
