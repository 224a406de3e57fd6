/*
 * A cow is an Animal, so its maximum health is 10.
 */
package com.sj4399.mcpetool.entity;

public class Cow extends Animal {
}
