/*
 * Animal subtype whose maximum health is fixed at 4.
 */
package com.sj4399.mcpetool.entity;

public class Chicken extends Animal{
    @Override
    public int getMaxHealth(){
        return 4;
    }
}
