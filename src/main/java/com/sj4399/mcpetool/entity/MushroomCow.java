/*
 * Cow subtype with no members, inheriting everything from Cow.
 */
package com.sj4399.mcpetool.entity;

public class MushroomCow extends Cow {
}
