/*
 * Monster subtype whose maximum health is fixed at 20.
 */
package com.sj4399.mcpetool.entity;

public class Creeper extends Monster{
    @Override
    public int getMaxHealth(){
        return 20;
    }
}
