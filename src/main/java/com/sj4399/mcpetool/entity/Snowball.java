package com.sj4399.mcpetool.entity;

/**
 * Represents a Thrown Snowball.
 */
public class Snowball extends Projectile {
}
