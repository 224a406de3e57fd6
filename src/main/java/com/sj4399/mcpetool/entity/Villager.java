/*
 * Animal subtype whose maximum health is fixed at 10.
 */
package com.sj4399.mcpetool.entity;

public class Villager extends Animal{
    @Override
    public int getMaxHealth(){
        return 10;
    }
}
