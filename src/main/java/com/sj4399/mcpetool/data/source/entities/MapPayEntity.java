/*
 * Adds nothing to MapEntity, giving paid maps a separate type with the same fields.
 */
package com.sj4399.mcpetool.data.source.entities;

public class MapPayEntity extends MapEntity {
}
