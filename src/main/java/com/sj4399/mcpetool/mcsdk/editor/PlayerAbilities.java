package com.sj4399.mcpetool.mcsdk.editor;

/**
 * The player's abilities in a level.dat: may fly, is flying, cannot be hurt.
 */
public class PlayerAbilities {
    public boolean mayFly;
    public boolean flying;
    public boolean invulnerable;
}
