package com.sj4399.mcpetool.entity;

/**
 * A thrown or shot entity.
 */
public class Projectile extends Entity {
}
