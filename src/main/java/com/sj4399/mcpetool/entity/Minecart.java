package com.sj4399.mcpetool.entity;

/**
 * Represents a Minecart
 */
public class Minecart extends Entity {
}
